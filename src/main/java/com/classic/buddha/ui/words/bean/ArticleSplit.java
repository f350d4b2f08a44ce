/*
 * Serializable tree node for one split piece of article text.
 */
package com.classic.buddha.ui.words.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文章拆分
 */
public class ArticleSplit implements Serializable {
    public String name;
    public String type;
    public String pinyin;
    public String index;
    /**
     * Children use the same type, so splits can nest to any depth.
     */
    public List<ArticleSplit> isCharacter;
}
