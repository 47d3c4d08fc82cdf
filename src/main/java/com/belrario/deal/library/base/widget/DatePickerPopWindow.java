/*
 * Lets the user pick a date, and optionally hour and minute, on scrolling wheels in a full-width
 * popup, then checks the choice and posts it to a Handler. The constructors record the caller's
 * settings and snapshot the current time into timeInt. initWindow inflates the layout and hands
 * off to initWheel, which fills the wheels and seeds selectDate. Each time a wheel stops, the
 * scroll listener refits the day wheel to the chosen month and rebuilds selectDate. On submit,
 * onClick applies rules chosen by type, msgWhat and status. It either sends selectDate as msg.obj
 * with what set to msgWhat and dismisses, or shows a toast and stays open.
 */
package com.belrario.deal.library.base.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.widget.WheelView.OnWheelScrollListener;
import com.belrario.deal.library.base.widget.WheelView.WheelView;
import com.belrario.deal.library.base.widget.WheelView.adapter.NumericWheelAdapter;
import com.belrario.utils.TimeUtils;
import com.belrario.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPopWindow extends PopupWindow implements View.OnClickListener {

    private LayoutInflater mInflater;
    private View dateView;
    private WheelView yearView, monthView, dayView;
    private WheelView hourView, minView;
    private Button btn_submit;
    private Button btn_cancel;
    private String selectDate;
    private String today;
    /**
     * Current time split as year, month, day, hour, minute and second; filled by setStartTime
     * before the wheels read it.
     */
    private int[] timeInt;
    private String startTime, endTime;
    private String startDate;

    private Handler handler = null;

    public static final int REQUEST_HOUSE = 0;
    public static final int REQUEST_USER = 1;

    /**
     * The year wheel spans minYear to maxYear, and wheel index i stands for year minYear + i.
     */
    private int curYear, curMonth, minYear = 2000, maxYear = 2050;

    private final int DEAL_TIME = 178;
    private Context context;
    private int type;
    private int msgWhat;
    private boolean hourIsShow;
    private Date date;
    private int status;
    /**
     * 签约/opendat结束时间的标示位
     */
    public static final int TIME_START = 110;
    public static final int TIME_END = 111;

    public DatePickerPopWindow(Context context, boolean hourIsShow, int type,
                               Handler handler, int msgWhat, String startDate) {
        this.context = context;
        this.type = type;
        this.handler = handler;
        this.msgWhat = msgWhat;
        this.hourIsShow = hourIsShow;
        this.startDate = startDate;
        // setStartTime must run before initWindow because initWheel reads timeInt.
        setStartTime();
        initWindow();
    }

    /**
     * endTime and status are used only by the TIME_START rules in onClick; the shorter constructor
     * leaves endTime null and status 0.
     */
    public DatePickerPopWindow(Context context, boolean hourIsShow, int type,
                               Handler handler, int msgWhat, String startDate, String endTime, int status) {
        this.context = context;
        this.type = type;
        this.handler = handler;
        this.msgWhat = msgWhat;
        this.hourIsShow = hourIsShow;
        this.startDate = startDate;
        this.endTime = endTime;
        this.status = status;
        setStartTime();
        initWindow();
    }


    private void setStartTime() {
        date = new Date();
        // Fixed-width digits let fixed substrings be cut: characters 0-4 are the year, 4-6 the
        // month, 6-8 the day, 8-10 the hour, 10-12 the minute and 12-14 the second.
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        startTime = df.format(date);
        timeInt = new int[6];
        timeInt[0] = Integer.valueOf(startTime.substring(0, 4));
        timeInt[1] = Integer.valueOf(startTime.substring(4, 6));
        timeInt[2] = Integer.valueOf(startTime.substring(6, 8));
        timeInt[3] = Integer.valueOf(startTime.substring(8, 10));
        timeInt[4] = Integer.valueOf(startTime.substring(10, 12));
        timeInt[5] = Integer.valueOf(startTime.substring(12, 14));
    }

    private void initWindow() {
        mInflater = LayoutInflater.from(context);

        dateView = mInflater.inflate(R.layout.wheel_date_picker_deallib, null);
        yearView = (WheelView) dateView.findViewById(R.id.year);
        monthView = (WheelView) dateView.findViewById(R.id.month);
        dayView = (WheelView) dateView.findViewById(R.id.day);

        // The hour and minute wheels are looked up and shown only here, so hourView and minView
        // stay null when hourIsShow is false, and every later use checks hourIsShow first.
        if (hourIsShow) {
            hourView = (WheelView) dateView.findViewById(R.id.time);
            minView = (WheelView) dateView.findViewById(R.id.min);
            minView.setVisibility(View.VISIBLE);
            hourView.setVisibility(View.VISIBLE);
        }
        btn_submit = (Button) dateView.findViewById(R.id.submit);
        btn_cancel = (Button) dateView.findViewById(R.id.cancel);
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        initWheel();
    }

    private void initWheel() {
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;

        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
                context, minYear, maxYear);
        numericWheelAdapter1.setLabel("年");
        yearView.setViewAdapter(numericWheelAdapter1);
        yearView.setCyclic(true);
        yearView.setCurrentItem(curYear - minYear);
        yearView.addScrollingListener(scrollListener);

        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
                context, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        monthView.setViewAdapter(numericWheelAdapter2);
        monthView.setCyclic(true);
        // The month and day wheels start at 1, so index = value - 1; a stored month of 3 becomes
        // index 2.
        monthView.setCurrentItem(timeInt[1] - 1);
        monthView.addScrollingListener(scrollListener);

        // The initial day count comes from the current year and month, matching the wheels
        // preselected above.
        int day = getDay(curYear, curMonth);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(
                context, 1, day, "%02d");
        numericWheelAdapter3.setLabel("日");
        dayView.setViewAdapter(numericWheelAdapter3);
        dayView.setCyclic(true);
        dayView.setCurrentItem(timeInt[2] - 1);
        dayView.addScrollingListener(scrollListener);

        if (hourIsShow) {
            NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(
                    context, 0, 23, "%02d");
            numericWheelAdapter4.setLabel("时");
            hourView.setViewAdapter(numericWheelAdapter4);
            hourView.setCyclic(true);
            // The hour and minute wheels start at 0, so the value is the index directly.
            hourView.setCurrentItem(timeInt[3]);
            hourView.addScrollingListener(scrollListener);

            NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(
                    context, 0, 59, "%02d");
            numericWheelAdapter5.setLabel("分");
            minView.setViewAdapter(numericWheelAdapter5);
            minView.setCyclic(true);
            minView.setCurrentItem(timeInt[4]);
            minView.addScrollingListener(scrollListener);
            hourView.setVisibleItems(7);
            minView.setVisibleItems(7);
        }
        yearView.setVisibleItems(7);
        monthView.setVisibleItems(7);
        dayView.setVisibleItems(7);

        setContentView(dateView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        setFocusable(true);

        // Seeding selectDate here means submitting without scrolling sends the current date, plus
        // the current hour and minute when shown.
        selectDate = getTime();
    }

    /**
     * 当前选中的日期，显示时分时附加 " HH:mm"
     *
     * @return
     */
    private String getTime() {
        // Builds "yyyy-MM-dd" from the wheel indexes, adding 1 to the month and day indexes and a
        // leading zero below 10; month index 2 and day index 8 give "-03-09".
        StringBuilder sb = new StringBuilder();
        sb.append((yearView.getCurrentItem() + minYear))
                .append("-")
                .append((monthView.getCurrentItem() + 1) < 10 ? "0"
                        + (monthView.getCurrentItem() + 1) : (monthView
                        .getCurrentItem() + 1)).append("-")
                .append(((dayView.getCurrentItem() + 1) < 10) ? "0"
                        + (dayView.getCurrentItem() + 1) : (dayView
                        .getCurrentItem() + 1));
        // Hour and minute indexes are padded the same way and appended as " HH:mm", so indexes 7
        // and 5 give " 07:05".
        if (hourIsShow) {
            String h = "";
            String m = "";
            if (hourView.getCurrentItem() < 10) {
                h = "0" + hourView.getCurrentItem();
            } else {
                h = hourView.getCurrentItem() + "";
            }
            if (minView.getCurrentItem() < 10) {
                m = "0" + minView.getCurrentItem();
            } else {
                m = minView.getCurrentItem() + "";
            }
            sb.append(" ").append(h).append(":").append(m);
        }
        return sb.toString();
    }

    /**
     * Registered on every wheel; only the end of a scroll does any work.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = yearView.getCurrentItem() + minYear;
            int n_month = monthView.getCurrentItem() + 1;

            // The day wheel is refitted first so that getTime reads a day index that exists in the
            // new month.
            initDay(n_year, n_month);
            selectDate = getTime();
        }
    };

    private void initDay(int arg1, int arg2) {
        int days = getDay(arg1, arg2);
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
                context, 1, days, "%02d");
        numericWheelAdapter.setLabel("日");
        // A new adapter replaces the old one each time, so the day range follows the selected year
        // and month.
        dayView.setViewAdapter(numericWheelAdapter);
        // Clamps when the old day no longer exists: day 31, index 30, in a 30-day month moves to
        // index 29.
        if (dayView.getCurrentItem() >= days) {
            dayView.setCurrentItem(days - 1);
        }
    }

    /**
     * A year divisible by 4 counts as leap, so month 2 gives 29 days then and 28 otherwise; months
     * 1, 3, 5, 7, 8, 10 and 12 give 31, and the rest give 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            Calendar calendar = Calendar.getInstance();
            String m;
            String d;
            // Zero-pads the current month and day so today has the same "yyyy-MM-dd" shape as
            // selectDate.
            if (calendar.get(Calendar.MONTH) + 1 < 10) {
                m = "0" + (calendar.get(Calendar.MONTH) + 1);
            } else {
                m = "" + (calendar.get(Calendar.MONTH) + 1);
            }
            if (calendar.get(Calendar.DATE) < 10) {
                d = "0" + calendar.get(Calendar.DATE);
            } else {
                d = "" + calendar.get(Calendar.DATE);
            }

            // REQUEST_HOUSE compares dates only and accepts a choice strictly after today;
            // choosing today itself shows the toast and keeps the window open.
            if (type == REQUEST_HOUSE) {
                today = calendar.get(Calendar.YEAR) + "-" + m + "-" + d;
                if (isRightTime1(today, selectDate)) {
                    Message msg = handler.obtainMessage();
                    msg.obj = selectDate;
                    msg.what = msgWhat;
                    handler.sendMessage(msg);
                    dismiss();
                } else {
                    ToastUtil.showToast(context, "速效时间已过期，请重新选择");
                }
            } else {
                today = calendar.get(Calendar.YEAR) + "-" + m + "-" + d + " "
                        + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                        + calendar.get(Calendar.MINUTE);
                // Other types branch on msgWhat; a value other than TIME_START, TIME_END or 211
                // sends nothing and leaves the window open.
                if (msgWhat == TIME_START) {
                    // Only status 4 applies limits here; any other status sends the start time
                    // unchecked.
                    if (status == 4) {
                        // isRightTime(a, b) is true when b is on or after a. Passing the current
                        // date second therefore rejects a start later than today, and only for
                        // type DEAL_TIME.
                        if (type == DEAL_TIME && !isRightTime(selectDate, TimeUtils.getCurrentTime("yyyy-MM-dd"))) {
                            ToastUtil.showToast(context, "开始时间不能晚于今天");
                            return;
                        }
                        // Passing endTime second rejects a start after the end, and a null endTime
                        // makes the check pass.
                        if (!isRightTime(selectDate, endTime)) {
                            ToastUtil.showToast(context, "开始时间不能晚于结束时间");
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.obj = selectDate;
                            msg.what = msgWhat;
                            handler.sendMessage(msg);
                            dismiss();
                        }
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.obj = selectDate;
                        msg.what = msgWhat;
                        handler.sendMessage(msg);
                        dismiss();
                    }

                } else if (msgWhat == TIME_END) {
                    if (type == DEAL_TIME && !isRightTime(selectDate, TimeUtils.getCurrentTime("yyyy-MM-dd"))) {
                        ToastUtil.showToast(context, "结束时间不能晚于今天");
                    } else {
                        // The end must be on or after startDate, and a null startDate lets any end
                        // through.
                        if (isRightTime(startDate, selectDate)) {
                            Message msg = handler.obtainMessage();
                            msg.obj = selectDate;
                            msg.what = msgWhat;
                            handler.sendMessage(msg);
                            dismiss();
                        } else {
                            ToastUtil.showToast(context, "结束时间不能早于开始时间");
                        }
                    }
                } else if (msgWhat == 211) {
                    if (type == DEAL_TIME && !isRightTime(selectDate, TimeUtils.getCurrentTime("yyyy-MM-dd"))) {
                        ToastUtil.showToast(context, "时间不能晚于今天");
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.obj = selectDate;
                        msg.what = msgWhat;
                        handler.sendMessage(msg);
                        dismiss();
                    }

                }
            }
        } else {
            // Any other click, such as the cancel button, closes the window without sending.
            dismiss();
        }
    }

    /**
     * 判断选择日期是否合法
     *
     * @param today
     * @param selectDay
     * @return
     */
    private boolean isRightTime(String today, String selectDay) {
        // A missing value counts as valid, so a caller with no bound passes the check.
        if (today == null || selectDay == null) {
            return true;
        }
        boolean right = true;
        Date date1 = null;
        Date date2 = null;
        // Date-only types compare at day precision; all others parse both strings with hour and
        // minute too.
        if (type == REQUEST_HOUSE || type == DEAL_TIME) {
            date1 = TimeUtils.stringToDate(today, "yyyy-MM-dd");
            date2 = TimeUtils.stringToDate(selectDay, "yyyy-MM-dd");
        } else {
            date1 = TimeUtils.stringToDate(today, "yyyy-MM-dd HH:mm");
            date2 = TimeUtils.stringToDate(selectDay, "yyyy-MM-dd HH:mm");
        }
        // If either string fails to parse to a date, right stays true and the check passes.
        if (date1 != null && date2 != null) {
            if (date2.after(date1) || date2.equals(date1)) {
                right = true;
            } else {
                right = false;
            }
        }
        return right;
    }

    /**
     * 判断选择日期是否合法,只判断选择日期晚于today(过了今天从明天开始)
     *
     * @param today
     * @param selectDay
     * @return
     */
    private boolean isRightTime1(String today, String selectDay) {
        // Unlike isRightTime, this starts at false, so a string that does not parse fails. Equal
        // dates fail too, because only after() is accepted.
        boolean right = false;
        Date date1 = null;
        Date date2 = null;
        date1 = TimeUtils.stringToDate(today, "yyyy-MM-dd");
        date2 = TimeUtils.stringToDate(selectDay, "yyyy-MM-dd");
        if (date1 != null && date2 != null) {
            if (date2.after(date1)) {
                right = true;
            } else {
                right = false;
            }
        }
        return right;
    }
}
