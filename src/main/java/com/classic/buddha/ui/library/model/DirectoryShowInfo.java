package com.classic.buddha.ui.library.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 获取最近阅读的文章
 */
public class DirectoryShowInfo extends LitePalSupport implements Serializable {
    /** 本语Id */
    public String directoryId;
    /**
     * Stored with LitePal, whose columns follow the field names. Renaming a field here, postion
     * included, changes the stored schema.
     */
    public String articleCode;
    /** 最后阅读的文章标题 */
    public String title;
    /** 免费 1：免费 2：付费 默认2 */
    public int isFree;
    /** 上次阅读的进度 */
    public int postion;
}
