/*
 * Pairs a search id with its keyword text, both plain Strings.
 */
package com.classic.buddha.ui.ask.model;

public class SearchList {
    public String searchId;
    public String searchKeywords;
}
