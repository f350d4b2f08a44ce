/*
 * Groups request parameters for paging, keywords, news comments, messages, merchants, languages
 * and masters. The Integer paging fields stay null unless set, unlike an int, which would default
 * to 0.
 */
package com.classic.buddha.ui.ask.model;

public class SearchReqBean {
    public String classifyCode;
    public Integer pageSize;
    public Integer pageNum;

    public String keyword;

    public String newsCode;
    public String commentContent;
    public String messageId;

    public String bwcode;
    public String merchantCode;

    public String sourceLanguage;
    public String targetLanguage;
    public String masterCode;
}
