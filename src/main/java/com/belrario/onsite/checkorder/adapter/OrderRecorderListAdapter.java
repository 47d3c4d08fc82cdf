/*
 * Renders an order's log entries as a vertical timeline. Each row shows the entry's date, creator,
 * type description and content beside a dot and its line segments. getView reuses the holder kept
 * in the row's tag and reads the LogsEntity at the position from the inherited mList.
 */
package com.belrario.onsite.checkorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.entities.CommonOrderDetailBean;

public class OrderRecorderListAdapter extends BaseAdapter {
    private Context mContext;

    public OrderRecorderListAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_recorder_list,
                    null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The tag holds the ViewHolder set when the row was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With a null or empty mList the row is returned unchanged.
        if (mList != null && !mList.isEmpty()) {
            CommonOrderDetailBean.LogsEntity bean = (CommonOrderDetailBean.LogsEntity) mList.get(position);
            // The first row hides its upper line segment so the timeline begins at the dot.
            // INVISIBLE, unlike GONE, keeps the space the segment takes. Other rows set VISIBLE
            // explicitly, because a recycled first row would otherwise keep the hidden segment.
            if (position == 0) {
                viewHolder.ivLineTop.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ivLineTop.setVisibility(View.VISIBLE);
            }
            // Every row gets the same dot image, whatever its position.
            viewHolder.ivDot.setBackgroundResource(R.mipmap.timeline_point_h);
            viewHolder.tvTime.setText(bean.getCreateDate());
            viewHolder.tvPeople.setText(bean.getCreateName());
            // getType() must not return null here, or binding the row throws.
            viewHolder.tvMiddle.setText(bean.getType().getDesc());
            viewHolder.tvResult.setText(bean.getContent());
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_line_top)
        View ivLineTop;  //时间线上面
        @Bind(R.id.iv_dot)
        RelativeLayout ivDot;//时间点
        @Bind(R.id.iv_line_bottom)
        View ivLineBottom;//时间线底部
        @Bind(R.id.ly_dot)
        LinearLayout lyDot;//时间点
        @Bind(R.id.tv_time)
        TextView tvTime;    //时间
        @Bind(R.id.tv_people)
        TextView tvPeople;//人员
        @Bind(R.id.tv_middle)
        TextView tvMiddle;//事件
        @Bind(R.id.tv_result)
        TextView tvResult;//备注

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
