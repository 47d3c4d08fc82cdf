/*
 * Supplies a tab's title and drawable resource ids for its selected and unselected icons.
 */
package com.common.ui.library.widget.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    @DrawableRes int getTabSelectedIcon();
    @DrawableRes int getTabUnselectedIcon();
    String getTabTitle();
}
