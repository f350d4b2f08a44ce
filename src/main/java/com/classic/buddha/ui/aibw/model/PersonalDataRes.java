/*
 * A reply with an existence flag that defaults to false, plus basic profile Strings that are null
 * until set.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;

public class PersonalDataRes implements Serializable {
    public boolean isExist;
    public String name;
    public String surname;
    public String gender;
    public String birthday;
    public String country;
    public String province;
    public String city;
}
