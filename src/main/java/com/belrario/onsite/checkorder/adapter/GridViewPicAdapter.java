/*
 * Shows a grid of photo cells, where each element of the inherited mList becomes one cell. Unless
 * isRefundApplyFrom is set, the last cell is an "add" tile. getView picks a cell's content from
 * the element's runtime type. Order and refund attachments load from a remote URL, and any other
 * element is treated as a local PhotoBean file. Remote order attachments also get a name label. A
 * reused ViewHolder is given the current position on each getView, so its click handler can tell
 * the registered listener which cell was tapped and whether the delete icon was hit.
 */
package com.belrario.onsite.checkorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.entities.CommonOrderDetailBean;
import com.belrario.onsite.refund.entities.RefundDetailBean;
import com.belrario.onsite.seeconfirm.entities.PhotoBean;
import com.belrario.onsite.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * @Description: 图片网格适配器
 *
 */
public class GridViewPicAdapter extends BaseAdapter {
    private Context mContext;
    private DisplayImageOptions options;
    private OnGridItemClickListener mOnGridItemClickListener;
    /**
     * When true, the last position is drawn as an ordinary image, so no add tile appears.
     */
    private boolean isRefundApplyFrom = false;
    /**
     * Only type 1 hides the delete icon. Any other value shows it on image cells.
     */
    private int type;//1：只可看，不显示删除按钮
    public GridViewPicAdapter(Context context, int type) {
        mContext = context;
        options = ImageOptions.getPicOptions();
        this.type = type;
    }

    public void setIsRefundApplyFrom(boolean isRefundApplyFrom) {
        this.isRefundApplyFrom = isRefundApplyFrom;
    }

    /**
     * The visibility of all four views is set on every call, because a reused cell may have last
     * shown the other kind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.item_gridview_pic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Needed because the holder lives on with the recycled view. Without it, clicks would
        // report the position the view first had.
        holder.setPosition(position);
        // 注意：当position是集合最后一位的时候，就会采用加这个新的布局，其他的就不加
        if (position == mList.size()-1 && (!isRefundApplyFrom)) {
            // With 4 elements, positions 0 to 2 show images and position 3 shows only ivAdd. The
            // last element is never displayed, so it only reserves the add slot.
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivImg.setVisibility(View.GONE);
            holder.ivClose.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.ivAdd.setVisibility(View.GONE);
            holder.ivImg.setVisibility(View.VISIBLE);
            if(type == 1){ holder.ivClose.setVisibility(View.GONE);
            }else{
                holder.ivClose.setVisibility(View.VISIBLE);
            }
            // Each element is checked against the two attachment types, and anything else falls
            // through to the PhotoBean cast.
            Object object = mList.get(position);
            if (object instanceof CommonOrderDetailBean.AttachmentsEntity){
                CommonOrderDetailBean.AttachmentsEntity itemBean = (CommonOrderDetailBean.AttachmentsEntity) mList.get(position);
                String url = itemBean.getUrl();
                // 图片路径有可能没有带http://
                if(!(url.startsWith("http://") || url.startsWith("https://"))){
                    url = "http://" + url;
                }
                ImageLoader.getInstance().displayImage(url, holder.ivImg, options, new SimpleImageLoadingListener());
                // Only type values 1, 2 and 3 set a label. For any other value, tvName keeps the
                // text of the cell's earlier use.
                switch (itemBean.getType().getValue()){
                    case 1:
                        holder.tvName.setText("看房附件");
                        break;
                    case 2:
                        holder.tvName.setText("团购附件");
                        break;
                    case 3:
                        holder.tvName.setText("认购附件");
                        break;
                }
                holder.tvName.setVisibility(View.VISIBLE);
            }else if(object instanceof RefundDetailBean.AttachmentsEntity){
                RefundDetailBean.AttachmentsEntity itemBean = (RefundDetailBean.AttachmentsEntity) mList.get(position);
                String url = itemBean.getUrl();
                // 图片路径有可能没有带http://
                if(!(url.startsWith("http://") || url.startsWith("https://"))){
                    url = "http://" + url;
                }
                // This branch leaves tvName's visibility unchanged.
                ImageLoader.getInstance().displayImage(url, holder.ivImg, options, new SimpleImageLoadingListener());
            }else{
                PhotoBean itemBean = (PhotoBean) mList.get(position);
                ImageLoader.getInstance().displayImage(String.format("file://%s", itemBean.getLocalUrl()),
                        holder.ivImg, options, new SimpleImageLoadingListener());
            }
        }
        return convertView;
    }

    class ViewHolder implements View.OnClickListener{
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.iv_close)
        ImageView ivClose;
        @Bind(R.id.iv_add)
        ImageView ivAdd;
        @Bind(R.id.tv_name)
        TextView tvName;

        /**
         * The cell's current adapter position, refreshed by setPosition on every getView call.
         */
        private int position;

        /**
         * The row view and the delete icon share one handler, and onClick tells them apart by view
         * id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            ivClose.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * A tap on ivClose asks for deletion. Any other tap on the cell, including the add tile,
         * goes to onItemClick. Both are ignored when no listener is set.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_close) {
                if (mOnGridItemClickListener != null) {
                    mOnGridItemClickListener.onDeleteClick(view, position);
                }
            } else {
                if (mOnGridItemClickListener != null) {
                    mOnGridItemClickListener.onItemClick(view, position);
                }
            }
        }
    }

    /**
     * A null listener is allowed, and taps are then ignored.
     */
    public void setOnGridItemClickListener(OnGridItemClickListener l) {
        mOnGridItemClickListener = l;
    }

    /**
     * @描述: 定义图片点击监听器
     */
    public interface OnGridItemClickListener {
        /**
         * position is an index into the adapter's list, as stored by setPosition.
         */
        void onDeleteClick(View view, int position);
        void onItemClick(View view, int position);
    }
}
