/*
 * Formatting, parsing and rounding helpers for numbers. Most format and parse methods catch any
 * exception and return a zero value instead of throwing. Formatting uses three shared
 * DecimalFormat patterns, rounding uses BigDecimal, and parseTrimmedDouble and formatTrimmed build
 * on roundHalfUp.
 */
package com.quatatec.zuilaidian.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatUtils {
    /**
     * "#0.00" always prints an integer digit and two decimals with DecimalFormat's default
     * HALF_EVEN rounding: 0.5 gives "0.50" and 3.14159 gives "3.14".
     */
    private static DecimalFormat dec = new DecimalFormat("#0.00");
    private static DecimalFormat dec1 = new DecimalFormat("#0.0");
    /**
     * Drops the fraction with HALF_EVEN rounding, so 2.5 gives "2" and 3.5 gives "4".
     */
    private static DecimalFormat dec2 = new DecimalFormat("#0");

    /*保留两位小数点，返回为String*/
    public static String formatTwoDecimals(double value) {
        try {
            return dec.format(value);
        } catch (Exception e) {
            return "0.00";
        }
    }

    /*保留两位小数点，返回为String*/
    public static String formatTwoDecimals(String value) {
        try {
            // Null or non-numeric text throws inside the try and returns "0.00".
            return dec.format(Double.parseDouble(value));
        } catch (Exception e) {
            return "0.00";
        }
    }

    /*保留一位小数点，返回为String*/
    public static String formatOneDecimal(double value) {
        try {
            return dec1.format(value);
        } catch (Exception e) {
            return "0.0";
        }
    }

    /*保留一位小数点，返回为String*/
    public static String formatOneDecimal(String value) {
        try {
            return dec1.format(Double.parseDouble(value));
        } catch (Exception e) {
            return "0.0";
        }
    }

    /*保留整数位，返回为String*/
    public static String formatWhole(double value) {
        try {
            return dec2.format(value);
        } catch (Exception e) {
            return "0";
        }
    }

    /*保留整数位，返回为String*/
    public static String formatWhole(String value) {
        try {
            return dec2.format(Double.parseDouble(value));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 保留4位小数点返回double
     */
    public static double parseRoundedDouble(String value) {
        try {
            // Rounds to four places half-up, so "1.23456" gives 1.2346; null, non-numeric or "NaN"
            // text gives 0.
            return roundHalfUp(Double.parseDouble(value), 4);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 保留4位小数点返回float
     */
    public static float parseRoundedFloat(String value) {
        try {
            return roundFloat(Float.parseFloat(value), 4);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 转换为为int
     */
    public static int parseIntSafe(String value) {
        try {
            // Text outside the int range, such as "3000000000", also throws and returns 0.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 转换为为long
     */
    public static long parseLongSafe(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 去除double的末尾0返回double
     */
    public static double parseTrimmedDouble(String value) {
        try {
            // split takes a regex, so the dot is escaped; "1.2500" trims its fraction to "25" and
            // gives 1.25, and "3.000" leaves "3." which still parses as 3.0.
            String[] strings = value.split("\\.");
            if (strings.length > 1) {
                String temp = strings[1];
                while (temp.endsWith("0")) {
                    temp = temp.substring(0, temp.length() - 1);
                }
                return parseRoundedDouble(strings[0] + "." + temp);
            } else {
                return parseRoundedDouble(value);
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 去除double的末尾0动态，返回为字符串小数点后2位
     */
    public static String formatTrimmed(double value) {
        try {
            value = roundHalfUp(value, 4);
            // toPlainString avoids exponent form: 0.0001 becomes "0.00010" rather than "1.0E-4",
            // which trims to "0.0001".
            String valueString = BigDecimal.valueOf(value).toPlainString();
            String[] strings = valueString.split("\\.");
            if (strings.length == 2) {
                String temp = strings[1];
                while (temp.endsWith("0")) {
                    temp = temp.substring(0, temp.length() - 1);
                }
                // A whole value such as 5.0 has its fraction "0" trimmed to empty and becomes
                // "5.00".
                if (TextUtils.isEmpty(temp)) {
                    return strings[0] + ".00";
                } else if (temp.length() >= 2) {
                    // Two to four significant decimals are kept as they are, so 1.23456 gives
                    // "1.2346".
                    return strings[0] + "." + temp;
                } else {
                    // A single decimal is padded, so 1.5 gives "1.50".
                    return strings[0] + "." + temp + "0";
                }
            } else {
                // Reached when the plain string has no decimal point, as for very large values
                // like 1e20.
                return strings[0] + ".00";
            }
        } catch (Exception e) {
            // NaN or infinity makes roundHalfUp throw, which lands here.
            return "0.00";
        }
    }

    /**
     * 向上保留整数
     */
    public static int roundToInt(double f) {
        // new BigDecimal(double) takes the exact binary value, and ROUND_UP moves away from zero:
        // 2.1 gives 3, -2.1 gives -3, and 2.0 stays 2; NaN or infinity throws
        // NumberFormatException to the caller.
        BigDecimal b = new BigDecimal(f);
        return b.setScale(0, BigDecimal.ROUND_UP).intValue();
    }

    /**
     * 向上保留scale位小数
     */
    public static double roundUp(double f, int scale) {
        // valueOf starts from the double's shortest decimal string, so roundUp(1.231, 2) gives
        // 1.24.
        BigDecimal b = BigDecimal.valueOf(f);
        return b.setScale(scale, BigDecimal.ROUND_UP).doubleValue();
    }

    /**
     * 四舍五入保留scale位小数
     */
    public static double roundHalfUp(double f, int scale) {
        BigDecimal b = BigDecimal.valueOf(f);
        // Rounds the decimal string half-up, so 2.345 at scale 2 gives 2.35 and -2.345 gives
        // -2.35.
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留scale位小数
     */
    public static float roundFloat(float f, int scale) {
        // Going through Float.toString rounds the printed digits of the float rather than its
        // binary value.
        BigDecimal b = new BigDecimal(Float.toString(f));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 查找数组里面元素为 s
     */
    public static int indexOf(int[] array, int s) {
        // Returns the first matching index when there are duplicates; a null array throws.
        for (int i = 0; i < array.length; i++) {
            if (s == array[i]) {
                return i;
            }
        }
        // An absent value also returns 0, the same result as a match at index 0.
        return 0;
    }

    /**
     * 减法
     */
    public static float subtractFloats(float v1, float v2) {
        // Works on the printed decimals, so 0.3f minus 0.1f is exactly 0.2 before the conversion
        // back to float.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }

    /**
     * 加法
     */
    public static float addFloats(float f1, float f2) {
        BigDecimal b1 = new BigDecimal(Float.toString(f1));
        BigDecimal b2 = new BigDecimal(Float.toString(f2));
        return b1.add(b2).floatValue();
    }
}
