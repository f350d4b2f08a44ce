/*
 * Paged list of invited-user records with page size, total and page count, plus balance totals
 * kept as strings.
 */
package com.classic.buddha.ui.mine.model;

import java.io.Serializable;
import java.util.List;

public class BeInvitedUsersInfos implements Serializable {
    public int pageSize;
    public int total;
    public int pages;
    public List<BeInvitedUsersInfo> list;
    public String userBalance;
    public String totalBalance;
    public String rechargeBalance;


}
