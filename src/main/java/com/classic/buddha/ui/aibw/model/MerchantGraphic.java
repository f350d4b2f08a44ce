/*
 * Serializable per-language style record for a merchant graphic, the item type of
 * MerchantDataReq.graphicList. The id, state and font size are boxed Integers, so an unset value
 * is null.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class MerchantGraphic implements Serializable {
    public Integer merchantGraphicId;
    public String merchantCode;
    public String languageCode;
    public String languageName;
    public String merchantGraphicCode;
    public String merchantGraphicForeignLanguageName;
    public Integer merchantGraphicState;
    public String merchantGraphicName;
    public String merchantGraphicWebsite;
    /**
     * Boxed, so a missing size stays null instead of becoming 0.
     */
    public Integer merchantFontSize;
    public String merchantFontFamily;
    public String merchantFontColor;
    public String merchantBackgroud;
    public String merchantBorderColor;
    public String merchantGraphicAdditional;
    public String merchantGraphicPrompt;
    public String merchantGraphicLogo;
    public String createTime;
    public String updateTime;
}
