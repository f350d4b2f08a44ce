/*
 * A page of MasterInfo entries paired with a total count.
 */
package com.classic.buddha.ui.mine.model;

import com.classic.buddha.ui.ask.model.MasterInfo;

import java.io.Serializable;
import java.util.List;

public class FollowMasterData implements Serializable {

    public int total;
    public List<MasterInfo> rows;
}
