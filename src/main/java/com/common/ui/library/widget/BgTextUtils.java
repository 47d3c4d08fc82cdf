/*
 * Builds standalone label TextViews whose text and stroke share one parsed colour, drawn over a
 * white GradientDrawable background, and converts dp to pixels for stroke and corner sizes. Both
 * builders run the same steps in order: padding, colour, text size, background, then text. The tag
 * variant also rounds the corners and takes its text size from the caller.
 */
package com.common.ui.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

public class BgTextUtils {


    /**
     * 获取TextView通过GradientDrawable绘制的描边背景
     *
     * @param context       上下文
     * @param labelValue    标签内容
     * @param padding       文本与TextView的边距
     * @param strok_width   描边的大小
     * @param stroke_color  描边的颜色
     *
     * @return TextView控件
     */
    public static TextView createGradientText(Context context,
                                              CharSequence labelValue,
                                              int padding,
                                              int paddingtop,
                                              float strok_width,
                                              String stroke_color) {

        TextView v = new TextView(context);

        //正常状态
        v.setPadding(padding, paddingtop, padding, paddingtop);


        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // anything else, so a bad string stops here before any styling; the same value colours
        // both the text and the stroke.
        int color = Color.parseColor(stroke_color);

        v.setTextColor(color);

        // The one-argument setTextSize is in sp, so every label from this method is 10sp whatever
        // the caller wants.
        v.setTextSize(10);


        GradientDrawable gd = new GradientDrawable();

        // The cast truncates: 0.5dp is 1px at density 2.0, but 0.75 drops to 0px at density 1.5,
        // giving a stroke of zero width.
        gd.setStroke((int) dp2px(strok_width, context), color);

        gd.setColor(Color.WHITE);


        v.setBackgroundDrawable(gd);
        v.setText(labelValue);

        return v;
    }

    /**
     * 获取TextView通过GradientDrawable绘制的圆角背景
     *
     * @param context       上下文
     * @param labelValue    标签内容
     * @param padding       文本与TextView的边距
     * @param strok_width   描边的大小
     * @param stroke_color  描边的颜色
     * @param textSize  文字大小

     * @return TextView控件
     */
    public static TextView createGradientTagText(Context context,
                                                 CharSequence labelValue,
                                                 int padding,
                                                 int paddingtop,
                                                 float strok_width,
                                                 String stroke_color,
                                                 int textSize){
        TextView v = new TextView(context);

        //正常状态
        v.setPadding(padding, paddingtop, padding, paddingtop);


        int color = Color.parseColor(stroke_color);

        v.setTextColor(color);

        v.setTextSize(textSize);

        GradientDrawable gd = new GradientDrawable();

        gd.setStroke((int) dp2px(strok_width, context), color);

        // Unlike createGradientText, corners get a fixed 30dp radius, independent of text size or
        // padding.
        gd.setCornerRadius(dp2px(30f, context));

        gd.setColor(Color.WHITE);

        v.setBackgroundDrawable(gd);
        v.setText(labelValue);

        return v;
    }


    /**
     * dp值转px值
     */
    public static float dp2px(float dp, Context ctx) {

        // Multiplies by the display density, e.g. 0.5dp at density 3.0 gives 1.5px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());

    }
}
