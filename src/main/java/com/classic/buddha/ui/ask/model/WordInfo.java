/*
 * Combines word, definition, interpretation, sentence and character fields with a translation,
 * pinyin, an answer, a list of SearchWordResultInfo ads and five boolean flags.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;
import java.util.List;

public class WordInfo implements Serializable {

    public String wordName;
    public String definitionCode;
    public String interpretCode;
    public String characterName;
    public String sentenceCode;
    public String sentence;
    public String definitionInterpret;
    public String wordInterpretation;
    public String sentenceWordSort;
    /**
     * These four are boxed Integers, so they can be null when unset, unlike the int fields further
     * down.
     */
    public Integer wordBegin;
    public Integer wordEnd;
    public Integer wordPosition;
    public Integer wordCategory;
    public String wordCode;
    public String characterCode;
    public int characterFontLibrary;
    public String characterMark;
    public int characterPosition;

    public String wordTranslation;
    public String wordPinyin;

    public List<SearchWordResultInfo> ads;
    public String answer;

    /**
     * All five flags start false unless something sets them.
     */
    public boolean isLine = false;
    public boolean highlighted = false;
    public boolean isShow = false;
    public boolean isLineBg = false;
    public boolean isAudio = false;
}
