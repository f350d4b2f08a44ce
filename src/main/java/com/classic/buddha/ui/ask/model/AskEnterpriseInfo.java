/*
 * Carries one merchant entry made of names, codes, an image reference, a followed flag, free-form
 * extData and an int dataType, with no methods.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class AskEnterpriseInfo implements Serializable {

    public String bwcode;
    public String image;
    public String type;
    public String typeName;
    public String merchantName;
    public String merchantCode;
    public boolean followed;
    public String merchantDesc;
    public String title;
    public String extData;
    public int dataType;
}
