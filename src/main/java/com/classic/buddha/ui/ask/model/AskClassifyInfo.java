/*
 * Holds one classification entry as six public String fields, among them its own code and a parent
 * code, with no behavior.
 */
package com.classic.buddha.ui.ask.model;

public class AskClassifyInfo {
    public String classifyCode;
    public String createTime;
    public String classifyLanguageId;
    public String languageCode;
    public String classifyName;
    public String classifyParentCode;
}
