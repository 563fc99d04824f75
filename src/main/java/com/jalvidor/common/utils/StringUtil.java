package com.jalvidor.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.math.BigDecimal;

public class StringUtil {

    private static final int MAX_SHOW_LENGTH = 8;

    /**
     * Drops a trailing 省 or 市 from a place name, e.g. 广东省 gives 广东; null gives "".
     */
    public static String getSubLastString(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.length() > 2 && (name.endsWith("省") || name.endsWith("市")) ? name.substring(0, name.length() - 1) : name;
    }

    /**
     * Texts longer than 8 characters are cut to 8 and end in "...".
     */
    public static String getLengthStr(String text) {
        if (text == null || text.length() <= MAX_SHOW_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_SHOW_LENGTH) + "...";
    }

    /**
     * Rounds a number given as text half up to the given decimals, e.g. "12.5" with 2 gives "12.50".
     */
    public static String keepStringNum(String num, int decimals) {
        return new BigDecimal(num).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Drops trailing zeros of a decimal number, e.g. "12.50" gives "12.5" and "3.0" gives "3".
     */
    public static String getDelZero(String num) {
        if (num.indexOf('.') < 0) {
            return num;
        }
        return num.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /**
     * Colours, sizes (sp) and styles (a Typeface style) the characters from start to end.
     */
    public static SpannableString getCustomSpanString(Context context, String text, int colorRes, int sizeSp, int start, int end, int style) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
