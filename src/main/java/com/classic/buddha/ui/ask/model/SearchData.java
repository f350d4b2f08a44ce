/*
 * Wraps a list of DailyWordInfo with four int paging and count fields, none of them checked.
 */
package com.classic.buddha.ui.ask.model;

import java.util.List;

public class SearchData {
    public List<DailyWordInfo> wordList;
    public int total;
    public int totalNum;
    public int pageSize;
    public int pageNum;
}
