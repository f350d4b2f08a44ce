/*
 * Serializable style record for one personal graphic. Unlike MerchantGraphic, its id, state and
 * font size are primitive ints, so unset values read 0, not null.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class PersonalGraphic implements Serializable {
    public int personalGraphicId;
    public String personalCode;
    public String languageCode;
    public String personalSocialAccount;
    public String personalGraphicCode;
    public int personalGraphicState;
    public String personalGraphicName;
    /**
     * A 0 here cannot be told apart from a size that was never assigned.
     */
    public int personalFontSize;
    public String personalFontFamily;
    public String personalFontColor;
    public String personalBackgroud;
    public String personalBorderColor;
    public String personalGraphicAdditional;
    public String personalGraphicPrompt;
    public String createTime;
    public String updateTime;
}
