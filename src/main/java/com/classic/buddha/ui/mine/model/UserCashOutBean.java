/*
 * Withdrawal request holding the payee account, account name, bank name and the final amount as an
 * int.
 */
package com.classic.buddha.ui.mine.model;

public class UserCashOutBean {
    /** 收款account */
    public String withdrawPaypalAccount;
    /** 收款account名称 */
    public String withdrawPaypalAccountName;
    /** 银行名称 */
    public String withdrawPaypalBankName;
    /** 最终需要打款的金额 */
    public int withdrawAmount;
}
