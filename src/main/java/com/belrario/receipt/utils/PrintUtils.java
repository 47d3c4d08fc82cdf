/*
 * Builds the printable receipt text from a PrinterReceipt, adding the amount again as converted by
 * ConvertNum.NumToChinese.
 */
package com.belrario.receipt.utils;

import com.belrario.receipt.entity.PrinterReceipt;

public class PrintUtils {

    public static String getPrintStr(PrinterReceipt printerReceipt) {
        // getAmount() must parse as a double, or Double.valueOf throws.
        String message = "\r\n\r\n\r\n\r\n\r\n\r\n"
                +"付款方："+printerReceipt.getCusName()
                +"\r\n\r\n\r\n物业名称："+printerReceipt.getPropertyAddress()
                +"\r\n\r\n\r\n款项内容："+printerReceipt.getFundsName()
                +"\r\n\r\n金额[人民币]："+printerReceipt.getAmount()
                +"\r\n\r\n大写："+ConvertNum.NumToChinese(Double.valueOf(printerReceipt.getAmount()))
                + "\r\n\r\n开具日期："+printerReceipt.getOpenDate()
                +"\r\n\r\n\r\n\r\n\r\n\r\n";
        return message;
    }
}
