/*
 * A page of PersonalDataReq entries with a total count.
 */
package com.classic.buddha.ui.mine.model;

import com.classic.buddha.ui.aibw.model.PersonalDataReq;

import java.io.Serializable;
import java.util.List;

public class MyCodeData implements Serializable {
    public int total;
    public List<PersonalDataReq> rows;

}
