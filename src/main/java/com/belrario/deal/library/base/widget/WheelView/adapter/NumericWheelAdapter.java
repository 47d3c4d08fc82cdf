/*
 * Supplies a wheel with one TextView per integer from minValue to maxValue inclusive, reusing
 * cached views where it can. Each item's text comes from getItemText, which offsets the index by
 * minValue, applies the optional format and appends the label. setLabel changes that suffix and
 * notifies every registered observer so the wheel can redraw.
 */
package com.belrario.deal.library.base.widget.WheelView.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字滚轮的数据：minValue 到 maxValue，按 format 格式化（如 "%02d"），后面接单位 label（如 "年"）
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private Context context;
    private int minValue;
    private int maxValue;
    private String format;
    /**
     * Starts empty so no suffix is appended until setLabel is called; setLabel turns null back
     * into empty.
     */
    private String label = "";
    private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    /**
     * Index 0 maps to minValue. With minValue 1 and format "%02d", index 2 gives value 3 and text
     * "03" plus the label; with no format it is plain "3".
     */
    private String getItemText(int index) {
        int value = minValue + index;
        return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // A cached TextView keeps its identity and only gets new text and padding; any other
        // cached view is replaced by a new TextView.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setText(getItemText(index));
        view.setPadding(0, 8, 0, 8);
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setText("");
        view.setPadding(0, 8, 0, 8);
        return view;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: minValue 0 and maxValue 59 give 60 items.
        return maxValue - minValue + 1;
    }
}
