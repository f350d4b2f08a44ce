/*
 * Pairs a page of directory rows with a total count.
 */
package com.classic.buddha.ui.library.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取学习列表
 */
public class DirectoryLearnList implements Serializable {
    public int total;
    public List<DirectoryLearnInfo> rows;
}
