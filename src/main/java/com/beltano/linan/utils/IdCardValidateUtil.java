/*
 * Check trims and upper-cases the input, treating null as empty, then toasts any message that
 * validate returns. validate tests the shape first, then the birth date, then the check character,
 * and stops at the first failure.
 */
package com.beltano.linan.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.Calendar;

/**
 * 18 位居民身份证号校验（格式、出生日期、校验位）；不合格时提示原因并返回 false。
 */
public class IdCardValidateUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private final Context context;

    private IdCardValidateUtil(Context context) {
        this.context = context;
    }

    public static IdCardValidateUtil getInstance(Context context) {
        return new IdCardValidateUtil(context);
    }

    public boolean Check(String idCard) {
        String error = validate(idCard == null ? "" : idCard.trim().toUpperCase());
        if (error != null) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
        return error == null;
    }

    /** 返回错误提示，合格时为 null */
    static String validate(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return "身份证号码应为18位";
        }
        int year = Integer.parseInt(id.substring(6, 10)), month = Integer.parseInt(id.substring(10, 12)),
                day = Integer.parseInt(id.substring(12, 14));
        Calendar c = Calendar.getInstance();
        // A non-lenient calendar throws on getTime for an impossible date such as month 13 or
        // February 30; that exception is how an invalid date is detected.
        c.setLenient(false);
        c.clear();
        try {
            c.set(year, month - 1, day);
            c.getTime();
        } catch (IllegalArgumentException e) {
            return "身份证号码出生日期无效";
        }
        if (year < 1900 || c.after(Calendar.getInstance())) {
            return "身份证号码出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight. The sum mod 11 indexes
        // CHECK_CODES, so a remainder of 0 requires '1' and a remainder of 2 requires 'X'.
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17) ? null : "身份证号码校验位错误";
    }
}
