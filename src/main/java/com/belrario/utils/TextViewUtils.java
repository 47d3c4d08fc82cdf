/*
 * Toggles fake bold on a text view's paint, which thickens the strokes as the text is drawn
 * instead of switching to a bold typeface.
 */
package com.belrario.utils;

import android.text.TextPaint;
import android.widget.RadioButton;
import android.widget.TextView;

public class TextViewUtils {
    public static void setBoldText(TextView tv) {
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(true);
    }

    public static void setBoldText(TextView tv, boolean isBold) {
        // The view is not invalidated here, so the change may appear only on the next redraw.
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(isBold);
    }

    public static void setBoldRadioButton(RadioButton ra, boolean isBold) {
        TextPaint tp = ra.getPaint();
        tp.setFakeBoldText(isBold);
    }
}
