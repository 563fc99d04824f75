package com.jalvidor.common.utils;

import java.math.BigDecimal;

public class ArithUtil {

    /**
     * Rounds half up to two decimals, e.g. 12.345 gives "12.35" and 3 gives "3.00".
     */
    public static String keepFloatCountTwo(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
