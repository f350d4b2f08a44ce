/*
 * Serializable record for one word meaning: its codes, interpretation, categories, nature names
 * and translation, plus example sentences and related characters.
 */
package com.classic.buddha.ui.words.bean;

import com.classic.buddha.ui.ask.model.WordInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 词义详情信息
 */
public class DefinitionDetailList implements Serializable {
    public String definitionCode;
    public String wordMethod;
    public String wordCode;
    public String definitionInterpret;
    public String definitionCategory;
    public String wordStructure;
    public String natureName;
    public String methodName;
    public String wordNature;
    public String characterNature;
    public String wordTranslation;
    public List<SentenceList> sentenceList;
    public List<WordInfo> characterList;
    public int wordSort;
    public int wordCategory;
    public int wordFontLibrary;


    /**
     * Defaults to false, is not part of toString, and is only set by code that uses this object.
     */
    public boolean isLineBg = false;

    /**
     * Prints only the interpretation and the two lists, and each list element uses its own
     * toString, for example SentenceList's.
     */
    @Override
    public String toString() {
        return "DefinitionDetailList{" +
                "definitionInterpret='" + definitionInterpret + '\'' +
                ", sentenceList=" + sentenceList +
                ", characterList=" + characterList +
                '}';
    }
}
