/*
 * Turns an amount into the capital Chinese numerals used on receipts. The yuan digits are read
 * from the left, each followed by its unit within a group of four, and each group holding a
 * nonzero digit ends with its group word. A run of zeros becomes a single 零, written only before
 * the next nonzero digit, and jiao and fen come after that.
 */
package com.belrario.receipt.utils;

import java.math.BigDecimal;

/**
 * 金额转中文大写
 */
public class ConvertNum {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUPS = {"", "万", "亿", "万亿"};

    /**
     * Rounds to fen, e.g. 1005.5 gives "壹仟零伍元伍角", 100 gives "壹佰元整" and 0.06 gives "陆分".
     */
    public static String NumToChinese(Double num) {
        if (num == null) {
            return "";
        }
        // Going through Double.toString avoids the binary error of new BigDecimal(double), so
        // 1.005 rounds half up to 1.01 instead of 1.00.
        BigDecimal value = new BigDecimal(Double.toString(num)).setScale(2, BigDecimal.ROUND_HALF_UP);
        StringBuilder result = new StringBuilder();
        if (value.signum() < 0) {
            result.append("负");
            value = value.negate();
        }
        long yuan = value.longValue();
        // cents is the fractional part times 100; for example, 12.05 gives yuan 12 and cents 5.
        int cents = value.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;

        if (yuan > 0) {
            String digits = Long.toString(yuan);
            int length = digits.length();
            boolean zeroPending = false;
            boolean groupHasDigit = false;
            for (int i = 0; i < length; i++) {
                int d = digits.charAt(i) - '0';
                int pos = length - 1 - i;
                if (d == 0) {
                    zeroPending = true;
                } else {
                    if (zeroPending) {
                        result.append(DIGITS[0]);
                    }
                    zeroPending = false;
                    result.append(DIGITS[d]).append(UNITS[pos % 4]);
                    groupHasDigit = true;
                }
                // The group word is added only when the group had a nonzero digit, so 100000000
                // gives 壹亿元整 and not 壹亿万元整.
                if (pos % 4 == 0 && groupHasDigit) {
                    result.append(GROUPS[pos / 4]);
                    groupHasDigit = false;
                }
            }
            result.append("元");
        } else if (cents == 0) {
            result.append("零元");
        }

        if (cents == 0) {
            result.append("整");
        } else {
            if (jiao > 0) {
                result.append(DIGITS[jiao]).append("角");
            }
            if (fen > 0) {
                // A zero is spoken between yuan and fen when jiao is zero; for example, 12.05
                // gives 壹拾贰元零伍分.
                if (jiao == 0 && yuan > 0) {
                    result.append(DIGITS[0]);
                }
                result.append(DIGITS[fen]).append("分");
            }
        }
        return result.toString();
    }
}
