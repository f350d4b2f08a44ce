/*
 * Holds twelve public String fields under short names, with no methods or logic.
 */
package com.classic.buddha.ui.ask.model;

public class WordDetail {
    public String a;
    public String b;
    public String bl;
    public String e;
    public String i;
    public String l;
    public String m;
    public String n;
    public String s;
    public String t;
    public String v;
    public String w;
}
