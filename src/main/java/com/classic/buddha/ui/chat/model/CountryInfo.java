/*
 * One location entry that combines city, province and country names with their ids and the country
 * code, plus a plain int index.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;

public class CountryInfo implements Serializable {
    public Integer id;
    public String cityName;   //城市名称
    public String provinceName;   //省份
    public String countryName;  //国家
    public String countryCode;   //国家代码
    public int index;
    public Integer provinceId;   //省份id
    public Integer countryId;   //国家id
}
