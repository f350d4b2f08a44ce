/*
 * Carries a company's profile and one question for a topic. The profile covers owner, industry
 * categories, founding date, headcount, products, markets, finances, structure, awards and values.
 * It also holds account and contact details, the creator, a code and a state value. Every numeric
 * field is a boxed Integer, so an unset value stays null.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;

/**
 * Serializable, so the full profile can be written out as one object.
 */
public class EnterpriseDivineBean implements Serializable {
    //话题id
    public Integer topicId;
    //问题详情
    public String questionDetail;
    //用户id
    public String userId;
    //类别code
    public String typeCode;
    //公司法人
    public String enterpriseOwner;
    //所在行业大类
    public String enterpriseIndustryLargeCategory;
    //所在行业小类
    public String enterpriseIndustrySubcategories;
    //成立日期
    public String enterpriseDateOfEstablishment;
    //企业人数
    public Integer enterpriseEmployeeCount;
    //企业简介
    public String enterpriseBlurb;
    //主要竞争对手
    public String enterpriseCompetitor;
    //产品与服务
    public String enterpriseProductService;
    //主要市场与客户
    public String enterpriseMarketClient;
    //短中期前景与目标
    public String enterpriseProspectObjectives;

    //合作伙伴关系
    public String enterprisePartnership;
    //发展历史
    public String enterpriseHistory;
    //产权
    public String enterpriseProperty;
    //当前财务状况
    public String enterpriseFinancialCondition;
    //组织结构
    public String enterpriseOrganizationStructure;
    //获奖认定
    public String enterpriseRecognitionAwards;
    //核心价值观
    public String enterpriseCoreValue;

    //用户账号
    public String enterpriseAccount;
    //用户密码
    public String enterprisePassword;
    //用户邮箱
    public String enterpriseEmail;
    //用户名称
    public String enterpriseName;
    //用户地址
    public String enterpriseAddress;

    //用户信箱
    public String enterpriseInbox;
    //是否加入无道宣言
    public Integer enterpriseIsByword;
    /**
     * Boxed id of this record; null means no id is set.
     */
    public Integer enterpriseDivineId;
    public String createTime;
    /**
     * enterpriseCode and enterpriseCreator are plain strings with no format enforced here.
     */
    public String enterpriseCode;
    public String enterpriseCreator;
    /**
     * userEmail, userName, userPassword and userNick describe the account user, separate from the
     * enterprise-prefixed account fields.
     */
    public String userEmail;
    public String userName;
    //问题
    public String question;
    public String userPassword;
    public String userNick;
    /**
     * Boxed state value, null when not set; enterpriseIsByword above is boxed the same way.
     */
    public Integer enterpriseState;
}
