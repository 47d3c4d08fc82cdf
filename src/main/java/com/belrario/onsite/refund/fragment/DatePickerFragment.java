/*
 * Shows a date picker dialog that opens on today's date. When the user confirms, it writes the
 * chosen date into a caller-supplied TextView as year年month月day日. If the choice is earlier than
 * today, it clears that view and shows a toast instead. setTextView must be called before the user
 * confirms a date, because onDateSet writes to that field without a null check.
 */
package com.belrario.onsite.refund.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.belrario.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * Stays null until setTextView is called.
     */
    private TextView textView;

    /**
     * 创建一个新的示例 DatePickerDialog 返回它。
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用当前日期作为默认日期选择器

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog expects, so
        // the value is passed on unchanged.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // 创建一个新的实例 DatePickerDialog 并且回归它
        DatePickerDialog dialog=new DatePickerDialog(getActivity(), this, year, month, day);
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so picking the third month gives 2 here and 3月 on screen.
        int monthO=monthOfYear+1;
        final Calendar c = Calendar.getInstance();
        int currentyear = c.get(Calendar.YEAR);
        int currentmonth = c.get(Calendar.MONTH);
        int currentday = c.get(Calendar.DAY_OF_MONTH);
        // Both dates go through the same constructor with the time left at zero, so only their
        // order matters. Picking today gives two equal dates, before() is false, and the date is
        // accepted.
        Date dateSelect=new Date(year, monthOfYear, dayOfMonth);
        Date dateCurrent = new Date(currentyear, currentmonth, currentday);
        if (dateSelect.before(dateCurrent)){
            ToastUtil.showSingletonToast(getActivity(),"选择的日期不能早于今天");
            textView.setText("");
        }else{
            textView.setText(year + "年" + (monthO) + "月" + dayOfMonth + "日");
        }
    }
    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
