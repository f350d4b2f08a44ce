/*
 * Plain serializable record of one cart entry; its int fields read 0 and its String fields read
 * null until assigned.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class AIBWCartInfo implements Serializable {

    public int cartId, orderState, orderMoney, cartCategory, cartType, tradeType, cartRemark, expireRemindDay, cpvCount, cpvSurplusRemind;
    public String userId, bwcodeEntity, expirationDate, orderNo, cartSource, updateTime, bwcodeData, bwcodeName, languageCode, languageName;

    public int isMainBody;
    public String languageCodeList;
    public String createTime;
    public int isUsedWallet;

    /**
     * A primitive, so an entry starts out not selected.
     */
    public boolean isSelect;

}
