/*
 * Static helpers for the deal module: opening the dialer with a number, reading an asset file as a
 * UTF-8 string, and validating an 18-character ID number. The validator checks format, then birth
 * date, then check character, stopping at the first failure with a toast and false.
 */
package com.belrario.deal.library.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrario.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 成交模块的通用方法：拨号、读取 assets 文件、校验身份证号
 */
public class DealCommonUtils {

    /**
     * Weight for each of the first 17 digits of the ID number.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character indexed by the weighted sum modulo 11. For example, remainder 0 requires '1'
     * and remainder 2 requires 'X'.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 打开拨号界面并填入号码
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 以 UTF-8 读取 assets 下的文件；读不到时返回空字符串
     */
    public static String getFromAssetsToString(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns −1, then decodes all bytes at once so
            // multi-byte characters are never split across chunks.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Failing to open or read gives an empty string, the same result as an empty file.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 校验 18 位身份证号：前 17 位数字、出生日期有效、末位校验码正确。不通过时提示原因并返回 false。
     */
    public static boolean verifyIDCard(Context context, String idCard) {
        // Null, and anything other than 17 digits followed by a digit or x/X, is rejected before
        // date parsing.
        if (idCard == null || !idCard.matches("^[0-9]{17}[0-9xX]$")) {
            ToastUtil.showToast(context, "请输入18位身份证号码");
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as month 13 or February 30 instead of
        // rolling them over.
        format.setLenient(false);
        try {
            // Characters 6 to 13 hold the birth date as yyyyMMdd.
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date())) {
                ToastUtil.showToast(context, "身份证号码中的出生日期不正确");
                return false;
            }
        } catch (ParseException e) {
            ToastUtil.showToast(context, "身份证号码中的出生日期不正确");
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each digit is multiplied by its position weight: the first digit by 7, the
            // seventeenth by 2.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Upper-casing lets a lower-case x match 'X'.
        if (Character.toUpperCase(idCard.charAt(17)) != ID_CHECK_CODES[sum % 11]) {
            ToastUtil.showToast(context, "身份证号码校验位不正确");
            return false;
        }
        return true;
    }
}
