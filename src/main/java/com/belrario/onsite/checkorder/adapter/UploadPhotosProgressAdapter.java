/*
 * Shows the upload state of a list of house photos. Each row has a thumbnail loaded from the
 * photo's local file, its parent type name, a size or status text, and a progress bar. refresh
 * swaps in a new list and redraws. getCount, getItem, getItemId and getView all read the current
 * list directly, so it must not be null. getView finds each child view through ViewHolder.get on
 * the row, not through a holder kept in a field.
 */
package com.belrario.onsite.checkorder.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrario.deal.library.base.adapter.ViewHolder;
import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.entities.HousePhotos;
import com.belrario.onsite.util.FileUtils;
import com.belrario.onsite.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.List;

/******************************************************************************************************************
 * 功能：订单照片上传Adapter
 **************************************************************************************************************/
public class UploadPhotosProgressAdapter extends BaseAdapter {
    private Context context;
    private List<HousePhotos> housePhotosList;
    private DisplayImageOptions options;

    public UploadPhotosProgressAdapter(Context context, List<HousePhotos> housePhotosList) {
        this.context = context;
        this.housePhotosList = housePhotosList;
        // The display options are fetched once in the constructor and reused for every thumbnail.
        this.options = ImageOptions.getPicOptions();
    }

    @Override
    public int getCount() {
        return housePhotosList.size();
    }

    /**
     * Stores the given list itself, then triggers a redraw from it.
     */
    public void refresh(List<HousePhotos> list) {
        this.housePhotosList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return housePhotosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HousePhotos housePhoto = housePhotosList.get(position);

        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the parent's layout params
            // without adding the row to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upload_photos_progress, parent, false);
        }
        ImageView imgUpload = (ImageView) ViewHolder.get(convertView, R.id.img_upload);
        TextView typeUpload = (TextView) ViewHolder.get(convertView, R.id.type_upload);
        TextView sizeUpload = (TextView) ViewHolder.get(convertView, R.id.size_upload);
        ProgressBar pbUpload = (ProgressBar) ViewHolder.get(convertView, R.id.pb_upload);
        ImageLoader.getInstance().displayImage(String.format("file://%s", housePhoto.getPhotoPath()), imgUpload, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }
        });
        typeUpload.setText(housePhoto.getParentTypeName());
        // An uploadSize of 0 or less shows the waiting text. Otherwise, progress of 100 or more
        // shows the done text, and anything lower shows the bytes sent over the file's size, both
        // formatted by FileUtils.formatFileSize.
        if (housePhoto.getUploadSize() > 0) {
            if (housePhoto.getProgress() >= 100) {
                sizeUpload.setText("已完成");
            } else {
                // File.length gives 0 when the file does not exist, so a missing photo shows a
                // total of zero.
                long imgSize = new File(housePhoto.getPhotoPath()).length();
                sizeUpload.setText(String.format("%s/%s", FileUtils.formatFileSize(housePhoto.getUploadSize()), FileUtils.formatFileSize(imgSize)));
            }
        } else {
            sizeUpload.setText("等待中");
        }
        // The bar appears only for progress above zero. Rows at zero set GONE explicitly, because
        // a recycled row may still show a bar.
        if (housePhoto.getProgress() > 0) {
            pbUpload.setVisibility(View.VISIBLE);
            pbUpload.setProgress(housePhoto.getProgress());
        } else {
            pbUpload.setVisibility(View.GONE);
        }


        return convertView;
    }
}
