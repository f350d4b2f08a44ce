package com.classic.buddha.utils;

public class ColorUtils {

    /**
     * The colour as 8 upper-case hex digits, alpha first, e.g. 0xFFFF0000 gives "FFFF0000".
     */
    public static String getHexCode(int color) {
        return String.format("%08X", color);
    }
}
