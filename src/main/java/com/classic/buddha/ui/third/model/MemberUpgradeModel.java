/*
 * Serializable holder of two MMemberUpgrade lists, one for directory types and one for members.
 */
package com.classic.buddha.ui.third.model;

import java.io.Serializable;
import java.util.List;

public class MemberUpgradeModel implements Serializable{
    private static final long serialVersionUID = 1L;
//    类型列表
    public List<MMemberUpgrade> directoryList;
//    会员列表
    public List<MMemberUpgrade> memberList;

}
