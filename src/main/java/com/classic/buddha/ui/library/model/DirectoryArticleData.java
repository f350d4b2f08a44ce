/*
 * Bundles four related result lists for one lookup: directories, articles, words and character
 * summaries. A list the payload omits stays null, so check it before iterating.
 */
package com.classic.buddha.ui.library.model;

import com.classic.buddha.ui.ask.model.CharacterInfo;
import com.classic.buddha.ui.ask.model.WordInfo;
import com.classic.buddha.ui.words.bean.ArticleInfo;

import java.io.Serializable;
import java.util.List;

public class DirectoryArticleData implements Serializable {
    /**
     * 相关本语列表
     */
    public List<DirectoryLearnInfo> directoryList;
    /**
     * 相关文章列表
     */
    public List<ArticleInfo> articleList;
    /**
     * 相关单词列表
     */
    public List<WordInfo> wordList;
    /**
     * 相关本语概述
     */
    public List<CharacterInfo> characterList;
}
