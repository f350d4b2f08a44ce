/*
 * Describes one language entry with its currency fields and int price, category, sort and score
 * values; extending LitePalSupport lets LitePal store it as a table row, and Serializable allows
 * Java serialization.
 */
package com.classic.buddha.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class MLanguage extends LitePalSupport implements Serializable {

    public String languageId;
    public String languageCode;
    public String languageName;
    public String languageNameLocal;
    public String languageCurrency;
    public String languageCurrencyName;
    public String languageCurrencySymbol;
    public String languageCurrencyUnit;
    public int languagePrice;
    public int languageCategory;
    public int languageSort;
    public int languageScore;
    public String remark;

    /**
     * Starts false on every new instance.
     */
    public boolean isShow = false;


}
