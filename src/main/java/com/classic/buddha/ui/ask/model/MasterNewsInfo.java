/*
 * Holds one news post with text, author and media Strings, int like and dislike tallies, and
 * boolean like and dislike flags that are kept apart from those tallies.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class MasterNewsInfo implements Serializable {
    public String newsCode;
    public String createTime;
    public boolean like;
    public String author;
    public String images;
    public String videos;
    public String title;
    public String subtitle;
    public int newsLike;
    public int newsDislike;
    public long masterBirthYear;
    public String authorAvatar;
    public int newsId;
    public boolean dislike;
    public String content;
    public int newsStatus;
    public String masterCode;
}
