/*
 * Serializable request holder with paging values kept as strings, plus an int score type.
 */
package com.classic.buddha.model;

import java.io.Serializable;

public class ModelInfoBean implements Serializable {

    public String dataId;
    public String pageNum;
    public String pageSize;
    public String position;
    public int scoreType;
    public String category;
}
