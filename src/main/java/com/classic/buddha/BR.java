/*
 * Declares one public constant, _all, with value zero; nothing else.
 */
package com.classic.buddha;

public class BR {

    public static final int _all = 0;
}
