/*
 * Request parameter holder for the characters and words section, and unlike the beans around it,
 * it is not Serializable.
 */
package com.classic.buddha.ui.words.bean;

/**
 * 请求字词栏目的请求的所有参数实体对象
 */

public class CharactersReqBean {
    public String wordMethod;
    public String keywordCode;
    public String directoryClassify;
    public String wordCode;
    /**
     * Page number and size are kept as strings.
     */
    public String pageNum;
    public String pageSize;
    public String characterMark;
    public String strokesCode;
    public String parentId;
    public String characterCode;
    public String languageCode;
    public String title;
    public String collect;
    public String dataCode;
    public String searchType;
    public String directoryId;
    public String termCode;
    public String componentId;
    /**
     * Each int field here defaults to 0 when left unset, so a request cannot tell an unset id from
     * a real 0.
     */
    public int pinyinId;
    public String keywordName;
    public int keywordFontLibrary;
    public String characterName;
    public String componentName;
    public String componentCode;
    public int vowelId; // 韵母
    public int initialId; // 声母
    public int pinyinTone; // 声调
    public int wordCategory; //词语分类
    public String freeType;
}
