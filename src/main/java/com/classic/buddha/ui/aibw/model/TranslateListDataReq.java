/*
 * Groups TranslateListInfo items under a single language code; the list starts null.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;
import java.util.List;

public class TranslateListDataReq implements Serializable {
    public String languageCode;
    public List<TranslateListInfo> translateList;
}
