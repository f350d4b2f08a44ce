/*
 * A page of MerchantDataReq entries with a total count.
 */
package com.classic.buddha.ui.mine.model;

import com.classic.buddha.ui.aibw.model.MerchantDataReq;

import java.io.Serializable;
import java.util.List;

public class MyMerchantData implements Serializable {
    public int total;
    public List<MerchantDataReq> rows;

}
