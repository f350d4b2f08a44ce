package com.classic.buddha.ui.chat.model;

import java.io.Serializable;

/**
 * Personal profile together with a topic question; it parallels EnterpriseDivineBean with
 * personal* fields in place of enterprise* ones.
 */
public class PersonalDivineBean implements Serializable {
    //个人定制表id
    public Integer personalDivineId;
    //话题id
    public Integer topicId;

    //账号
    public String personalAccount;
    //密码
    public String personalPassword;
    //英文名称
    public String personalName;
    //中文名称
    public String personalLastName;
    //昵称
    public String personalNick;
    //邮箱
    public String personalEmail;
    //原生籍贯
    public String personalCountry;
    //出生地址
    public String personalBirth;
    //婚姻状况
    public String personalMarried;
    //教育背景
    public String personalEducation;
    //家庭背景
    public String personalFamily;
    //职业
    public String personalCareer;
    //爱好
    public String personalHobby;
    //身体状况
    public String personalHealth;
    //性别
    public String personalSex;
    /**
     * No comment given; the boxed personalIsByword and personalState below are null when unset.
     */
    public String personalCode;

    //        personalIsByword	个人是否无道宣言
    public Integer personalIsByword;

    //        personalState	个人状态
    public Integer personalState;

    public String createTime;	//创建时间

    //用户id
    public String userId;
    //        question	问题
    public String question;
    //        questionDetail	问题详情
    public String questionDetail;
    //        typeCode	类别code
    public String typeCode;
    //        personalInbox	个人信箱
    public String personalInbox;


}
