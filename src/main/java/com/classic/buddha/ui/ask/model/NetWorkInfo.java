/*
 * Holds one link entry built from icon, type, link and content Strings, with an int status that
 * starts at 0.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class NetWorkInfo implements Serializable {

    public String icon;
    public String type;
    public String link;
    public String iconName;
    public String iconLink;
    public String content;
    public int status = 0;
}
