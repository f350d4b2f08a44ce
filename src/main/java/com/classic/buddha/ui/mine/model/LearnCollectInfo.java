/*
 * Describes one collected word: its code, name, split form, scene, translation, notation, category
 * and font-library level.
 */
package com.classic.buddha.ui.mine.model;

import java.io.Serializable;

public class LearnCollectInfo implements Serializable {
    public int collectId;
    public String wordCode;
    public String wordName;
    /** 切割的词 */
    public String wordSort;
    public String wordScene;

    public String wordTranslation;
    /** 注音 */
    public String wordPinyin;
    public int wordCategory;
    public int wordFontLibrary;

    /**
     * This is an int here, unlike the String directoryId used in the library models.
     */
    public int directoryId;

}
