package com.classic.buddha.ui.library.model;

import java.io.Serializable;
import java.util.List;

/**
 * A comment whose replies are the same type, so a reply can carry its own replies.
 */
public class CommentInfo implements Serializable {
    /** id */
    public String commentId;
    /** 文章封面图 */
    public int articleCoverImage;
    /** 文章Id */
    public String directoryId;
    /** 所属本语概述 */
    public String wordCode;
    /** 用户id */
    public String userId;
    /** imageUrl */
    public String userPhoto;
    /** 用户的昵称 */
    public String userNick;
    /** 评论内容 */
    public String commentContent;
    /** 评论时间 */
    public String createTime;
    /** 评论等级 */
    public int commentLevel;
    /** 评论状态 */
    public int commentStatus;
    /** 是否是当前用户评论的数据标识 */
    public boolean mine;
    /** 回复总数 */
    public String replyCount;
    /** 数据标识 1赞成 2反对 */
    public String dataCode;
    /** 赞成评论数 */
    public String commentLike;
    /** 反对评论数 */
    public int commentDislike;
    /** 回复的子级 */
    public List<CommentInfo> replies;

    /**
     * replyCount and commentLike are strings while commentDislike is an int, so parse them before
     * comparing.
     */
    public String replyCommentId;//回复的评论
    public boolean like;//点赞
    public boolean dislike;//点反
    public String userCity;//地区
}
