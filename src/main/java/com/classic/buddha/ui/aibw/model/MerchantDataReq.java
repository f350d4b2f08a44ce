/*
 * Bundles one MerchantInfo with its language and graphic lists; isCreate is a primitive and
 * defaults to false.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;
import java.util.List;

public class MerchantDataReq implements Serializable {
    public MerchantInfo info;
    public List<MerchantLanguage> languageList;
    public List<MerchantGraphic> graphicList;
    public boolean isCreate;
}
