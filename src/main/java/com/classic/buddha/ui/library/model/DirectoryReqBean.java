/*
 * Request payload naming a directory and an article, with comment text, a comment id, and like and
 * favorite flags.
 */
package com.classic.buddha.ui.library.model;

import java.io.Serializable;

public class DirectoryReqBean implements Serializable {
    /** 本语Id */
    public String directoryId;
    /** 文章编码 */
    public String articleCode;
    /** 评论内容 */
    public String commentContent;
    /** 评论id */
    public String commentId;
    /** 是否喜欢 */
    public boolean like;
    /** 是否收藏 */
    public boolean favorite;
}
