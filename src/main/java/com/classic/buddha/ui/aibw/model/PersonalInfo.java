/*
 * Serializable core personal record carried in PersonalDataReq. Id, state and marital status are
 * primitive ints that default to 0, while date and ID fields are unchecked Strings.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class PersonalInfo implements Serializable {
    public int personalId;
    public String userId;
    public String personalCode;
    public String personalBwcode;
    public String category;
    public int personalState;
    public String personalName;
    public String personalIdCard;
    public String personalIdCardFront;
    public String personalIdCardBack;
    public String personalPassportNumber;
    public String personalResumeFile;
    public String personalDataIsView;
    public String personalExamineData;
    public String personalValidDate;
    public String createTime;
    public String updateTime;

    /**
     * The profile fields below are all Strings except personalMaritalStatus.
     */
    public String personalGender;
    public String personalBirthday;
    public String personalHighestEducation;
    public String personalCurrentWorkUnit;
    public String personalHiredate;
    public String personalResumeName;
    public String personalResume;
    public String personalCurrentPosition;
    public String personalAnnualIncome;
    /**
     * An int, so 0 is both the default and a possible stored value.
     */
    public int personalMaritalStatus;
    public String personalNick;
    public String personalPassportPhoto;
}
