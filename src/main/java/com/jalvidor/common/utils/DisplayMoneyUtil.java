package com.jalvidor.common.utils;

import java.text.DecimalFormat;

public class DisplayMoneyUtil {

    /**
     * Formats a sum with the given pattern, e.g. 12345.6 with "#,###.00" gives "12,345.60". Sums
     * below 1 keep their leading zero ("0.50", "0.00").
     */
    public static String commaNum(double num, String pattern) {
        String text = new DecimalFormat(pattern).format(num);
        return text.startsWith(".") ? "0" + text : text.startsWith("-.") ? "-0" + text.substring(1) : text;
    }
}
