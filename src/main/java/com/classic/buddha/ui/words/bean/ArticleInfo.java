/*
 * Serializable article record with public fields and no logic. It nests ArticleAssemble
 * collections, ArticleImage entries and WordInfo items.
 */
package com.classic.buddha.ui.words.bean;

import com.classic.buddha.ui.ask.model.WordInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 文章信息
 */
public class ArticleInfo implements Serializable {
    public String includeChineseContent;
    public String classifyName;
    public String wordArticleSort;
    public String containNewWords;
    public String wordCode;
    public String articleCode;
    public String articleTitle;
    public String articleAuthor;
    public String articleWordsNumber;
    public String articleCoverImage;
    public String articleInterpret;
    public String articleText;
    public String articlePinyin;
    public String articleAudio;
    public String articleAudioWoman;
    public String articleContent;
    public String articleCover;
    public String coverImage;
    public String moreAuthorName;
    public String moreArticleTitle;
    public String authorName;
    public String moreArticleText;
    public String languageCode;
    public String articleVideo;
    public String articleImage;
    public String articleNote;
    /**
     * Each entry carries its own ArticleSplit list, so an article can hold several split texts.
     */
    public List<ArticleAssemble> assembleList;
    public List<ArticleImage> images;
    public List<WordInfo> wordInfos;
    /**
     * Defaults to 0 when the data does not set it.
     */
    public int advertPlacement;
    /**
     * Defaults to false when the data does not set it.
     */
    public boolean favorite;
}
