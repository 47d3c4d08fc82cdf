package com.belrario.onsite.projectinfo.entities;

/**
 * 日期选择结果：年、月、日、时、分及拼好的显示串（如 2024/03/05 或 2024/03/05 09:07）
 */
public class TimeBean {
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    private String strTime;

    public TimeBean(String year, String month, String day, String hour, String minute, String strTime) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.strTime = strTime;
    }

    public String getStrTime() {
        return strTime;
    }
}
