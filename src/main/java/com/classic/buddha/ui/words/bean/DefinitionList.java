/*
 * Serializable record for one category under a dictionary: its name, cover, alternative name, word
 * count, whether the user bought it, and its DefinitionDetailList entries.
 */
package com.classic.buddha.ui.words.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 词典下的分类
 */
public class DefinitionList implements Serializable {
    public String lexiconName;
    public String lexiconCategory;
    public String lexiconCoverImage;
    public String lexiconMoreName;
    public String lexiconContainWordNum;
    public List<DefinitionDetailList> definitionDetailList;
    public boolean userIsBuy;

    /**
     * Nests each DefinitionDetailList's own toString inside the output.
     */
    @Override
    public String toString() {
        return "DefinitionList{" +
                "definitionDetailList='" + definitionDetailList + '\'' +
                ", lexiconName=" + lexiconName +
                '}';
    }
}
