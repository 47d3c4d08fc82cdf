/*
 * Shows a small menu screen that reports back which item to delete. The position comes from the
 * launching intent and is -1 if absent. delete returns it with result code 100; cancel, or any
 * touch no view handles, just finishes without setting a result.
 */
package com.belrario.deal.library.transactionReport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.deal.library.R;

public class ContextMenuDealLibActivity extends BaseFragmentActivity {
	private TextView mDeleteMenu, mCancelMenu;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.context_menu_deallib);
		} catch (Exception ex) {

		}
		try {
			position = getIntent().getIntExtra("position", -1);
		} catch (Exception ex) {

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	public void delete(View v) {
		setResult(100, new Intent().putExtra("position", position));
		finish();
	}

	public void cancel(View v) {
		finish();
	}
}
