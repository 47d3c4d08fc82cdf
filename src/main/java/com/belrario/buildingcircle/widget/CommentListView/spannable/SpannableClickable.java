/*
 * Abstract clickable span that draws its text in a fixed color with no underline; subclasses
 * supply onClick.
 */
package com.belrario.buildingcircle.widget.CommentListView.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 评论里的人名：指定颜色、无下划线
 */
public abstract class SpannableClickable extends ClickableSpan {
    private int textColor;

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline first, and the two lines after it
        // override both.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
