/*
 * Shows a dialog anchored to the bottom of the screen with wheel pickers for year, month and day,
 * plus hour and minute when the hasSelectTime argument is true, and passes the chosen value to a
 * registered SelectCallBack as a TimeBean. getInstance keeps one shared instance in a static field
 * and refreshes its arguments. onAttach reads the flag, onViewCreated binds the wheels, and
 * onActivityCreated sizes the window and then fills the wheels. When a wheel stops scrolling, the
 * day wheel is rebuilt for the chosen year and month. Submit builds the TimeBean and calls back
 * before dismissing, and onDestroy clears the shared instance.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belrario.deal.library.base.widget.WheelView.OnWheelScrollListener;
import com.belrario.deal.library.base.widget.WheelView.WheelView;
import com.belrario.deal.library.base.widget.WheelView.adapter.NumericWheelAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.entities.TimeBean;

import java.util.Calendar;

public class DiscountDateSelectFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    /**
     * Shared by every getInstance call until onDestroy sets it back to null.
     */
    private static DiscountDateSelectFragment discountDateSelectFragment = null;
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private WheelView hourView;
    private WheelView minView;
    /**
     * Read from the arguments in onAttach; when true, the hour and minute wheels are filled and
     * shown, and the result string includes the time.
     */
    private boolean hasSelectTime;
    private TimeBean timeBean;

    private SelectCallBack mSelectCallBack;

    /**
     * Both branches install a fresh Bundle with the flag, so a reused instance picks up the latest
     * value on its next attach; the dialog style is set only when the instance is first created.
     */
    public static DiscountDateSelectFragment getInstance(boolean hasSelectTime) {
        Bundle bundle;
        if (discountDateSelectFragment == null) {
            discountDateSelectFragment = new DiscountDateSelectFragment();
            discountDateSelectFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.myDialog);
            bundle = new Bundle();
            bundle.putBoolean("hasSelectTime", hasSelectTime);
            discountDateSelectFragment.setArguments(bundle);
        } else {
            bundle = new Bundle();
            bundle.putBoolean("hasSelectTime", hasSelectTime);
            discountDateSelectFragment.setArguments(bundle);
        }
        return discountDateSelectFragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hasSelectTime = getArguments().getBoolean("hasSelectTime");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getDialog() is null when the fragment is not shown as a dialog, hence the check; when it
        // is shown as one, a tap outside cancels it.
        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(true);
        View view = View.inflate(getActivity(), R.layout.wheel_date_picker_deallib, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViewById(view);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Copying the current attributes first keeps the window's other settings, so only width
        // and height change.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Filling waits until here because the adapters need mContext, set just above, and the
        // wheels bound in onViewCreated.
        initWheelData();
    }

    private void findViewById(View view) {
        yearView = (WheelView) view.findViewById(R.id.year);
        monthView = (WheelView) view.findViewById(R.id.month);
        dayView = (WheelView) view.findViewById(R.id.day);
        hourView = (WheelView) view.findViewById(R.id.time);
        minView = (WheelView) view.findViewById(R.id.min);

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.submit).setOnClickListener(this);

    }

    private void initWheelData() {
        //取年月日时分
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        /**
         * 年
         */
        NumericWheelAdapter yearWheelAdapter = new NumericWheelAdapter(mContext, minYear, maxYear);

        yearWheelAdapter.setLabel("年");
        yearView.setViewAdapter(yearWheelAdapter);
        yearView.setCyclic(true);
        // The wheel index is the year minus minYear, so item k shows minYear plus k.
        yearView.setCurrentItem(year - minYear);
        yearView.setVisibleItems(7);
        yearView.addScrollingListener(scrollListener);
        /**
         * 月
         */
        NumericWheelAdapter monthWheelAdapter = new NumericWheelAdapter(mContext, 1, 12, "%02d");
        monthWheelAdapter.setLabel("月");
        monthView.setViewAdapter(monthWheelAdapter);
        monthView.setCyclic(true);
        // Calendar.MONTH is 0-based and the wheel starts at 1, so the index lines up with no
        // shift: index 0 shows 01.
        monthView.setCurrentItem(month);
        monthView.setVisibleItems(7);
        monthView.addScrollingListener(scrollListener);
        /**
         * 日
         */
        // Calendar.MONTH is 0-based, getDay expects a 1-based month
        NumericWheelAdapter dayWheelAdapter = new NumericWheelAdapter(mContext, 1, getDay(year, month + 1), "%02d");
        dayWheelAdapter.setLabel("日");
        dayView.setViewAdapter(dayWheelAdapter);
        dayView.setCyclic(true);
        // The day wheel also starts at 1, so its index is the day minus 1.
        dayView.setCurrentItem(day - 1);
        dayView.setVisibleItems(7);
        dayView.addScrollingListener(scrollListener);

        if (hasSelectTime) {
            /**
             * 时
             */
            NumericWheelAdapter hoursWheelAdapter = new NumericWheelAdapter(mContext, 0, 23, "%02d");
            hoursWheelAdapter.setLabel("时");
            hourView.setViewAdapter(hoursWheelAdapter);
            hourView.setCyclic(true);
            hourView.setCurrentItem(hour);
            hourView.setVisibleItems(7);
            hourView.addScrollingListener(scrollListener);
            /**
             * 分钟
             */
            NumericWheelAdapter minsWheelAdapter = new NumericWheelAdapter(mContext, 0, 59, "%02d");
            minsWheelAdapter.setLabel("分");
            minView.setViewAdapter(minsWheelAdapter);
            minView.setCyclic(true);
            minView.setCurrentItem(minute);
            minView.setVisibleItems(7);
            minView.addScrollingListener(scrollListener);

            hourView.setVisibility(View.VISIBLE);
            minView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Instance field set when the fragment is constructed, so it exists before initWheelData
     * attaches it.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Turns wheel positions back into values, for example month index 1 becomes month 2,
            // then resizes the day wheel for that year and month.
            int n_year = yearView.getCurrentItem() + minYear;
            int n_month = monthView.getCurrentItem() + 1;
            initDay(n_year, n_month);
        }
    };

    /**
     * Only the adapter is replaced; the day wheel's current item is left as it was.
     */
    private void initDay(int year, int month) {
        NumericWheelAdapter dayWheelAdapter = new NumericWheelAdapter(mContext, 1, getDay(year, month), "%02d");
        dayWheelAdapter.setLabel("日");
        dayView.setViewAdapter(dayWheelAdapter);
    }

    // Number of days in the given month (month is 1-based)
    private int getDay(int year, int month) {

        Calendar cal = Calendar.getInstance();
        // Day 1 is set so that the current day, such as 31, cannot roll a shorter target month
        // into the next one before its length is read; month 2 then gives 29 in a leap year and 28
        // otherwise.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        int dateOfMonth = cal.getActualMaximum(Calendar.DATE);
        return dateOfMonth;
    }

    @Override
    public void onClick(View v) {
        // On submit, getTime passes the result to the callback before the dialog is dismissed;
        // every other click only dismisses.
        switch (v.getId()) {
            case R.id.submit:
                //选择后的结果
                getTime();

                dismiss();
                break;
            case R.id.cancel:
                //取消
                dismiss();
                break;
            default:
                dismiss();
                break;

        }
    }

    /**
     * Builds the result from wheel positions and pads month, day, hour and minute to two digits:
     * month index 2 gives 03, and day index 9 gives 10.
     */
    private String getTime() {
        String hour = "";
        String minute = "";
        // Evaluation runs left to right, so the ints are added before the string is appended:
        // index 5 gives 2005.
        String year = yearView.getCurrentItem() + minYear + "";
        String month = "";
        if ((monthView.getCurrentItem() + 1) < 10) {
            month = "0" + (monthView.getCurrentItem() + 1);
        } else {
            month = "" + (monthView.getCurrentItem() + 1);
        }
        String day = "";
        if ((dayView.getCurrentItem() + 1) < 10) {
            day = "0" + (dayView.getCurrentItem() + 1);
        } else {
            day = "" + (dayView.getCurrentItem() + 1);
        }
        String strTime;
        // With time, the format is year/month/day hour:minute; without it, only year/month/day,
        // and hour and minute stay empty strings.
        if (hasSelectTime) {
            if ((hourView.getCurrentItem()) < 10) {
                hour = "0" + hourView.getCurrentItem();
            } else {
                hour = "" + hourView.getCurrentItem();
            }
            if ((minView.getCurrentItem()) < 10) {
                minute = "0" + minView.getCurrentItem();
            } else {
                minute = "" + minView.getCurrentItem();
            }
            strTime = year + "/" + month + "/" + day + " " + hour + ":" + minute;
        } else {
            strTime = year + "/" + month + "/" + day;
        }

        timeBean = new TimeBean(year, month, day, hour, minute, strTime);
        // With no callback set, the result is kept only in timeBean.
        if (mSelectCallBack != null) {
            mSelectCallBack.callBack(timeBean);
        }
        return strTime;
    }

    /**
     * Because the instance is shared, each call replaces any callback set earlier.
     */
    public void setSelectCallBack(SelectCallBack mSelectCallBack) {
        this.mSelectCallBack = mSelectCallBack;
    }

    public interface SelectCallBack {
        void callBack(TimeBean timeBeans);
    }

    /**
     * 年份范围为2000至2050
     */
    private int minYear = 2000,//默认开始年份
            maxYear = 2050;//默认结束年份

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared field makes the next getInstance create a new fragment.
        if (discountDateSelectFragment != null)
            discountDateSelectFragment = null;
    }
}
