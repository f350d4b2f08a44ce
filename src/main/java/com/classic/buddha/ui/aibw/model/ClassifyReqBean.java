/*
 * A holder for two strings that, unlike its neighbours, does not implement Serializable.
 */
package com.classic.buddha.ui.aibw.model;

public class ClassifyReqBean {

    public String languageCode, classifyType;

}
