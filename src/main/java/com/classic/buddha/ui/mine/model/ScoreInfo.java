/*
 * Describes a score item with name, prices, sort order, value, timestamps, balance and change
 * fields, and a currency unit.
 */
package com.classic.buddha.ui.mine.model;

import java.io.Serializable;

public class ScoreInfo implements Serializable {
    public int scoreId;
    /** 积分名称 */
    public String scoreName;
    public String remark;
    /**
     * Prices are doubles, so they carry binary rounding; format them before display rather than
     * printing the raw value.
     */
    public double originalPrice;
    public int scoreSort;
    public int scoreValue;
    public double sellPrice;
    public String dateTime;
    public String updateTime;
    /**
     * Boxed Integers stay null when absent, while the int and double fields default to zero.
     */
    public Integer scoreBalance;
    public String scoreContent;
    public String scoreChange;
    public Integer scoreClassify;
    public Integer scoreConsumption;
    public String currencyUnit;

    @Override
    public String toString() {
        // Doubles print in Java's default form, for example 9.9, or 1.0E7 once a value reaches ten
        // million.
        return "ScoreInfo{" +
                "scoreId=" + scoreId +
                ", originalPrice=" + originalPrice +
                ", scoreName='" + scoreName + '\'' +
                ", remark='" + remark + '\'' +
                ", scoreSort=" + scoreSort +
                ", sellPrice=" + sellPrice +
                ", scoreValue=" + scoreValue +
                ", dateTime='" + dateTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", scoreBalance=" + scoreBalance +
                ", scoreContent='" + scoreContent + '\'' +
                ", scoreChange=" + scoreChange +
                ", scoreClassify=" + scoreClassify +
                '}';
    }
}
