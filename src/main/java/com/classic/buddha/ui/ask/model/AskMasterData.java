/*
 * Pairs an int total with a list of MasterInfo rows, and nothing here ties total to the list size.
 */
package com.classic.buddha.ui.ask.model;

import java.util.List;

public class AskMasterData {
    public int total;
    public List<MasterInfo> rows;
}
