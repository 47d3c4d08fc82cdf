/*
 * Shows the photo source menu and reports the pick to a listener: 0 for taking a photo, 1 for
 * choosing from the phone and -1 for cancel.
 */
package com.belrario.onsite.widget;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.belrario.onsite.R;

public class PhotoSelectFragment extends BaseDialogFragment {
	
	public static final int FROM_ALBUM_CODE = 1;
	public static final int FROM_TAKE_PHOTOS_CODE = 2;
	OnPhotoListItemClickListener lisitener = null;
	
	public PhotoSelectFragment() {
		setLayoutParamsType(2);
		setCancelableOnTouchOutside(true);
	}

	public void setOnPhotoListItemClickListener(OnPhotoListItemClickListener lisitener) {
		this.lisitener = lisitener;
	}

	public interface OnPhotoListItemClickListener{
		public void onItem(int choice);
	}

	@Override
	public View createContentView() {
		View mMenuView = inflater.inflate(R.layout.window_photo_select, null);
		mMenuView.findViewById(R.id.select_from_take_photos).setOnClickListener(this);
		mMenuView.findViewById(R.id.select_from_phone).setOnClickListener(this);
		mMenuView.findViewById(R.id.select_cancel).setOnClickListener(this);
		return mMenuView;
	}

	@Override
	public void onClick(View v) {
		// A background tap closes the menu without notifying the listener, whatever the
		// outside-touch setting is.
		if (v.getId() == BG_VIEW_ID) {
			dismiss();
		} else {
			switch (v.getId()) {
			case R.id.select_from_take_photos:
				// Taking a photo needs mounted external storage. Without it, a toast is shown and
				// the menu stays open without calling the listener.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					if(lisitener != null){
						lisitener.onItem(0);
					}
					dismiss();
				} else {
					Toast.makeText(context, "缺少SD卡，无法存储相片", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.select_from_phone:
				if(lisitener != null){
					lisitener.onItem(1);
				}
				dismiss();
				break;
			case R.id.select_cancel:
				if(lisitener != null){
					lisitener.onItem(-1);
				}
				dismiss();
				break;

			default:
				break;
			}
		}
	}
}
