/*
 * Describes a single character with text fields for name, pinyin, structure, senses, translation,
 * interpretation and references, plus an int characterFontLibrary.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class CharacterInfo implements Serializable {
    public String characterCode;
    public String characterName;
    public String characterPinyin;
    public String destructure;
    public String characterLiteralSense;
    public String characterTranslation;
    public String characterInterpret;
    public String reference;
    public int characterFontLibrary;
    public String definitionInterpret;
}
