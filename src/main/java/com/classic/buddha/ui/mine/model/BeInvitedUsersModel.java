/*
 * Wraps the paged invited users with string balances, which IncomeTopAdapter parses for display.
 */
package com.classic.buddha.ui.mine.model;

import java.io.Serializable;

public class BeInvitedUsersModel implements Serializable {
    public BeInvitedUsersInfos pageInfo;
    public String userBalance;
    public String totalBalance;
    public String rechargeBalance;


}
