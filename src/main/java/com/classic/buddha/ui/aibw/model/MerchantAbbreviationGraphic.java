/*
 * Serializable style record for one abbreviation graphic, holding text, font, colour, prompt and
 * logo values as public fields.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class MerchantAbbreviationGraphic implements Serializable {
    /**
     * Integer rather than int, so an unset id is null, not 0.
     */
    public Integer abbreviationGraphicId;
    public String merchantAbbreviationCode;
    public String abbreviationGraphicCode;
    public String abbreviationGraphicName;
    public Integer abbreviationFontSize;
    public String abbreviationFontFamily;
    public String abbreviationFontColor;
    public String abbreviationBackgroud;
    public String abbreviationBorderColor;
    public String abbreviationGraphicAdditional;
    public String abbreviationGraphicPrompt;
    public String abbreviationGraphicLogo;
    public String createTime;
    public String updateTime;
    /**
     * Boxed like the id, so it stays null until assigned.
     */
    public Integer abbreviationGraphicState;
}
