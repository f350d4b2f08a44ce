/*
 * Personal counterpart of MerchantDataReq: an info record plus language and graphic lists, but no
 * isCreate flag.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;
import java.util.List;

public class PersonalDataReq implements Serializable {
    public PersonalInfo info;
    public List<PersonalLanguage> languageList;
    public List<PersonalGraphic> graphicList;
}
