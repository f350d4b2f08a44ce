/*
 * Plain holder of a classify id, directory id and upgrade type, all as strings.
 */
package com.classic.buddha.ui.third.model;

public class DirectorInfoBean {

    public String classifyId;

    public String directoryId;

    public String upgradeType;
}
