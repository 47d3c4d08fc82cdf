/*
 * Lists projects for selection. Each row shows the project name and a bordered state label whose
 * text and border colour depend on the state's numeric value. Row clicks go to the base class's
 * mOnItemClickListener along with the bound position.
 */
package com.belrario.buildingcircle.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.ProjectListBean;
import com.belrario.buildingcircle.ui.adapter.viewholder.SelectProjectViewHolder;
import com.belrario.buildingcircle.ui.base.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * Function : 选择盘点项目适配器
 */

public class SelectProjectAdapter extends BaseRecycleViewAdapter<ProjectListBean> {

    /**
     * 默认构造方法
     * @param context 上下文
     * @param list    盘点项目列表
     */
    public SelectProjectAdapter(Context context, List<ProjectListBean> list){
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_project, parent, false);
        return new SelectProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SelectProjectViewHolder viewHolder = (SelectProjectViewHolder) holder;
        final ProjectListBean itemBean = mDatas.get(position);
        if (itemBean != null) {
            viewHolder.tvProjectName.setText(itemBean.getProjectName());
            // Value 20 uses color_7ED321 and value 60 uses buildingcircle_C8, while any other
            // value falls back to buildingcircle_C4. For example, a state of 60 gives a C8 label.
            // getProjectState() has to be non-null here, because its getValue is called without a
            // check.
            if (itemBean.getProjectState().getValue() == 20) {
                viewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.color_7ED321));
                viewHolder.tvState.setBorderColor(mContext.getResources().getColor(R.color.color_7ED321));
            } else if (itemBean.getProjectState().getValue() == 60) {
                viewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.buildingcircle_C8));
                viewHolder.tvState.setBorderColor(mContext.getResources().getColor(R.color.buildingcircle_C8));
            } else {
                viewHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.buildingcircle_C4));
                viewHolder.tvState.setBorderColor(mContext.getResources().getColor(R.color.buildingcircle_C4));
            }
            viewHolder.tvState.setText(itemBean.getProjectState().getName());
        }
        // The listener is read at bind time, so one set after rows are bound only reaches rows
        // bound afterwards.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, which must be final so the
                    // anonymous class can use it.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }
}
