/*
 * Backs a grid of custom report fields from a list the caller shares. getView inflates a cell on
 * first use, keeps its ViewHolder in the view tag for reuse, and writes the field name. A click on
 * a cell's close icon goes to the single registered listener with the cell's position and bean,
 * and the caller decides what to change.
 */
package com.belrario.onsite.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.onsite.R;
import com.belrario.onsite.template.entities.TemplateFieldListBean;

import java.util.List;

/**
 * 自定义报备字段的网格：每格显示字段名和删除按钮；列表按引用持有，调用方改动后 notifyDataSetChanged 即可
 */
public class AddReportContentAdapter extends BaseAdapter {
    /**
     * Must not be null, because getCount reads its size directly; getData hands out this same
     * list.
     */
    private List<TemplateFieldListBean> list = null;
    private Context mContext;
    /**
     * Optional; while none is set, close clicks are ignored.
     */
    private OnReportContentClickListener mOnReportContentClickListener;

    public AddReportContentAdapter(Context mContext, List<TemplateFieldListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    /**
     * Position doubles as the id, so ids are not stable when the list is edited.
     */
    public long getItemId(int position) {
        return position;
    }

    public List<TemplateFieldListBean> getData() {
        return this.list;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        final TemplateFieldListBean itemBean = this.list.get(position);
        final ViewHolder viewHolder;
        if (view == null) {
            // Inflated with no parent, so the cell layout's root layout params are not applied.
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_add_reportcontent, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvName.setText(itemBean.getFieldName());
        // A new listener is set on every bind, so a recycled cell reports its current position and
        // bean, not those of the row it showed before.
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReportContentClickListener != null) {
                    mOnReportContentClickListener.onClick(v, position, itemBean);
                }
            }
        });
        return view;
    }

    public void setOnReportContentClickListener(OnReportContentClickListener onReportContentClickListener) {
        this.mOnReportContentClickListener = onReportContentClickListener;
    }

    /**
     * 格内控件点击回调
     */
    public interface OnReportContentClickListener {
        void onClick(View v, int position, TemplateFieldListBean model);
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_close)
        ImageView ivClose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
