/*
 * Draws a fixed four-step progress bar for the transaction report, one row per step. Each step
 * carries a status, and binding turns that status into a title colour, an icon and colours for its
 * left and right connector lines. Steps are built with status 0. setSelect is the only thing that
 * moves progress: it rebuilds the steps, then marks the chosen one as current and every step
 * before it as done.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.transactionReport.entity.IndexEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<IndexEntity> mList = new ArrayList<>();

    /**
     * Changed only by setSelect and read back through getSelect. It stays 0 until setSelect is
     * called, even though no step is marked yet.
     */
    private int select = 0;

    public IndexAdapter(Context context) {
        this.context = context;
        initData();
    }

    /**
     * Creates new entities every time, so any earlier statuses are thrown away rather than carried
     * over.
     */
    private void initData() {
        List<IndexEntity> list = new ArrayList<>();
        IndexEntity indexEntity1 = new IndexEntity("客户信息", 0);
        IndexEntity indexEntity2 = new IndexEntity("选择楼盘", 0);
        IndexEntity indexEntity3 = new IndexEntity("基本信息", 0);
        IndexEntity indexEntity4 = new IndexEntity("业绩", 0);
        list.add(indexEntity1);
        list.add(indexEntity2);
        list.add(indexEntity3);
        list.add(indexEntity4);
        mList = list;
    }

    /**
     * position must be 0 to 3. A value outside that range makes mList.get throw.
     */
    public void setSelect(int position) {
        select = position;
        // Rebuilding first lets a move backwards clear later marks: setSelect(3) and then
        // setSelect(1) leave statuses [1, 2, 0, 0].
        initData();
        mList.get(position).setStatus(2);
        // Marks every earlier step as done. For example, setSelect(2) gives [1, 1, 2, 0].
        for (int i = 0; i < position; i++) {
            mList.get(i).setStatus(1);
        }
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_index_deallib, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            IndexEntity bean = mList.get(position);
            ((ViewHolder) holder).title.setText(bean.getTitle());
            // 状态：0 未到达，1 已完成，2 当前步骤
            switch (bean.getStatus()){
                case 0:
                    ((ViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.transaction_report_index_tv_color_nor));
                    ((ViewHolder) holder).icon.setImageResource(R.drawable.deal_index_normal_deallib);
                    ((ViewHolder) holder).left_line.setBackgroundColor(context.getResources().getColor(R.color.transaction_report_index_line_color_nor));
                    ((ViewHolder) holder).right_line.setBackgroundColor(context.getResources().getColor(R.color.transaction_report_index_line_color_nor));
                    break;
                // A finished step shows both connector lines in the selected colour, so the lines
                // between done steps join up.
                case 1:
                    ((ViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.transaction_report_index_tv_color_nor));
                    ((ViewHolder) holder).icon.setImageResource(R.drawable.deal_index_old_deallib);
                    ((ViewHolder) holder).left_line.setBackgroundColor(context.getResources().getColor(R.color.transaction_report_index_line_color_select));
                    ((ViewHolder) holder).right_line.setBackgroundColor(context.getResources().getColor(R.color.transaction_report_index_line_color_select));
                    break;
                // The current step colours only its left line. The right line stays in the normal
                // colour up to the next step, which has not been reached.
                case 2:
                    ((ViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.transaction_report_index_tv_color_select));
                    ((ViewHolder) holder).icon.setImageResource(R.drawable.deal_index_now_deallib);
                    ((ViewHolder) holder).left_line.setBackgroundColor(context.getResources().getColor(R.color.transaction_report_index_line_color_select));
                    ((ViewHolder) holder).right_line.setBackgroundColor(context.getResources().getColor(R.color.transaction_report_index_line_color_nor));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // This is 4 after construction, because initData always fills the list with four steps.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        View left_line;
        View right_line;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            left_line = itemView.findViewById(R.id.left_line);
            right_line = itemView.findViewById(R.id.right_line);
            icon = (ImageView) itemView.findViewById(R.id.center_icon);
        }

    }
}
