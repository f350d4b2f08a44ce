/*
 * Pairs an int total with a list of plain String rows, and nothing checks one against the other.
 */
package com.classic.buddha.ui.ask.model;

import java.util.List;

public class AskWordRelativesData {
    public int total;
    public List<String> rows;
}
