/*
 * A page of recently read entries with a total count.
 */
package com.classic.buddha.ui.library.model;

import java.io.Serializable;
import java.util.List;

public class DirectoryShowList implements Serializable {
    public int total;
    public List<DirectoryShowInfo> rows;
}
