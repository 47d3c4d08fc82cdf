/*
 * Receives the position of a tab when it is selected or reselected.
 */
package com.common.ui.library.widget.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
