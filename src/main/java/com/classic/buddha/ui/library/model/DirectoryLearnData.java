/*
 * Holds the same three sorted directory lists as CharListData, plus a list of plain strings in
 * charList.
 */
package com.classic.buddha.ui.library.model;

import java.io.Serializable;
import java.util.List;

public class DirectoryLearnData implements Serializable {
    /** 1 - 最近热学 */
    public DirectoryLearnList popularDirs;
    /** 2 - 综合排序 */
    public DirectoryLearnList overAllDirs;
    /** 3 - 收藏排序 */
    public DirectoryLearnList collectionDirs;
    public List<String> charList;
}
