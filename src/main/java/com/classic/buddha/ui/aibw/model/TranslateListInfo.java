/*
 * One translatable field, holding source content, translated content and a select flag that
 * defaults to false.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class TranslateListInfo implements Serializable {
    public String fieldName;

    public String languageName;
    public String languageCode;

    public String content;

    public String translateContent;
    public boolean isSelect;
}
