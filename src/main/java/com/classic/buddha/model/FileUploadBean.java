/*
 * Plain mutable holder of eight string fields, including start and end dates and a URL, with no
 * behavior.
 */
package com.classic.buddha.model;

public class FileUploadBean {
    public String address;
    public String endDate;
    public String name;
    public String url;
    public String startDate;
    public String legalPerson;
    public String businessLicenseCode;
    public String type;
}
