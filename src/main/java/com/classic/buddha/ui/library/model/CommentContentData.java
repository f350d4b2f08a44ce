/*
 * A page of comment rows together with a total count.
 */
package com.classic.buddha.ui.library.model;

import java.io.Serializable;
import java.util.List;

public class CommentContentData implements Serializable {
    public List<CommentInfo> rows;
    public int total;
}
