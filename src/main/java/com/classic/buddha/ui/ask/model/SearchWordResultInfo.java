/*
 * Holds one result card: a logo, a title, a subtitle, an int type and extra data as a String.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;

public class SearchWordResultInfo implements Serializable {
    public String logo;
    public String title;
    public String subtitle;
    public int type;
    public String extData;
}
