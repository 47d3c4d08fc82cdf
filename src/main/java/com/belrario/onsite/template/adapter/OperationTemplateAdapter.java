/*
 * Lists template fields in a drag-to-reorder list, one row per field, with a name and a checkbox
 * image. Rows for the customer name and customer number fields show a disabled icon instead of the
 * checkbox. Drag moves arrive through onDataModelMove, which reorders the shared backing list in
 * place. getDataList exposes that same list, so its order reflects the drags. The row layout is
 * the same one that EditReportContentAdapter uses.
 */
package com.belrario.onsite.template.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.onsite.R;
import com.belrario.onsite.template.entities.TemplateFieldListBean;
import com.belrario.onsite.widget.DragSort.DragAdapter;

import java.util.List;

public class OperationTemplateAdapter extends DragAdapter {
    private List<TemplateFieldListBean> list = null;
    private Context mContext;

    public OperationTemplateAdapter(Context context, List<TemplateFieldListBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * The insert index applies to the list after removal. With [A,B,C,D], a call (0, 2) removes A
     * to get [B,C,D], then inserts at 2 to give [B,C,A,D]. Only the list changes here; no
     * notifyDataSetChanged is called.
     */
    @Override
    public void onDataModelMove(int movingItemIndex, int nextNeighborItem) {
        TemplateFieldListBean movingItem = list.remove(movingItemIndex);
        list.add(nextNeighborItem, movingItem);
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebinds every property on each call, because recycled views keep the state of the row they
     * last showed.
     */
    public View getView(int position, View view, ViewGroup arg2) {
        final TemplateFieldListBean itemBean = this.list.get(position);
        final ViewHolder viewHolder;
        if (view == null) {

            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_editreportcontent, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvName.setText(itemBean.getFieldName());

        // The position tag is set here, but unlike EditReportContentAdapter this adapter attaches
        // no click listener to ivCheck.
        viewHolder.ivCheck.setTag(position);

        // Only the last row gets the foot line. The explicit GONE clears the line from a recycled
        // view that was once the last row.
        if (position == getCount() - 1) {
            viewHolder.vFootLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vFootLine.setVisibility(View.GONE);
        }

        // Matching is on the exact display name, so a field with any other name gets the normal
        // checkbox regardless of its other properties.
        if ("客户姓名".equals(itemBean.getFieldName())

                || "客户号码".equals(itemBean.getFieldName())) {

            viewHolder.ivDisableSelected.setVisibility(View.VISIBLE);

            // Unlike the edit adapter, the disabled icon's drawable is set in code here rather
            // than left as the layout provides it.
            viewHolder.ivDisableSelected.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.box_disable, null));

            viewHolder.ivCheck.setVisibility(View.GONE);
        } else {
            viewHolder.ivDisableSelected.setVisibility(View.GONE);
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        }
        // The select image is assigned even for disabled rows whose checkbox is hidden.
        if (itemBean.isSelect()) {
            viewHolder.ivCheck.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.box_sure, null));

        } else {
            viewHolder.ivCheck.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.box, null));

        }

        return view;
    }

    /**
     * Clears and refills the same list object the caller passed in; null leaves it empty. It then
     * asks the list view to redraw.
     */
    public void addItems(List<TemplateFieldListBean> datas) {
        list.clear();

        if (datas != null) {
            list.addAll(datas);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a snapshot, reflecting any drag reordering done so
     * far.
     */
    public List<TemplateFieldListBean> getDataList() {
        return this.list;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.iv_disable_selected)
        ImageView ivDisableSelected;
        @Bind(R.id.v_foot_line)
        View vFootLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
