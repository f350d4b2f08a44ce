/*
 * A page of followed users with a total count.
 */
package com.classic.buddha.ui.mine.model;

import java.io.Serializable;
import java.util.List;

public class FollowInfoData implements Serializable {

    public int total;
    public List<FollowInfo> rows;
}
