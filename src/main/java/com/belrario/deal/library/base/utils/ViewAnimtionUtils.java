/*
 * Builds 300 ms alpha and vertical-translate animations for showing and hiding an overlay.
 */
package com.belrario.deal.library.base.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 弹出层的进出动画：背景渐变和面板上下平移
 */
public class ViewAnimtionUtils {

    private static final int DURATION = 300;

    /**
     * 透明度从 fromAlpha 变到 toAlpha，fillAfter 为 true 时停在结束状态
     */
    public static Animation createAlphaAnimation(float fromAlpha, float toAlpha, boolean fillAfter) {
        AlphaAnimation an = new AlphaAnimation(fromAlpha, toAlpha);
        an.setDuration(DURATION);
        // Without fillAfter, the view snaps back to its original state when the animation ends.
        an.setFillAfter(fillAfter);
        return an;
    }

    /**
     * 纵向平移，fromY、toY 为自身高度的倍数（1 为整个移出底部，0 为原位）
     */
    public static Animation createTranslationAnimation(float fromY, float toY, boolean fillAfter) {
        // The X offsets are 0, so the view only moves vertically. Y is measured in multiples of
        // the view's own height: 1 → 0 slides in from below, and 0 → 1 slides out.
        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        an.setDuration(DURATION);
        an.setFillAfter(fillAfter);
        return an;
    }
}
