/*
 * Small helpers for the transaction report: a case-insensitive membership check for search
 * history, and two price formatters.
 */
package com.belrario.deal.library.transactionReport.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class TrUtils {
    public static  boolean isSearchHistory(String properties, List<String> properties2) {
        // The match ignores case, so "Abc" matches "abc".
        for (String p2 :properties2){
            if(p2.equalsIgnoreCase(properties))
                return  true;
        }
        return false;
    }
    /**
     * @Title: priceFormat
     * @Description: 对double的成交价进行格式化，最多保留2位小数
     * @param cjj 成交价
     * @return String 格式化后的成交价
     */
    public static String priceFormat(double cjj) {
        Log.e("PriceLog",""+cjj);
        // NumberFormat.getInstance uses the default locale, so the decimal separator follows the
        // device; grouping is off and output is rounded to at most 2 decimals, e.g. 1234.567
        // becomes "1234.57".
        DecimalFormat df = (DecimalFormat)NumberFormat.getInstance();
        df.setGroupingUsed(false);
        df.setMaximumFractionDigits(2);
        return df.format(cjj);
    }

    /**
     * @Title: priceFormat
     * @Description: 对string的成交价进行格式化
     * @param cjj 成交价
     * @return String 格式化后的成交价，为空时返回null
     */
    public static String priceFormat(String cjj) {
        String price;
        if(TextUtils.isEmpty(cjj)){
            price = null;
        }else {
            // Non-numeric text throws NumberFormatException here.
            double db = Double.parseDouble(cjj);
            String pri = String.format("%.2f",db);
            String[] ss = pri.split("\\.");
            // Worked cases: "12" gives "12.00" and then "12万元" with the zero decimals dropped;
            // "12.5" gives "12.50万元".
            if(ss.length>1){
                if(ss[1].equals("00")){
                    price = String.format("%s万元",ss[0]);
                }else{
                    price = String.format("%s万元",pri);
                }
            }else{
                price = String.format("%s万元",ss[0]);
            }
        }

        return price;
    }
}
