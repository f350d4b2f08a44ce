/*
 * Pairs an int total with a list of AskWordSearchHistoryInfo rows, and nothing checks one against
 * the other.
 */
package com.classic.buddha.ui.ask.model;

import java.util.List;

public class AskWordSearchHistoryData {
    public int total;
    public List<AskWordSearchHistoryInfo> rows;
}
