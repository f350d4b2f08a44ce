/*
 * Dictionary entry for a word: its code, name, scene and translation, plus a list of definitions.
 * Each definition holds an interpretation, a translation, a nature value and example sentences.
 */
package com.classic.buddha.ui.chat.model;

import com.classic.buddha.ui.words.bean.SentenceList;

import java.io.Serializable;
import java.util.List;

public class WordDataModel implements Serializable {
    public String wordCode;
    public String wordName;
    public String wordScene;

    public String wordTranslation;
    public List<DefinitionInfo> definition;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing WordDataModel.
     */
    public class DefinitionInfo {
        public String definitionInterpret;
        public String definitionTranslation;
        public String wordNature;
        public List<SentenceList> sentenceList;
    }
}
