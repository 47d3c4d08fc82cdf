package com.belrario.receipt.utils;

import java.util.regex.Pattern;

/**
 * 收款金额校验
 */
public class ReceiptUtils {

    /**
     * Up to nine integer digits and at most two decimals. Text still being typed ("", "12.") is
     * accepted, a leading "." is not.
     */
    private static final Pattern PRICE = Pattern.compile("^(\\d{1,9}(\\.\\d{0,2})?)?$");

    public static boolean isRightPrice(String price) {
        if (price == null) {
            return false;
        }
        return PRICE.matcher(price).matches();
    }
}
