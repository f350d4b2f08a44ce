/*
 * Score response with a total, a balance string, two ScoreInfo lists and paging numbers.
 */
package com.classic.buddha.ui.mine.model;

import java.io.Serializable;
import java.util.List;

public class ScoreModel implements Serializable {
    public int total;
    public String scoreBalance;
    public List<ScoreInfo> rows;
    public List<ScoreInfo> scoreList;
    public int pageSize;
    public int pageNum;
}
