/*
 * Serializable core record of a merchant, carried in both MerchantDataReq and MerchantDataRes.
 * Dates and category values are all plain Strings, so nothing here checks their format.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class MerchantInfo implements Serializable {
    public Integer merchantId;
    public String merchantCode;
    public String userId;
    public Integer merchantState;
    public String merchantName;
    public String merchantBwcode;
    public String merchantDataIsView;
    public String merchantExamineData;
    public String merchantBusinessLicenseCode;
    public String merchantIncumbentDirectorPortrait;
    public String merchantFounderPortrait;
    public String merchantProveFile;
    public String merchantProveExpireDate;
    public String merchantValidDate;
    /**
     * An Integer, so an unset headquarters flag is null rather than 0.
     */
    public Integer merchantIsHeadquarters;
    public String merchantLegalIdCardFront;
    public String merchantLegalIdCardBack;
    public String merchantDateOfEstablishment;
    public String languageCode;

    /**
     * Five category Strings declared together; each one starts null.
     */
    public String category, merchantCategory, merchantCategoryChild, merchantIndustryLargeCategory,
            merchantIndustrySubcategories;

    public String createTime;
    public String updateTime;
}
