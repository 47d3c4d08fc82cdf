/*
 * Binds a selectable list of docking people, showing each person's name, phone and optional tag. A
 * row's box is checked when that person's id has an entry in the caller's selection map. The map
 * is kept by reference, so entries the caller adds or removes appear on the next bind. Checkbox
 * changes go to one shared listener, and whole-row taps go to mOnItemClickListener.
 */
package com.belrario.onsite.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.belrario.onsite.R;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.adapter.CommentViewHolder;
import com.belrario.onsite.user.entities.DockingPeopleBean;

import java.util.List;
import java.util.Map;

/**
 * 选择报备对接人
 */
public class ReportDockingPeopleAdapter extends BaseRecycleViewAdapter<DockingPeopleBean> {
    /**
     * Keyed by DockingPeopleBean id; a person counts as selected when the lookup returns a
     * non-null value.
     */
    private  Map<String, DockingPeopleBean> selectMap;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ReportDockingPeopleAdapter(Context context, List<DockingPeopleBean> datas, int layoutId, Map<String, DockingPeopleBean> selectMap, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super(context, datas, layoutId);
        this.selectMap=selectMap;
        this.checkedChangeListener=checkedChangeListener;
    }

    @Override
    public void convert(final CommentViewHolder holder, final int position, final DockingPeopleBean entity) {
        try {
            // Only view type 1 is bound; rows of any other type keep their inflated state.
            switch (getItemViewType(position)) {
                case 1:
                    if (entity != null) {
                        //设置姓名
                        holder.setText(R.id.tv_name, entity.getWorkerName());
                        //设置电话
                        holder.setText(R.id.tv_telephone, entity.getPhone());
                        //设置标签
                        if(entity.getType()!=null) {
                            holder.setText(R.id.tv_tag, entity.getType().getName());
                        }
                        // The position tag lets the one shared checkedChangeListener work out
                        // which row's box changed.
                        holder.getView(R.id.cb_right).setTag(position);
                        // Example: with a map holding key "a", the row whose getId() equals "a" is
                        // checked and every other row is unchecked.
                        if (selectMap.get(entity.getId())!= null){
                            holder.setCheckBoxChecked(R.id.cb_right,true);
                        }else
                        {
                            holder.setCheckBoxChecked(R.id.cb_right,false);
                        }
                        holder.setCheckBoxListener(R.id.cb_right,checkedChangeListener);
                    }
                    if (mOnItemClickListener != null) {// item点击
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap passes the row view along with the position and entity
                                // captured at bind time.
                                mOnItemClickListener.onItemClick(holder.itemView, position, entity);
                            }
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
