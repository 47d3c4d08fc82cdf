/*
 * Setup hooks for a fragment: one receives its root view, one loads data.
 */
package com.belrario.onsite.uibase.interf;

import android.view.View;

/**
 * Description: 基类超类fragment
 */
public interface BaseFragmentInterface {
  void initView(View view);
  void initData();
}
