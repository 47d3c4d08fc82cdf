/*
 * Supplies one share-target row per entry of two parallel arrays, names and icons, and getCount
 * comes from the names. getView reuses convertView and fills in the icon and title found at the
 * same index.
 */
package com.custom.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.ui.library.R;

/**
 * 分享框里的分享目标，顺序与 ShareDialog.share(position) 对应：
 * 0 微信好友，1 QQ好友，2 短信，3 QQ，4 QQ空间，5 腾讯微博
 */
public class ShareDialogAdapter extends BaseAdapter {
	private static String[] shareNames = {"微信好友", "QQ好友", "短信", "QQ", "QQ空间", "腾讯微博"};
	/**
	 * Must match shareNames in length and order; index 3 reuses the icon of index 1.
	 */
	private int[] shareIcons = {R.mipmap.share_to_wx_friend_icon, R.mipmap.share_to_qq_friend_icon, R.mipmap.share_to_sms_icon,
			R.mipmap.share_to_qq_friend_icon, R.mipmap.share_to_qzone_icon, R.mipmap.share_to_weibo_icon};
	private LayoutInflater inflater;

	public ShareDialogAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return shareNames.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the target's display name; the item id is just the position.
		return shareNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when there is no recycled row; a reused row has its icon and title
		// overwritten below.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.share_item, parent, false);
		}
		ImageView shareIcon = (ImageView) convertView.findViewById(R.id.share_icon);
		TextView shareTitle = (TextView) convertView.findViewById(R.id.share_title);
		shareIcon.setImageResource(shareIcons[position]);
		shareTitle.setText(shareNames[position]);
		return convertView;
	}
}
