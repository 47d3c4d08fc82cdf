/*
 * Page base class whose only addition is a public Context field that points at the activity
 * itself.
 */
package com.belrario.base.activity;

import android.content.Context;

/**
 * 页面基类：在 BaseFragmentActivity（EventBus、Activity 管理、统计、加载圈、TAG）之上提供 mContext。
 */
public class BaseActivity extends BaseFragmentActivity {

    public Context mContext = this;
}
