/*
 * A serializable shape used both as a tree node and as a paged list of cart entries.
 */
package com.classic.buddha.ui.aibw.model;

import java.io.Serializable;
import java.util.List;

public class ClassifyCodeData implements Serializable {

    public String classifyCode, classifyName, classifyParentCode;
    /**
     * Nesting the same type lets the tree go to any depth. The list stays null until it is set.
     */
    public List<ClassifyCodeData> childList;

    public int total;
    public List<AIBWCartInfo> rows;

}
