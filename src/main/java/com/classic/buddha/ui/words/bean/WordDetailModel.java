/*
 * Serializable record for one word's full detail: its name, pinyin, scene, audio in four voices
 * and video.
 */
package com.classic.buddha.ui.words.bean;

import com.classic.buddha.ui.ask.model.DailyWordInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 词义信息
 */
public class WordDetailModel implements Serializable {
    public String wordName;
    public String wordCode;
    public int wordFontLibrary;
    public int wordCategory;
    public String wordPinyin;
    public String wordMethodType;
    public String wordScene;
    public String wordAudioMan;
    public String wordAudioWoman;
    public String wordAudioBoy;
    public String wordAudioGirl;
    public String wordVideo;
    public String wordVideoCoverImage;
    /**
     * Nested three levels deep: each DefinitionList holds DefinitionDetailList entries, which hold
     * SentenceList entries.
     */
    public List<DefinitionList> definitionList;
    public List<String> writeList;
    public List<DailyWordInfo> wordList;
    /**
     * Related-word lists all share the DailyWordInfo type.
     */
    public List<DailyWordInfo> synonymList;  //近义词
    public List<DailyWordInfo> antonymList;  //反义词
    public List<DailyWordInfo> pinyinWordList;
    public List<ArticleInfo> articleList;

    public boolean isCollect;
    public boolean isLearn;
}
