/*
 * Order request fields: token, product, payment way, trade ids and name, order type and product
 * classify. All are strings, including the numeric order type codes.
 */
package com.classic.buddha.ui.mine.model;

public class OrderBuyBean {
    public String orderToken;
    /** 产品id */
    public String productId;
    public String extData;
    public String payWay;
    /** 1购买才币 2购买学币 3购买才币在学习中 4买学币在学习中 */
    public String orderType;
    public String tradeIds;
    /**
     * tradeName 支付方式：ViewProvidePay=公司卡;ViewProvideCodePay=对公扫码Pay;AliPay=支付宝;
     * WeChatPay=微信;BankAlipay=聚合支付;UnionPay=银联;ApplePay=苹果;PayPal=PayPal;
     */
    public String tradeName;
    /** 产品类型 */
    public String classify;
}
