/*
 * Serializable record for one example sentence: its codes, pinyin, content, a second content,
 * translation, a line flag and the words it contains.
 */
package com.classic.buddha.ui.words.bean;

import com.classic.buddha.ui.ask.model.WordInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 句子
 */
public class SentenceList implements Serializable {
    public String definitionCode;
    public String sentenceCode;
    public String sentencePinyin;
    public String sentenceContent;
    public String moreSentenceContent;
    public String sentenceTranslation;
    public String sentence;
    /**
     * Defaults to false when the data does not set it.
     */
    public boolean isLine;
    public List<WordInfo> wordList;

    /**
     * Leaves out sentenceTranslation, sentence and isLine, and prints wordList through each
     * WordInfo's own toString.
     */
    @Override
    public String toString() {
        return "SentenceList{" +
                "definitionCode='" + definitionCode + '\'' +
                ", sentenceCode='" + sentenceCode + '\'' +
                ", sentencePinyin='" + sentencePinyin + '\'' +
                ", sentenceContent='" + sentenceContent + '\'' +
                ", moreSentenceContent='" + moreSentenceContent + '\'' +
                ", wordList=" + wordList +
                '}';
    }
}
