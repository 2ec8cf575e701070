/*
 * Shortens counts: under 10000 the integer prints unchanged, otherwise it prints in tens of
 * thousands with one decimal plus "w".
 */
package com.quatatec.zuilaidian.utils;

import java.text.DecimalFormat;

public class CountFormatter {
    public static String formatCount(int value) {
        StringBuffer buffer = new StringBuffer();
        if (value < 10000) {
            return buffer.append(value).toString();
        } else {
            DecimalFormat format = new DecimalFormat(".0");
            // For 12345 the float quotient is 1.2345, formatted as "1.2", so the result is "1.2w".
            return buffer.append(format.format((float) value / 10000)).append("w").toString();
        }
    }
}
