/*
 * Binds a report-docking settings list with three view types: a header with an on/off switch and a
 * hint, rows showing each receiver's name and tag, and an add-receiver row. The switch, the hint
 * and the add row follow the stored report-docking preference, or the isOopen flag set through
 * setOopen, which rebinds every row. Switch toggles and add clicks go to listeners passed in by
 * the caller. Name taps and long presses on person rows go to mOnItemClickListener.
 */
package com.belrario.onsite.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.belrario.onsite.R;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.adapter.CommentViewHolder;
import com.belrario.onsite.user.entities.ReportDockingPeopleBean;
import com.belrario.onsite.util.UserPreferenceUtils;

import java.util.List;

/**
 * 报备接收人列表
 */
public class ReportDockingAdapter extends BaseRecycleViewAdapter<ReportDockingPeopleBean>{
    /**
     * Attached to the header switch each time a type 0 row is bound.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;//开关监听
    private View.OnClickListener addReportDockingClickListener;//添加人员点击监听
    /**
     * When true, the hint and the add row take their "on" look whatever the stored preference
     * value is.
     */
    private boolean isOopen;//是否开启开关

    /**
     * Stores the flag and calls notifyDataSetChanged, so the header and add rows, which read it in
     * convert, are bound again.
     */
    public void setOopen(boolean isOopen) {
        this.isOopen = isOopen;
        notifyDataSetChanged();
    }

    public ReportDockingAdapter(Context mContext, List<ReportDockingPeopleBean> datas, int layoutId, CompoundButton.OnCheckedChangeListener checkedChangeListener,View.OnClickListener addReportDockingClickListener) {
        super(mContext, datas, layoutId);
        this.checkedChangeListener=checkedChangeListener;
        this.addReportDockingClickListener=addReportDockingClickListener;
    }

    @Override
    public void convert(final CommentViewHolder holder, final int position, final ReportDockingPeopleBean entity) {
        try {
            // Any exception thrown while binding is caught below and only printed, so a row can be
            // left partly bound.
            switch (getItemViewType(position)) {
                case 0:
                    // The switch is checked only when the preference value is exactly 1; any other
                    // value shows it off.
                    holder.setSwitchCompatChecked(R.id.sc_docking_setting, UserPreferenceUtils.getInstance(mContext).getSwitchReportDocking()==1);
                    holder.setSwitchCompatListener(R.id.sc_docking_setting,checkedChangeListener);
                    // Example: isOopen false with preference 1 shows the hint, and both false
                    // hides it. Once the hint is shown, a non-empty data list picks hint_02 and an
                    // empty one picks hint_01.
                    if (isOopen || UserPreferenceUtils.getInstance(mContext).getSwitchReportDocking()==1) {
                        holder.setVisibility(R.id.tv_report_docking_hint,true);
                        if (getDatas().size() > 0){
                            holder.setText(R.id.tv_report_docking_hint, mContext.getString(R.string.str_report_docking_hint_02));
                        }else {
                            holder.setText(R.id.tv_report_docking_hint, mContext.getString(R.string.str_report_docking_hint_01));
                        }

                    } else {
                        holder.setVisibility(R.id.tv_report_docking_hint,false);
                    }
                    break;
                case 1:
                    if (entity != null) {
                        //设置姓名
                        holder.setText(R.id.tv_name, entity.getXmContact().getWorkerInfo().getWorkerName());
                        //设置标签
                        holder.setText(R.id.tv_tag, entity.getXmContact().getType().getName());
                    }
                    // Both listeners are set only when an item listener exists, and they keep the
                    // position and entity captured at bind time. The long press returns false, so
                    // it does not consume the event.
                    if (mOnItemClickListener != null) {// item长点击
                        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                mOnItemClickListener.onItemLongClick(holder.itemView, position, entity);
                                return false;
                            }
                        });
                        // Only the name view reports a tap, and it passes that view rather than
                        // the whole row.
                        holder.setListener(R.id.tv_name, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.onClick(holder.getView(R.id.tv_name),position,entity);
                            }
                        });
                    }
                    break;
                case 2:
                    // Exactly one of the prompt and the add row is visible: the add row when the
                    // switch counts as on, the prompt otherwise.
                    if (isOopen || UserPreferenceUtils.getInstance(mContext).getSwitchReportDocking()==1){//添加对接人
                        holder.setVisibility(R.id.ll_prompt,false);
                        holder.setVisibility(R.id.rl_add_report_docking,true);
                    } else {
                        holder.setVisibility(R.id.ll_prompt,true);
                        holder.setVisibility(R.id.rl_add_report_docking,false);
                    }
                    // The add listener is attached whether or not the add row is shown.
                    holder.setListener(R.id.rl_add_report_docking, addReportDockingClickListener );
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
