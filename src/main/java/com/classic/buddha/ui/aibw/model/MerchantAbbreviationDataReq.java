/*
 * Pairs one MerchantAbbreviationInfo with its list of MerchantAbbreviationGraphic entries; both
 * start null.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;
import java.util.List;

public class MerchantAbbreviationDataReq implements Serializable {
    public MerchantAbbreviationInfo info;
    public List<MerchantAbbreviationGraphic> graphicList;
}
