/*
 * Binds a paged list of deal records into a RecyclerView, with one extra footer row after the last
 * record. The footer shows a progress bar and loading text while more pages are expected. It shows
 * an end-of-data message once the list is empty or setIsEndPage(true) has been called. UpdateData
 * either replaces the whole list on refresh or appends a page and notifies only the inserted
 * range. Row taps go to an optional item listener, while the task field on each row opens a
 * receipt screen that is looked up by class name at runtime.
 */
package com.belrario.deal.library.mydeal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.constant.Config;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.adapter.FooterViewHolder;
import com.belrario.deal.library.mydeal.entity.DealInfo;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的成交列表适配器
 */
public class DealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DealInfo> list = new ArrayList<>();
    // True once the last page has been loaded
    protected boolean isEndPage = false;
    // The View Type
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;
    private Context context;

    public DealListAdapter(Context mContext, List<DealInfo> mList) {
        this.context = mContext;
        // Keeps the caller's list object itself, so clear and addAll in UpdateData also change
        // that list; the ArrayList created at the field declaration is discarded.
        this.list = mList;
    }

    /**
     * Only stores the flag. The footer picks it up the next time it is bound, which UpdateData
     * forces whenever the flag is true.
     */
    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }

    /**
     * Full replacement: the list is cleared and then refilled, so null input leaves zero rows, and
     * the footer shows the end message because the list is empty.
     */
    public void UpdateData(List<DealInfo> mList) {
        this.list.clear();
        if (mList != null) {
            this.list.addAll(mList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more_deallib, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_list_deallib, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            if (list != null) {
                // Item positions run from 0 to list.size() - 1, so this index is within range; the
                // footer position never reaches this branch.
                final DealInfo bean = list.get(position);
                if (bean != null) {
                    ((ViewHolder) holder).cjdh.setText(bean.getGzdh());
                    ((ViewHolder) holder).cjrq.setText(bean.getCjrqY());
                    ((ViewHolder) holder).wymc.setText(bean.getWymc());
                    ((ViewHolder) holder).yzxm.setText(bean.getYzxm());
                    ((ViewHolder) holder).khxm.setText(bean.getKhxm());
                    ((ViewHolder) holder).cjj.setText(bean.getCjj());
                    // Both branches set visibility because a recycled holder keeps whatever
                    // visibility the previous row left on it.
                    if (TextUtils.isEmpty(bean.getCjlx())){
                        ((ViewHolder) holder).type.setVisibility(View.GONE);
                    }else{
                        ((ViewHolder) holder).type.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).type.setText(bean.getCjlx());
                    }
                    ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null){
                                mOnItemClickListener.onItemClick(bean);
                            }
                        }
                    });
                    ((ViewHolder) holder).currYwjd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The receipt activity is resolved by name at runtime. If the
                                // class is absent, forName throws and the catch shows a
                                // not-available toast instead. Any other exception while building
                                // the intent or starting the activity lands in the same catch.
                                Class clz = Class.forName("com.belrario.receipt.activity.YsfReceiptActivity");
                                Intent intent = new Intent(context, clz);
                                intent.putExtra("receiveType", 2);
                                intent.putExtra("gzdh", bean.getGzdh());
                                intent.putExtra("wymc", bean.getWymc());
                                intent.putExtra(Config.CONNECTION_CONFLICT, true);
                                // Lets startActivity run when the stored context is not an
                                // Activity, which Android requires for launches from such a
                                // context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }catch (Exception e){
                                ToastUtil.showToast(context, "功能暂未开放");
                            }
                        }
                    });
                }
            }
        }
        if (holder instanceof FooterViewHolder) {
            // Example: with 10 rows and isEndPage false, the spinner and loading text show. With 0
            // rows, or with isEndPage true, the spinner is hidden and the end message shows.
            if (list.size() > 0 && !isEndPage) {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).tvLoadMore.setText("正在加载...");
            } else {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer. For example, 5 deals give 6 rows, with the footer at
        // position 5.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == list.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView cjdh;
        TextView cjrq;
        TextView wymc;
        TextView yzxm;
        TextView khxm;
        TextView cjj;
        TextView currYwjd;
        TextView type;
        RelativeLayout layoutMain;
        public ViewHolder(View itemView) {
            super(itemView);
            cjdh = (TextView) itemView.findViewById(R.id.id_content);
            cjrq = (TextView) itemView.findViewById(R.id.time_ym);
            wymc = (TextView) itemView.findViewById(R.id.house_name);
            yzxm = (TextView) itemView.findViewById(R.id.yezhu);
            khxm = (TextView) itemView.findViewById(R.id.kehu);
            cjj = (TextView) itemView.findViewById(R.id.price);
            currYwjd = (TextView) itemView.findViewById(R.id.task);
            type = (TextView) itemView.findViewById(R.id.house_type);
            layoutMain = (RelativeLayout) itemView.findViewById(R.id.layout_main);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * 下拉刷新及上拉加载的更新数据
     *
     * @param list 新数据
     * @param isRefresh true 为下拉刷新，false 为上拉加载
     */
    public void UpdateData(List<DealInfo> list, boolean isRefresh) {
        // 如果下拉刷新，那么直接用server数据覆盖列表数据
        if (isRefresh) {
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        }
        // 如果上拉加载，那么直接在现有列表数据上追加
        else if (list != null) {
            // 新数据插入的起始位置（原footer位置）
            int lastReadPosition = this.list.size();
            this.list.addAll(list);
            // Example: with 20 existing rows and 10 new ones, positions 20 to 29 are reported as
            // inserted, and the footer moves from position 20 to 30 without being rebound by this
            // call.
            notifyItemRangeInserted(lastReadPosition, list.size());
        }
        // 如果已加载完成，没有更多的数据时刷新footView
        if (isEndPage) {
            // After either branch the footer sits at index list.size(), so rebinding it here
            // switches its text to the end-of-data message.
            notifyItemChanged(this.list.size());
        }
    }

    /**
     * 定义接口
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Replaces any earlier listener. With null, row taps do nothing.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(DealInfo info);
    }
}
