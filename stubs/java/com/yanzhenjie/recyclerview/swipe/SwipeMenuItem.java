// Stand-in for the 1.0.x API of yanzhenjie's SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe), which no registry serves: one menu button: background (drawable or colour
// resource), text, text colour and size (sp), width and height in pixels (or a LayoutParams constant).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.ViewGroup;

public class SwipeMenuItem {
    private int background;
    private String text;
    private int textColor;
    private int textSize;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        this.background = resId;
        return this;
    }

    public int getBackground() {
        return background;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
