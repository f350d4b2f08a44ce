/*
 * Serializable holder for one article collection: its classification, language, text,
 * interpretation, audio and the ArticleSplit pieces of its text. It has public fields and no
 * logic.
 */
package com.classic.buddha.ui.words.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文章信息合集
 */
public class ArticleAssemble implements Serializable {
    public String classifyName;
    public String languageCode;
    public String articleEnglishText;
    public String articleInterpret;
    public String audioUrl;
    public String containNewWords;
    public String containNewCharacters;
    public String includeChineseContent;
    public int advertPlacement;
    public List<ArticleSplit> splitList;
}
