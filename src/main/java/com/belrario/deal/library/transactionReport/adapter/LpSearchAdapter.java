/*
 * Lists property search results, each row showing its city and name, followed by one end-of-data
 * footer. The search keyword is stored next to the data, and binding draws the first place where
 * it appears in the property name in opaque black. updateData replaces both the caller-shared list
 * contents and the keyword, then rebinds every row so the highlighting follows the new search. A
 * tap on a row passes the LpNameEntity to the registered listener.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.adapter.FooterViewHolder;
import com.belrario.deal.library.transactionReport.entity.LpNameEntity;

import java.util.ArrayList;
import java.util.List;

public class LpSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item类型 ： 正常的项
     */
    protected static final int TYPE_ITEM = 1;
    /**
     * Item类型 ： 底部FootView
     */
    protected static final int TYPE_FOOTER = 2;
    private Context context;
    private List<LpNameEntity> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * This is the text to highlight in each name. When it is null or empty, no highlighting is
     * done.
     */
    private String contentKey;

    public LpSearchAdapter(Context context, List<LpNameEntity> mList, String contentKey) {
        this.context = context;
        this.list = mList;
        this.contentKey = contentKey;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more_deallib, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lp_name_list_deallib, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            if (null != list) {
                final LpNameEntity bean = list.get(position);
                if (null != bean) {
                    ((ViewHolder) holder).cityName.setText(bean.getCityName());
                    String str = bean.getFhName();
                    // -1 means no highlight. It stays -1 when the keyword is empty or does not
                    // appear in the name.
                    int fstart = -1;
                    if (!TextUtils.isEmpty(contentKey)){
                        // Only the first match is used. For the name "ABC" and the key "B", fstart
                        // is 1.
                        fstart = str.indexOf(contentKey);
                    }
                    // 高亮楼盘名中的搜索关键字
                    if (fstart!= -1){
                        // The span covers [fstart, fend). With fstart 1 and the key "B", fend is
                        // 2, so only "B" is coloured.
                        int fend = fstart + contentKey.length();
                        SpannableStringBuilder style = new SpannableStringBuilder(str);
                        // Only the matched text gets the colour span. The rest of the name keeps
                        // the colour the TextView already has.
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF000000")), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ((ViewHolder) holder).lpName.setText(style);
                    }else {
                        ((ViewHolder) holder).lpName.setText(bean.getFhName());
                    }

                    ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bean is captured at bind time, so a recycled row reports the
                            // property it shows now.
                            if (mOnItemClickListener != null && null != bean) {
                                mOnItemClickListener.onItemClick(bean);
                            }
                        }
                    });
                }
            }
        }

        // The footer never shows a spinner. It is always set to the end-of-data text.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
        }
    }

    @Override
    public int getItemCount() {
        // The count includes one footer row, so 0 results still show the footer.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView cityName;
        TextView lpName;
        LinearLayout layoutMain;

        public ViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_city);
            lpName = (TextView) itemView.findViewById(R.id.tv_lp_name);
            layoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * The list is refilled in place and the keyword is replaced, so the next bind highlights the
     * new key. A null newList leaves only the footer.
     */
    public void updateData(List<LpNameEntity> newList, String key) {
        this.list.clear();
        if (null != newList) {
            this.list.addAll(newList);
        }
        this.contentKey = key;
        this.notifyDataSetChanged();
        // The footer sits at index list.size(), so this flags it for rebinding after the list
        // changes.
        this.notifyItemChanged(list.size());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(LpNameEntity entity);
    }
}
