package com.classic.buddha.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on BigDecimal, rounded half up to the given number of decimals.
 */
public class CommonTool {

    /**
     * v1 / v2 as text with exactly scale decimals, e.g. div(250, 100.0, 2) gives "2.50".
     */
    public static String div(Number v1, Number v2, int scale) {
        return toDecimal(v1).divide(toDecimal(v2), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 + v2 rounded to scale decimals, e.g. addMoney(19.99, 5.004, 2) gives 24.99.
     */
    public static double addMoney(Number v1, Number v2, int scale) {
        return toDecimal(v1).add(toDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal toDecimal(Number number) {
        return new BigDecimal(number.toString());
    }
}
