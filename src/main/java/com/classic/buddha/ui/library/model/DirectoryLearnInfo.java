package com.classic.buddha.ui.library.model;

import java.io.Serializable;

/**
 * A directory with its prices and the current user's state. Prices are floats and isFree uses 1
 * free / 2 paid. readCount, likeCount and readPercent are strings, not numbers.
 */
public class DirectoryLearnInfo implements Serializable {
    /** 本语Id */
    public String directoryId;
    /** 单词笔记父本语ID */
    public Integer parentId;
    /** 本语语种，比如zh-CN */
    public String languageCode;
    /** 本语名称 */
    public String directoryName;
    /** 本语logo */
    public String directoryLogoUrl;
    /** 本语价格 */
    public float directoryOriginalPrice;
    /** 本语售卖价格 */
    public float directorySellPrice;
    /** 本语难度 1是3000字；2是6000字 */
    public int fontLibrary;
    /** 免费 1：免费 2：付费 默认2 */
    public int isFree;
    /** LOGO */
    public String logoUrl;
    /** 标题 */
    public String title;
    /** 作者 */
    public String author;
    /** 备注 */
    public String remark;
    /** 本语货币单位 */
    public String currencyUnit;
    /** 简介 */
    public String blurb;

    //非本语实体参数
    /** 阅读量 */
    public String readCount;
    /** 点赞量 */
    public String likeCount;
    /** 分享连接 */
    public String shareUrl;
    /** 本语每本语阅读百分比 */
    public String readPercent;
    public String articleCode;
    /** 封面 */
    public String bgUrl;

    /**
     * Per-user flags for the current user, kept beside the directory fields.
     */
    public boolean favorite;
    public boolean like;
    /** 是否最近阅读本语 */
    public boolean fresh;
    /** 是否已读 */
    public boolean hasRead;
    /** 是否购买本语 */
    public boolean bought;
}
