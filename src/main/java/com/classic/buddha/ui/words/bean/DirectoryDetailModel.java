/*
 * Serializable detail for a directory entry, with its VIP flag kept as a string and a count of
 * remaining uses.
 */
package com.classic.buddha.ui.words.bean;

import java.io.Serializable;

public class DirectoryDetailModel implements Serializable {
    public String chineseList;
    public String isVip;
    public String title;
    public String url;
    public String strokes;
    public int surplusNum;
    public String shareUrl;
}
