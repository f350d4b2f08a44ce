/*
 * Payment order result: order code, verification string, user, product, quantity, description,
 * countdown and amount, with extra order details nested in extData.
 */
package com.classic.buddha.ui.mine.model;

import java.io.Serializable;

public class PayResultModel implements Serializable{

        /**
         * Fixed at 1, so Java serialization keeps accepting stored instances after class changes
         * until this number is changed.
         */
        private static final long serialVersionUID = 1L;

    public String orderCode;//订单号
    public String secret;//返回二次校验的字符串
    public String userId;//用户Id
    public String productId;//产品id
    public String buyQuantity;//购买数量
    public String orderDesc;//订单描述
    public int surplusTime;//倒计时时长（秒）
    public String orderMoney;//支付金额
    public PayResult extData;

    public class PayResult{
        public String orderType;
        public String orderCode;
        public String currency;//货币单位
        public String classify;//classify: 1 才币 2 学币,
        public String orderMoney;//支付金额
        public String shopId;//支付的充值id
        public String appType;
        public String appIp;
    }

}
