package com.classic.buddha.ui.third.model;

import java.io.Serializable;

/**
 * Prices are plain ints with the currency kept separately in currencyUnit. isCheck and isShowInner
 * start as false.
 */
public class MMemberUpgrade implements Serializable {
    //类型ID
    public int directoryId;
//    类型名称
    public String directoryName;
//    类型排序
    public int directorySort;
//    升级产品ID
    public int upgradeId;
//    升级产品名称
    public String upgradeName;
//    原价
    public int originalPrice;
//    售价
    public int sellPrice;
//    父级产品ID
    public int parentId;
//    升级产品排序
    public int upgradeSort;
//    升级产品描述
    public String upgradeRemark;
//    是否选中
    public boolean isCheck = false;
//    是否显示内部次序
    public boolean isShowInner = false;
//    升级次数OR升级时长
    public String upgradeUnit;
//    升级途径
    public String dataType;
//    货币单位
    public String currencyUnit;
}
