/*
 * Shows a dialog menu with three buttons (take a photo, pick from the phone, or cancel) and
 * reports the choice to one registered listener as an integer code before dismissing itself. The
 * take-photo choice only goes through while external storage is mounted. Otherwise a toast is
 * shown and the dialog stays open.
 */
package com.belrario.deal.library.base.widget;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.belrario.deal.library.R;

public class PhotoSelectFragment extends BaseDialogFragment{

    public final static int FROM_ALBUM_CODE = 1;
    public final static int FROM_TAKE_PHOTOS_CODE = 2;

    OnPhotoListItemClickListener lisitener = null;

    /**
     * Replaces any earlier listener. With null, the buttons still dismiss the dialog but report
     * nothing.
     */
    public void setOnPhotoListItemClickListener(OnPhotoListItemClickListener lisitener) {
        this.lisitener = lisitener;
    }

    public PhotoSelectFragment() {
        setLayoutParamsType(2);
        setCancelableOnTouchOutside(true);
    }

    @Override
    public View createContentView() {
        View mMenuView = inflater.inflate(R.layout.window_photo_select_deallib, null);
        mMenuView.findViewById(R.id.select_from_take_photos).setOnClickListener(this);
        mMenuView.findViewById(R.id.select_from_phone).setOnClickListener(this);
        mMenuView.findViewById(R.id.select_cancel).setOnClickListener(this);
        return mMenuView;
    }

    @Override
    public void onClick(View v) {
        // A tap on the background view closes the dialog without calling the listener, whereas the
        // cancel button reports -1 first.
        if(v.getId() == BG_VIEW_ID ){
            dismiss();
        }else if(v.getId() == R.id.select_from_take_photos){
            // Without mounted storage, neither the listener nor dismiss is reached, so the user
            // can still choose another option.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                if(lisitener!=null){
                    lisitener.onItem(0);
                }
                dismiss();
            }else {
                Toast.makeText(context, "缺少SD卡，无法存储相片", Toast.LENGTH_LONG)
                        .show();
            }
        }else if(v.getId() == R.id.select_from_phone){
            if(lisitener!=null){
                lisitener.onItem(1);
            }
            dismiss();
        }else if(v.getId() == R.id.select_cancel){
            if(lisitener!=null){
                lisitener.onItem(-1);
            }
            dismiss();
        }
    }

    public interface OnPhotoListItemClickListener{
        void onItem(int position);
    }
}
