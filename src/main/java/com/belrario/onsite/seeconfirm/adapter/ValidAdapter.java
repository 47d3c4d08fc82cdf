/*
 * Binds ValidPeopleBean rows to recycled list item views and keeps the ticked beans in a list
 * separate from the data. It forwards tick changes and phone-icon taps to one listener, together
 * with the row index. add() replaces the data and clears all ticks before redrawing. getView()
 * restores each row's tick from that list before reattaching listeners, so ticks survive scrolling
 * but not a reload.
 */
package com.belrario.onsite.seeconfirm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.onsite.R;
import com.belrario.onsite.seeconfirm.entities.ValidPeopleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 带看确认（有效 / 无效）页的人员列表：第 0 行是报备人，其后是陪同人。每行可勾选为实际带看人，
 * 电话图标拨打其电话；两者都按行号回调给页面。
 */
public class ValidAdapter extends BaseAdapter {
    /**
     * Values for the type constructor argument. Only TYPE_INVALID changes anything, by switching
     * the checkbox label; any other value gets the valid-page label.
     */
    public static final int TYPE_VALID = 1;
    public static final int TYPE_INVALID = 2;

    private List<ValidPeopleBean> mList = new ArrayList<>();
    /**
     * The beans currently ticked, in the order they were ticked. contains and remove fall back to
     * object identity here, because ValidPeopleBean defines no equals.
     */
    private List<ValidPeopleBean> mChecked = new ArrayList<>();
    private OnValidItemClickListener mOnValidItemClickListener;
    /**
     * 1 有效确认页，2 无效确认页：只决定行首的说明文字。
     */
    private int type;

    public ValidAdapter(OnValidItemClickListener listener, int type) {
        this.mOnValidItemClickListener = listener;
        this.type = type;
    }

    /**
     * A null list empties the adapter instead of failing. Ticks are dropped even when the same
     * bean objects are passed back in.
     */
    public void add(List<ValidPeopleBean> list) {
        mList.clear();
        mChecked.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnValidItemClickListener(OnValidItemClickListener listener) {
        this.mOnValidItemClickListener = listener;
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
        // The id is just the row index, so it does not follow a bean that moves to another row
        // after add().
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_valid_people, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ValidPeopleBean bean = mList.get(position);
        // Only the row index picks this label, so the list passed to add() must put the reporting
        // person first.
        holder.tvTag.setText(position == 0 ? "报备人" : "陪同人");
        holder.tvName.setText(bean.getName());
        holder.tvPhone.setText(bean.getPhone());
        holder.cbCheck.setText(type == TYPE_INVALID ? "到场" : "实际带看");
        // The listener is cleared before the state is restored, so a recycled row reports no change.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(mChecked.contains(bean));
        final ValidPeopleBean finalBean = bean;
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mChecked.add(finalBean);
                } else {
                    mChecked.remove(finalBean);
                }
                if (mOnValidItemClickListener != null) {
                    // position is the row this view was last bound to. Because getView attaches
                    // fresh listeners on every bind, a recycled view reports its current row, not
                    // an earlier one.
                    mOnValidItemClickListener.onCheckChanged(buttonView, isChecked, position);
                }
            }
        });
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnValidItemClickListener != null) {
                    mOnValidItemClickListener.onPhoneClick(v, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvTag;
        TextView tvName;
        TextView tvPhone;
        ImageView ivPhone;
        CheckBox cbCheck;

        ViewHolder(View view) {
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            ivPhone = (ImageView) view.findViewById(R.id.iv_phone);
            cbCheck = (CheckBox) view.findViewById(R.id.cb_checkss);
        }
    }

    /**
     * 行内点击回调，position 为行号（0 是报备人）。
     */
    public interface OnValidItemClickListener {
        void onCheckChanged(View v, boolean isChecked, int position);

        void onPhoneClick(View v, int position);
    }
}
