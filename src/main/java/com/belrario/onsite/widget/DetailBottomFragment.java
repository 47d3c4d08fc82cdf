/*
 * Shows a bottom menu with up to three attachment upload buttons plus cancel, reusing the photo
 * selection layout with its labels replaced. The type argument read in onAttach decides which
 * buttons are visible. Each tap reports a choice number to the listener and closes the menu.
 */
package com.belrario.onsite.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.belrario.onsite.R;

public class DetailBottomFragment extends BaseDialogFragment  {

	public static final int FROM_ALBUM_CODE = 1;
	public static final int FROM_TAKE_PHOTOS_CODE = 2;
	OnPhotoListItemClickListener lisitener = null;

	private int type;
	public DetailBottomFragment() {
		// Layout type 2 makes the panel wrap its content at the bottom of the screen.
		setLayoutParamsType(2);
		setCancelableOnTouchOutside(true);
	}

	public void setOnPhotoListItemClickListener(
			OnPhotoListItemClickListener lisitener) {
		this.lisitener = lisitener;
	}

	public interface OnPhotoListItemClickListener {
		public void onItem(int choice);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		type = getArguments().getInt("type");
	}

	@Override
	public View createContentView() {
		View mMenuView = inflater
				.inflate(R.layout.window_photo_select, null);
		Button select_from_take_photos = (Button) mMenuView
				.findViewById(R.id.select_from_take_photos);
		Button select_from_phone = (Button) mMenuView
				.findViewById(R.id.select_from_phone);
		Button btnPhone = (Button) mMenuView
		.findViewById(R.id.btnPhone);
		Button select_cancel = (Button) mMenuView
				.findViewById(R.id.select_cancel);
		
		select_from_take_photos.setText("上传看房附件");
		select_from_phone.setText("上传团购附件");
		btnPhone.setText("上传认购书附件");

		select_from_take_photos.setOnClickListener(this);
		select_from_phone.setOnClickListener(this);
		btnPhone.setOnClickListener(this);
		select_cancel.setOnClickListener(this);
		// Type 1 shows one upload button, 2 shows two and 3 shows all three. Any other value
		// leaves the visibility set in the layout file.
		if (type == 1) {
			select_from_take_photos.setVisibility(View.VISIBLE);
			select_from_phone.setVisibility(View.GONE);
			btnPhone.setVisibility(View.GONE);
		} else if (type == 2) {
			
			select_from_take_photos.setVisibility(View.VISIBLE);
			select_from_phone.setVisibility(View.VISIBLE);
			btnPhone.setVisibility(View.GONE);
			
		} else if (type == 3) {
			
			select_from_take_photos.setVisibility(View.VISIBLE);
			select_from_phone.setVisibility(View.VISIBLE);
			btnPhone.setVisibility(View.VISIBLE);
		}

		return mMenuView;
	}

	@Override
	public void onClick(View v) {
		// A background tap closes the menu without calling the listener.
		if (v.getId() == BG_VIEW_ID) {
			dismiss();
		} else {
			// The three upload buttons map to choices 0, 1 and 2, and cancel maps to -1. Every
			// handled tap closes the menu, whether or not a listener is set.
			switch (v.getId()) {
			case R.id.select_from_take_photos:
				if (lisitener != null) {
					lisitener.onItem(0);
				}
				dismiss();
				break;
			case R.id.select_from_phone:
				if (lisitener != null) {
					lisitener.onItem(1);
				}
				dismiss();
				break;
			case R.id.btnPhone:
				if (lisitener != null) {
					lisitener.onItem(2);
				}
				dismiss();
				break;
			case R.id.select_cancel:
				if (lisitener != null) {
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
