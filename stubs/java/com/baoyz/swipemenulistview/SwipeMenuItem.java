// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: one menu button: its title, title size and colour,
// background (a drawable or colour resource) and width in pixels.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    private String title;
    private int titleSize;
    private int titleColor;
    private int background;
    private int width;

    public SwipeMenuItem(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setBackground(int resId) {
        this.background = resId;
    }

    public int getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
