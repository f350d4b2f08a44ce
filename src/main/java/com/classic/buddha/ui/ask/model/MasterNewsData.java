/*
 * Pairs an int total with a list of MasterNewsInfo rows, and no check ties the two together.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;
import java.util.List;

public class MasterNewsData implements Serializable {
    public int total;
    public List<MasterNewsInfo> rows;
}
