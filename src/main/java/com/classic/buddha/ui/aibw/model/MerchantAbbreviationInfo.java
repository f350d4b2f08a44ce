/*
 * Serializable record of a merchant abbreviation entry, paired with graphics in
 * MerchantAbbreviationDataReq. Its Integer fields are null rather than 0 when unset.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class MerchantAbbreviationInfo implements Serializable {
    public Integer merchantAbbreviationId;
    public String userId;
    public String merchantAbbreviationCode;
    public String merchantCode;
    public String merchantAbbreviationName;
    /**
     * The date is kept as a String, so no format is checked here.
     */
    public String merchantAbbreviationValidDate;
    public String merchantAbbreviationBwcode;
    public String merchantAbbreviationIsView;
    public String merchantAbbreviationExamineData;
    public String createTime;
    public String updateTime;
    public Integer merchantState;
}
