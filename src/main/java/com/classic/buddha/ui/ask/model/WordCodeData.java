/*
 * Wraps a single list of Strings named charList.
 */
package com.classic.buddha.ui.ask.model;

import java.io.Serializable;
import java.util.List;

public class WordCodeData implements Serializable {
    public List<String> charList;
}
