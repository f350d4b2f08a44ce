/*
 * Holds one word record as Strings (code, name, detail, related text, timestamps), with int fields
 * for status, like and trample values and no methods.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class AskWordSearchHistoryInfo implements Serializable {
    public String createTime;
    public String sourceLanguage;
    public String updateTime;
    public String userId;
    public int wordStatus;
    public String wordCategory;
    public String wordCode;
    public String wordClassify;
    public String wordDetail;
    public String wordHot;
    public String wordId;
    public int wordLike;
    public String wordName;
    public String wordRelative;
    public int wordTrample;
}
