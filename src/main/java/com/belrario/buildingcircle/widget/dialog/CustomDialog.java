/*
 * Builds a confirmation dialog from the layout_common_dialog layout. The Builder collects the
 * title, body, button texts, optional button colors, a single-button flag and a listener; create()
 * then inflates the layout, binds its views, applies visibility, text and colors, makes the
 * Builder the click handler of both buttons, and returns a dialog the back key cannot cancel.
 * CustomDialog itself only forwards its constructors to Dialog.
 */
package com.belrario.buildingcircle.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrario.buildingcircle.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
	protected CustomDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	// 两个按钮的事件监听接口
	public interface DialogOnItemClickListener {
		void lefrClick();//左边点击
		void rightClick();//右边点击
	}

	public static class Builder implements View.OnClickListener {
		private TextView title;
		private Button leftbtn;
		private Button rightbtn;
		private TextView bodys;//中间展示内容
		private String titleStr;//标题
		private String bodysStr;//内容
		private String leftbtnStr;//左边按钮
		private String  rightbtnStr;//右边按钮
		/**
		 * A value of 0 keeps the button's text color from the layout; any other value is used as a
		 * color resource id.
		 */
		private int leftbtnColorId=0;//左边按钮颜色
		private int  rightbtnColorId=0;//右边按钮颜色
		private boolean isSingle=false;//单按钮
		private View lineView;
		private Context context;
		private DialogOnItemClickListener  mItemClickListener;
		/**
		 * Each create() call replaces this reference, and onClick dismisses whichever dialog was
		 * created last.
		 */
		private CustomDialog dialog;

		public Builder(Context context) {
			this.context = context;
		}
		/** 设置右边按钮*/
		public Builder setRightbtnStr(String rightbtnStr) {
			this.rightbtnStr = rightbtnStr;
			return this;
		}
		/** 设置标题*/
		public Builder setTitleStr(String titleStr) {
			this.titleStr = titleStr;
			return this;
		}
		/** 设置内容*/
		public Builder setBodysStr(String bodysStr) {
			this.bodysStr = bodysStr;
			return this;
		}
		/** 设置左边按钮*/
		public Builder setLeftbtnStr(String leftbtnStr) {
			this.leftbtnStr = leftbtnStr;
			return this;
		}
		public Builder setContext(Context context) {
			this.context = context;
			return this;
		}
		public Builder isSingle(boolean isSingle) {
			this.isSingle = isSingle;
			return this;
		}
		public Builder setLeftBtnColor(Integer colorId) {
			this.leftbtnColorId = colorId;
			return this;
		}
		public Builder setrRightBtnColor(Integer colorId) {
			this.rightbtnColorId = colorId;
			return this;
		}
		/**设置一个事件监听*/
		public Builder setOnClickListener(DialogOnItemClickListener itemClickListener) {
			this.mItemClickListener = itemClickListener;
			return this;
		}
		public CustomDialog create() {
			// Needs a non-null context, supplied through the constructor or setContext, before
			// create() is called.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// dialog自定义样式
			dialog = new CustomDialog(context, R.style.AlertDialogStyle);
			View layout = inflater.inflate(R.layout.layout_common_dialog, null);
			dialog.addContentView(
					layout,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			findViewById(layout);
			initView();
			initListener();
			dialog.setContentView(layout);
			// The dialog closes only through dismiss(): onClick calls it only when a listener is
			// set, so without a listener neither button closes the dialog.
			dialog.setCancelable(false);//返回键不能取消Dailog
			return dialog;
		}
		/** 初始化UI*/
		private void findViewById(View layout) {
			title = (TextView)layout.findViewById(R.id.title);
			leftbtn=(Button)layout.findViewById(R.id.leftbtn);
			rightbtn=(Button)layout.findViewById(R.id.rightbtn);
			bodys= (TextView)layout.findViewById(R.id.bodys);
			lineView = (View)layout.findViewById(R.id.view_lien);

		}
		/** 初始化标题，内容等样式*/
		private void initView(){
			/** 标题*/
			if (!TextUtils.isEmpty(titleStr)) {
				title.setVisibility(View.VISIBLE);
				title.setText(titleStr);
			} else {
				title.setVisibility(View.GONE);
			}
			/** 内容*/
			if (!TextUtils.isEmpty(bodysStr)) {
				bodys.setVisibility(View.VISIBLE);
				bodys.setText(bodysStr);
			} else {
				bodys.setVisibility(View.GONE);
			}	
			/** 左边文字颜色*/
			if(leftbtnColorId!=0){
				leftbtn.setTextColor(context.getResources().getColor(leftbtnColorId));
			}
			/**右边文字颜色 */
			if(rightbtnColorId!=0){
				rightbtn.setTextColor(context.getResources().getColor(rightbtnColorId));
			}
			/** 是否是一个按钮*/
			if(isSingle){
				lineView.setVisibility(View.GONE);
				leftbtn.setVisibility(View.VISIBLE);
				rightbtn.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(leftbtnStr)) {
					leftbtn.setText(leftbtnStr);
				}else  if(!TextUtils.isEmpty(rightbtnStr)) {
					leftbtn.setText(rightbtnStr);
				}
				leftbtn.setBackgroundResource(R.drawable.alertdialog_single_selector);
			}else{
				lineView.setVisibility(View.VISIBLE);
				/** 左边*/
				if(!TextUtils.isEmpty(leftbtnStr)) {
					leftbtn.setVisibility(View.VISIBLE);
					leftbtn.setText(leftbtnStr);
					leftbtn.setBackgroundResource(R.drawable.alertdialog_left_selector);
				}else{
					leftbtn.setVisibility(View.GONE);
				}
				/** 右边*/
				if(!TextUtils.isEmpty(rightbtnStr)) {
					rightbtn.setVisibility(View.VISIBLE);
					rightbtn.setText(rightbtnStr);
					rightbtn.setBackgroundResource(R.drawable.alertdialog_right_selector);
				}else{
					rightbtn.setVisibility(View.GONE);
				}
			}

		}
		/** 添加事件监听*/
		private void initListener(){
			leftbtn.setOnClickListener(this);
			rightbtn.setOnClickListener(this);
		}
		@Override
		public void onClick(View v) {
			// Matched by view id, so only the layout's leftbtn and rightbtn trigger the listener,
			// and the dialog is dismissed right after the listener call.
			if (v.getId() == R.id.leftbtn) {
				if(mItemClickListener!=null){
					mItemClickListener.lefrClick();
					dialog.dismiss();
				}
			}else if(v.getId() == R.id.rightbtn){
				if(mItemClickListener!=null){
					mItemClickListener.rightClick();
					dialog.dismiss();
				}
			}
		}
	}

}
