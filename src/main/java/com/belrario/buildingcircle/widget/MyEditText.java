/*
 * EditText that, after its normal drawing, draws one horizontal rule under each text line. The
 * line color and stroke width default to blue and 0.5 and can be changed through the constructor
 * or the setters. The setters do not call invalidate, so a new value first shows on the next
 * redraw.
 */
package com.belrario.buildingcircle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;

/**
 *
 * 底部带线的edittext
 */

public class MyEditText extends EditText {


	private int lineColor = Color.BLUE;
	private float lineWidth = 0.5F;

	public MyEditText(Context context) {

		super(context);

	}
    public MyEditText(Context context, int lineColor, float lineWidth) {

		super(context);
		this.lineColor = lineColor;
		this.lineWidth = lineWidth;
	}


	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(lineWidth);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(lineColor);

		int left = this.getPaddingLeft();
		int right = this.getPaddingRight();
		int top = this.getPaddingTop();

		int getlineCount = getLineCount();
		float textSize = getTextSize();
		// The rules start a sixth of the text size below the top padding. Example: top padding 10,
		// text size 36 and line height 48 put the first rule at 10+6+48=64 and the second at 112.
		float top2 = top + textSize/6.0F;

		float lineHeight = getLineHeight();

		// 每一行文字下方画一条线
		for (int i = 1; i <= getlineCount; i++) {

			canvas.drawLine(left, top2+i*lineHeight, getWidth() - right, top2+i*lineHeight, mPaint);

		}




	}


	public int getLineColor() {
		return lineColor;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}
}
