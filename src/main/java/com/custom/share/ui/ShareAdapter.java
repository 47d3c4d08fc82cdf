/*
 * Supplies the rows of a share-target list. The first five rows show an icon and a name, and the
 * last row shows only a second text label. getView picks one of three fillings by position. It
 * shows or hides the icon, title, second title and divider line, and gives the first row and the
 * middle rows different backgrounds.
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

public class ShareAdapter extends BaseAdapter {
	/**
	 * Six labels, one per row. getCount uses this length, so index 5 is the text-only last row.
	 */
	private static String[] shareNames = {"微信好友","微信朋友圈","QQ好友","新浪微博","QQ空间","短信发送给朋友"};
	/**
	 * Five icons, read only for positions 0 to 4. The text-only last row never indexes this array,
	 * so it needs no sixth entry.
	 */
	private int[] shareIcons = {R.mipmap.share_to_wx_friend_icon,R.mipmap.share_to_wx_circle_icon,R.mipmap.share_to_qq_friend_icon,R.mipmap.share_to_weibo_icon,R.mipmap.share_to_qzone_icon};
	private LayoutInflater inflater;
	private Context context;

	public ShareAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return shareNames.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The last row is always inflated fresh instead of reused. Its branch sets no background,
		// so a recycled view would keep another row's colour.
		if(null == convertView || position == shareNames.length - 1){
			convertView = inflater.inflate(R.layout.share_item, null);
		}
		ImageView shareIcon = (ImageView) convertView.findViewById(R.id.share_icon);
		TextView shareTitle = (TextView) convertView.findViewById(R.id.share_title);
		TextView shareTitle2 = (TextView) convertView.findViewById(R.id.share_title2);
		View line = convertView.findViewById(R.id.line);
		// Each branch sets the visibility of every view it touches, because a recycled view may
		// come from a row with a different layout state.
		if(position == 0){
			line.setVisibility(View.VISIBLE);
			shareTitle.setText(shareNames[position]);
			shareTitle.setVisibility(View.VISIBLE);
			shareTitle2.setVisibility(View.GONE);
			shareIcon.setImageResource(shareIcons[position]);
			shareIcon.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.color_FF6BC40A));
		}else if(position == shareNames.length - 1){
			shareTitle.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			shareIcon.setVisibility(View.GONE);
			shareTitle2.setText(shareNames[position]);
			shareTitle2.setVisibility(View.VISIBLE);
		}else{
			line.setVisibility(View.VISIBLE);
			shareTitle.setText(shareNames[position]);
			shareTitle.setVisibility(View.VISIBLE);
			shareTitle2.setVisibility(View.GONE);
			shareIcon.setImageResource(shareIcons[position]);
			shareIcon.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.color_E62C4156));
		}
		return convertView;
	}

}
