/*
 * Holds one word entry with category and sort ints, pinyin, structure, translation and
 * interpretation text, two font library ints, extra name fields and an isShow flag that starts
 * false.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class DailyWordInfo implements Serializable {
    public String categoryWordCode;
    public int categorySort;
    public int categoryType;
    public int wordCategory;
    public String wordCode;
    public String wordDifficulty;
    public String wordName;
    public int wordSort;
    public String wordScene;
    public int wordFrequency;
    public String wordPinyin;
    public String wordStructure;
    public String wordTranslation;
    public String definitionInterpret;

    public int wordFontLibrary;
    public int characterFontLibrary;

    public String name;
    public String pinyinName;

    public boolean isShow;


    /**
     * Builds a short debug string from four fields only, definitionInterpret, wordPinyin, wordName
     * and wordSort. A null String prints as the text null, and no other field ever appears.
     */
    @Override
    public String toString() {
        return "DailyWordInfo{" +
                "definitionInterpret='" + definitionInterpret + '\'' +
                ", wordPinyin='" + wordPinyin + '\'' +
                ", wordName='" + wordName + '\'' +
                ", wordSort=" + wordSort +
                '}';
    }
}
