/*
 * An existence flag that defaults to false, plus a MerchantInfo that starts null.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class MerchantDataRes implements Serializable {
    public boolean isExist;
    public MerchantInfo merchantAuth;
}
