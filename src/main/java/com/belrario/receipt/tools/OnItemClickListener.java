package com.belrario.receipt.tools;

/**
 * 点击事件监听
 *
 */
public interface OnItemClickListener {

	/**
	 * 蓝牙点击事件
	 */
	public void onItemClick(int position);

	/**
	 * 价格点击事件
	 */
	public void onItemPrice();
}
