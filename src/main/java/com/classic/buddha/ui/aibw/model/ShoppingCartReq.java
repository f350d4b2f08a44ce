/*
 * Serializable cart request that can carry a full MerchantDataReq.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class ShoppingCartReq implements Serializable {

    /**
     * The only field given a start value: cartId is 0 rather than null, unlike the other Integer
     * fields.
     */
    public Integer cartId = 0;
    public String bwcodeEntity;
    public Integer cartCategory;
    public Integer cartType;

    public String bwcodeName;
    public String languageCode; // 语言类型编号
    public String languageName; // 语言名称
    public String expirationDate; // 到期时间
    public String wordCode; // 标识符
    public Integer tradeType; // 交易类型
    public MerchantDataReq merchantData;

}
