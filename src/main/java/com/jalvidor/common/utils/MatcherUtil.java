package com.jalvidor.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class MatcherUtil {

    private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");
    private static final Pattern PLATE = Pattern.compile(
            "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]");

    /**
     * The form of an identity card number: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean checkIdentificationID(String id) {
        return !TextUtils.isEmpty(id) && ID_CARD.matcher(id).matches();
    }

    /**
     * A plate number: province, letter, then 5 (6 for new-energy plates) letters or digits, e.g.
     * 粤B12345.
     */
    public static boolean isPlateNumber(String plate) {
        return !TextUtils.isEmpty(plate) && PLATE.matcher(plate).matches();
    }
}
