/*
 * Handles touches on a comment TextView. On press it looks for a ClickableSpan under the finger:
 * if one is found it records and highlights that span, otherwise it tints the whole TextView. On
 * release the recorded span's onClick fires, and release and cancel both clear the press state.
 * isPassToTv, set on every press, tells the caller whether the press missed every span, so the row
 * should handle the click.
 */
package com.belrario.buildingcircle.widget.CommentListView.spannable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论行的点击分派：按在人名上时由人名处理（按下时加背景色），
 * 按在其他地方时 isPassToTv() 为 true，点击交给整行
 */
public class CircleMovementMethod extends LinkMovementMethod {
    private final int clickableSpanBgColor;
    private final int textViewBgColor;
    private ClickableSpan mClickLink;
    private BackgroundColorSpan mBgSpan;
    /**
     * Starts true, so before any press the click belongs to the row.
     */
    private boolean isPassToTv = true;

    public CircleMovementMethod(int clickableSpanBgColor, int textViewBgColor) {
        this.clickableSpanBgColor = clickableSpanBgColor;
        this.textViewBgColor = textViewBgColor;
    }

    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point to text-layout coordinates by removing padding and adding
            // scroll, so the offset lookup matches the rendered text.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // If the text has no layout yet, no span is found and the press counts as outside any
            // name.
            ClickableSpan[] links = new ClickableSpan[0];
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // Passing the same start and end returns the spans covering that offset. When
                // several overlap, only the first is used.
                links = buffer.getSpans(off, off, ClickableSpan.class);
            }
            if (links.length > 0) {
                isPassToTv = false;
                mClickLink = links[0];
                // A new highlight span is made on each press and kept in mBgSpan, so clear removes
                // exactly this one.
                mBgSpan = new BackgroundColorSpan(clickableSpanBgColor);
                buffer.setSpan(mBgSpan, buffer.getSpanStart(mClickLink), buffer.getSpanEnd(mClickLink),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(mClickLink), buffer.getSpanEnd(mClickLink));
            } else {
                isPassToTv = true;
                widget.setBackgroundColor(textViewBgColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // mClickLink is set only when the press landed on a span, so a press elsewhere fires
            // nothing here.
            if (mClickLink != null) {
                mClickLink.onClick(widget);
            }
            clear(widget, buffer);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clear(widget, buffer);
        }
        // Returns true to consume the event for a span press, and false to let the row handle it.
        return isPassToTv ? false : true;
    }

    /**
     * Undoes the press state by removing the highlight span, forgetting the link and clearing the
     * selection. It then sets the background to fully transparent, which replaces whatever
     * background the TextView had.
     */
    private void clear(TextView widget, Spannable buffer) {
        if (mBgSpan != null) {
            buffer.removeSpan(mBgSpan);
            mBgSpan = null;
        }
        mClickLink = null;
        Selection.removeSelection(buffer);
        widget.setBackgroundColor(0x00000000);
    }
}
