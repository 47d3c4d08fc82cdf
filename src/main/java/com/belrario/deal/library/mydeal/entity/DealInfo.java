/*
 * Holds one deal row and formats some of its fields as they are set or read. setCjj stores the
 * price already turned into a display string with a unit. setCjrq also fills cjrqY with the date
 * as "yyyy/MM/dd". getCjlx returns a label for the stored type code instead of the code itself.
 * Most string getters turn null into "", but getCjrq and getId can return null.
 */
package com.belrario.deal.library.mydeal.entity;

import android.text.TextUtils;

import com.belrario.utils.TimeUtils;

public class DealInfo {
    private String khxm;                // 客户姓名
    private String gzdh;
    private String wymc;                // 成交物业
    private String cjj;                 // 成交价
    private String yzxm;                // 业主姓名
    private String currYwjd;            // 成交节点
    private String cjlx;                //交易类型
    private Long cjrq;                //成交时间
    private String cjrqY;                //成交时间
    private String id;

    public String getGzdh() {
        return gzdh == null ? "" : gzdh;
    }
    public void setGzdh(String gzdh) {
        this.gzdh = gzdh;
    }
    public String getWymc() {
        return wymc == null ? "" : wymc;
    }

    public void setWymc(String wymc) {
        this.wymc = wymc;
    }
    public String getYzxm() {
        return yzxm==null?"":yzxm;
    }
    public void setYzxm(String yzxm) {
        this.yzxm = yzxm;
    }
    public String getKhxm() {
        return khxm==null?"":khxm;
    }
    public void setKhxm(String khxm) {
        this.khxm = khxm;
    }
    public String getCjj() {
        return cjj==null?"":cjj;
    }
    public void setCjj(String cjj) {
        // The price is converted once, when it is set, so getCjj returns the display text and not
        // the raw number. Text that Double.parseDouble cannot read makes this setter throw
        // NumberFormatException.
        this.cjj=priceFormat(cjj);
    }
    public String getCurrYwjd() {
        return currYwjd==null?"":currYwjd;
    }
    public void setCurrYwjd(String currYwjd) {
        this.currYwjd = currYwjd;
    }
    public Long getCjrq() {
        return cjrq;
    }
    public void setCjrq(Long cjrq) {
        this.cjrq = cjrq;
        // The field must be assigned before dataFormat runs, because dataFormat reads the field
        // cjrq rather than its argument, and it overwrites any cjrqY set earlier.
        dataFormat(cjrq);
    }
    public String getCjrqY() {
        return cjrqY==null?"":cjrqY;
    }
    public void setCjrqY(String cjrqY) {
        this.cjrqY = cjrqY;
    }
    public String getCjlx() {
        // The raw code is never returned. Codes "1" to "9" map to labels, null gives "", and any
        // other code gives null.
        return typeSet(cjlx);
    }
    public void setCjlx(String cjlx) {
        this.cjlx = cjlx;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    private void dataFormat(Long data){
        String str = TimeUtils.longToString(cjrq, "yyyy/MM/dd");
        setCjrqY(str);
    }
    private String priceFormat(String cjj){
        String price = null;
        if(TextUtils.isEmpty(cjj)){
            price = null;
        } else {
            // Below 10000 the fraction is dropped, not rounded. For example, "8500.7" becomes 8500
            // and then "8500元".
            double db = Double.parseDouble(cjj);
            if(db < 10000) {
                int dd = (int) db;        //转int去掉小数点后面的0
                price = String.format("%d元", dd);
            }else{
                double df = db/10000;        //换算为万元
                // For example, 1234567 gives 123.4567, which is formatted as "123.46" and shown as
                // "123.46万元". 1500000 gives "150.00", and the "00" fraction is dropped to give
                // "150万元".
                String pri = String.format("%.2f",df);     //保留两位小数，小数部分为00时去掉
                String[] ss = pri.split("\\.");
                if(ss.length > 1) {
                    if(ss[1].equals("00")) {
                        price = String.format("%s万元", ss[0]);
                    } else {
                        price = String.format("%s万元", pri);
                    }
                } else {
                    // This branch is used when the formatted text has no "." in it, and it keeps
                    // the whole text.
                    price = String.format("%s万元", ss[0]);
                }
            }
        }
        return price;
    }
    private String typeSet(String cjlx){
        String type = null;
        if(cjlx == null){
            type = "";
        } else {
            // None of the cases has a default branch, so type stays null for an unlisted code.
            switch (cjlx) {
                case "1":
                    type = "租赁";
                    break;
                case "2":
                    type = "联动";
                    break;
                case "3":
                    type = "现场销售";
                    break;
                case "4":
                    type = "二手";
                    break;
                case "5":
                    type = "小额贷";
                    break;
                case "6":
                    type = "按揭";
                    break;
                case "7":
                    type = "管理业绩";
                    break;
                case "8":
                    type = "其它";
                    break;
                case "9":
                    type = "分销";
                    break;
            }
        }
        return type;
    }

}
