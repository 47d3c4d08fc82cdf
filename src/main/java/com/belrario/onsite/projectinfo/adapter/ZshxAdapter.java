/*
 * Binds ZshxBean items into rows with a cover image, a name, the room layout with area, the unit
 * price, the number on sale and an optional checkbox. One adapter-wide flag, changed through
 * setShowCheckBox, controls checkbox visibility, and each bean's isSelect gives the checked state.
 * A checkbox click does not change the bean. It reports the requested state to the
 * OnCheckedChangeListener, which must update the bean and refresh for the change to survive the
 * next bind. Row taps go to onItemClick and cover taps go to onClick.
 */
package com.belrario.onsite.projectinfo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.belrario.buildingcircle.utils.ImageOptions;
import com.belrario.buildingcircle.utils.ImageUtils;
import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.entities.ZshxBean;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.adapter.CommentViewHolder;
import com.belrario.utils.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZshxAdapter extends BaseRecycleViewAdapter<ZshxBean> {

    /**
     * Applies to every row and is read during convert, so a change shows only after rows are bound
     * again.
     */
    private boolean isShowCheckBox = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public ZshxAdapter(Context mContext, List<ZshxBean> list, int itemLayoutID) {
        super(mContext, list, itemLayoutID);
    }

    @Override
    public void convert(final CommentViewHolder holder, final int position, final ZshxBean itemBean) {
        try {
            switch (getItemViewType(position)) {
                case 1:
                    final ImageView imageView = holder.getView(R.id.iv_cover);
                    // Uses the first album image when an album exists; otherwise the bean's own
                    // image URL is used. Both paths pass the same default-image options.
                    if (itemBean.getAlbumList() != null && itemBean.getAlbumList().size() > 0) {
                        ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(itemBean.getAlbumList().get(0).getImageSyUrl()), imageView, ImageOptions.getImageOptions(R.mipmap.default_image));
                    } else {
                        ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(itemBean.getImageSyUrl()), imageView, ImageOptions.getImageOptions(R.mipmap.default_image));
                    }
                    holder.setText(R.id.tv_name, itemBean.getName());
                    // For example, getBathroom 3, getHall 2 and getRoom 1 give 3室2厅1房, then two
                    // spaces, the area from formatInfo and m².
                    holder.setText(R.id.tv_hx, itemBean.getBathroom() + "室" + itemBean.getHall() + "厅" + itemBean.getRoom() + "房  " + CommonUtils.formatInfo(itemBean.getArea()) + "m²");
                    holder.setText(R.id.tv_money, CommonUtils.formatInfo(itemBean.getPrice()) + "元/m²");
                    holder.setText(R.id.tv_describe, "在售" + itemBean.getDiskCapacity() + "套");
                    CheckBox checkBox = holder.getView(R.id.cb_checkss);
                    // Set in both branches so a recycled checkbox never keeps another row's
                    // checked state.
                    if (itemBean.isSelect()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    holder.setVisibility(R.id.cb_checkss, isShowCheckBox);
                    // Attached whether or not a listener is set. The null check happens at click
                    // time, so a listener registered later works without binding again. The
                    // reported value is the negation of isSelect, not the checkbox's own state.
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnCheckedChangeListener != null) {
                                mOnCheckedChangeListener.myOnCheckedChangeListener(!itemBean.isSelect(), position, itemBean);
                            }
                        }
                    });
                    if (mOnItemClickListener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.onItemClick(holder.itemView, position, itemBean);
                            }
                        });
                        // Cover taps are reported separately, through onClick with the image view.
                        // Like row taps, they are wired only if an item listener existed when the
                        // row was bound.
                        holder.setListener(R.id.iv_cover, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.onClick(imageView, position, itemBean);
                            }
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            // A null itemBean or any other failure is printed here, and the row is left partly
            // bound.
            e.printStackTrace();
        }
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
        // Refreshes the whole list so every visible row is bound again and picks up the new
        // visibility.
        notifyDataSetChanged();
    }

    /**
     * @Description 接口 点击事件
     */
    public interface OnCheckedChangeListener {
        /**
         * isChecked is the state the user asked for, computed as !itemBean.isSelect() when the
         * click happens.
         */
        void myOnCheckedChangeListener(boolean isChecked, int position, ZshxBean itemBean);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        // May be null, in which case checkbox clicks are ignored.
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }
}
