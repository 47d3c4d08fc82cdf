/*
 * Setup hooks for a screen: one builds views, one loads data.
 */
package com.belrario.onsite.uibase.interf;

/**
 * Description: 基类超类类
 */
public interface BaseViewInterface {
  void initView();
  void initData();
}
