/*
 * Tree of enterprise categories, where each node has a code, a name and nested children of the
 * same type.
 */
package com.classic.buddha.ui.chat.model;

import java.io.Serializable;
import java.util.List;

public class EnterpriseTypeBean implements Serializable {
    public String classifyCode;//项目id
    public String classifyName;//项目名称
    public List<EnterpriseTypeBean> children;   //子项目
}
