/*
 * Groups three directory lists returned together, one for each ordering: recent popularity,
 * overall ranking and favorites.
 */
package com.classic.buddha.ui.library.model;

import java.io.Serializable;

public class CharListData implements Serializable {
    /** 1 - 最近热学 */
    public DirectoryLearnList popularDirs;
    /** 2 - 综合排序 */
    public DirectoryLearnList overAllDirs;
    /** 3 - 收藏排序 */
    public DirectoryLearnList collectionDirs;
}
