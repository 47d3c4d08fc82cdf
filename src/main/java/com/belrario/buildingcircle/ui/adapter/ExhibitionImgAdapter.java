/*
 * Grid adapter over the caller's PhotoInfoBean list, kept by reference, so changes to that list
 * show after notifyDataSetChanged. getView recycles rows through a ViewHolder tag and shows either
 * the add tile or a local file image. It gives every delete icon the same shared listener.
 */
package com.belrario.buildingcircle.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.PhotoInfoBean;
import com.belrario.buildingcircle.utils.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 发布楼圈的已选图片；url 为 "default" 的一项是"添加图片"
 */
public class ExhibitionImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<PhotoInfoBean> mList;
    private View.OnClickListener mDelOnClickListener;

    /**
     * The list must not be null, because getCount and getView use it directly.
     */
    public ExhibitionImgAdapter(Context context, List<PhotoInfoBean> list, View.OnClickListener delOnClickListener) {
        this.mContext = context;
        this.mList = list;
        this.mDelOnClickListener = delOnClickListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exhibition_img, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            // Caching the looked-up views in the row's tag lets recycled rows skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoInfoBean itemBean = mList.get(position);
        if ("default".equals(itemBean.getUrl())) {
            holder.ivImg.setImageResource(R.mipmap.ico_add_photo);
        } else {
            ImageLoader.getInstance().displayImage("file://" + itemBean.getUrl(), holder.ivImg,
                    ImageOptions.getImageOptions(R.mipmap.banner_default));
        }
        holder.ivDelete.setVisibility(itemBean.isDelete() ? View.VISIBLE : View.GONE);
        // The shared delete listener reads the row position back from this tag. The tag is reset
        // on every bind because a recycled view still carries the position of an earlier row.
        holder.ivDelete.setTag(R.id.select_position, position);
        holder.ivDelete.setOnClickListener(mDelOnClickListener);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        ImageView ivDelete;
    }
}
