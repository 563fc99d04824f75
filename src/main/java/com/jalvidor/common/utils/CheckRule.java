package com.jalvidor.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CheckRule {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * A resident identity card number: 15 digits, or 18 characters whose last one (a digit or
     * X, either case) is the check code of the first 17. A birth date that is no date throws.
     */
    public static boolean checkIdentificationID(String id) throws ParseException {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        birth.setLenient(false);
        if (id.matches("\\d{15}")) {
            birth.parse("19" + id.substring(6, 12));
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        birth.parse(id.substring(6, 14));
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * A mobile number (11 digits from 13 to 19) or a fixed line with area code, e.g. 010-12345678.
     */
    public static boolean checkTelephone(String phone) {
        return !TextUtils.isEmpty(phone) && (phone.matches("1[3-9]\\d{9}") || phone.matches("0\\d{2,3}-?\\d{7,8}"));
    }
}
