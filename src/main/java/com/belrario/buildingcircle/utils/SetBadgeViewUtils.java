/*
 * Shows an unread count on a badge view or hides the badge.
 */
package com.belrario.buildingcircle.utils;

import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

/**
 * 未读数角标
 */
public class SetBadgeViewUtils {

    /**
     * 大于 0 时显示数字（超过 99 显示 99+），否则隐藏
     */
    public static void setFrameBGABadgeTextView(BGABadgeTextView badgeView, int count) {
        if (badgeView == null) {
            // A null view is ignored.
            return;
        }
        if (count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            // For example, 5 shows 5 and 120 shows 99+.
            badgeView.showTextBadge(count > 99 ? "99+" : String.valueOf(count));
        } else {
            badgeView.hiddenBadge();
        }
    }
}
