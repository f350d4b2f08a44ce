/*
 * Serializable record for one word-formation term.
 */
package com.classic.buddha.ui.words.bean;

import java.io.Serializable;

public class WordFormationinfo implements Serializable {
    public String termTitle;
    public String termContent;
    public String termDescription;
    public String formationName;
    /**
     * An Integer rather than an int, so it stays null when the value is missing instead of reading
     * as 0.
     */
    public Integer levelNum;
    public String formationCode;
    public String termCode;
}
