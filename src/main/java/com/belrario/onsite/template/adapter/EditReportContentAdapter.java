/*
 * Adapts a list of template fields for a ListView, one row per field, showing its name and a
 * checkbox image. The checkbox may be replaced by a disabled icon. Rows are built from a recycled
 * or newly inflated view whose ViewHolder rides in the view's tag. Every checkbox shares one click
 * listener supplied by the caller, which learns the row from the checkbox's tag. addItems replaces
 * the contents of the list passed to the constructor and triggers a redraw.
 */
package com.belrario.onsite.template.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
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

public class EditReportContentAdapter extends BaseAdapter {
    /**
     * This is the caller's own list object, so addItems and any change the caller makes through
     * its reference are seen by each other.
     */
    private List<TemplateFieldListBean> list = null;
    private Context mContext;
    /**
     * Attached to every row's checkbox; it receives the clicked ImageView and must read the row
     * index from its tag.
     */
    private View.OnClickListener selectListener = null;

    public EditReportContentAdapter(Context mContext, List<TemplateFieldListBean> list, View.OnClickListener selectListener) {
        this.mContext = mContext;
        this.list = list;
        this.selectListener = selectListener;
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
     * Each call rebinds every visible property (name, tag, foot line, icon visibility, image),
     * because a recycled view still carries the values of whichever row it showed before.
     */
    public View getView(int position, View view, ViewGroup arg2) {

        final TemplateFieldListBean itemBean = this.list.get(position);
        final ViewHolder viewHolder;

        // A null view means nothing is recycled, so a row is inflated and its holder stored in the
        // tag; otherwise the holder from the earlier inflation is reused.
        if(view == null) {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_editreportcontent, null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        viewHolder.tvName.setText(itemBean.getFieldName());

        // The position tag is refreshed on each bind so that a recycled checkbox reports its
        // current row, not its old one, to selectListener.
        viewHolder.ivCheck.setTag(position);

        // Only the last row shows the foot line; with 5 items, only position 4 gets VISIBLE. Every
        // other row sets GONE explicitly, which undoes a VISIBLE left by recycling.
        if (position == getCount() - 1) {
            viewHolder.vFootLine.setVisibility(View.VISIBLE);
        }else {
            viewHolder.vFootLine.setVisibility(View.GONE);
        }

        // A null isMust counts as optional and shows the checkbox. A value of 1 shows the
        // disabled icon in place of the checkbox.
        if (itemBean.getIsMust() != null) {
            // Any value other than 1 (for example 0) behaves like the null case.
            if (itemBean.getIsMust().getValue() == 1) {
          viewHolder.ivDisableSelected.setVisibility(View.VISIBLE);
                viewHolder.ivCheck.setVisibility(View.GONE);

            } else {
                viewHolder.ivDisableSelected.setVisibility(View.GONE);
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.ivDisableSelected.setVisibility(View.GONE);
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        }

        viewHolder.ivCheck.setOnClickListener(selectListener);

        // The image is set even when ivCheck is hidden, so it is already correct if a later bind
        // makes it visible.
        if (itemBean.isSelect()) {
            viewHolder.ivCheck.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.box_sure, null));

        } else {
            viewHolder.ivCheck.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.box, null));

        }
        return view;
    }

    /**
     * The list is emptied before copying, so this replaces rather than appends. A null argument
     * leaves the adapter empty, and notifyDataSetChanged asks the ListView to redraw from the new
     * contents.
     */
    public void addItems(List<TemplateFieldListBean> datas) {
        list.clear();

        if (datas != null) {
            list.addAll(datas);
        }

        notifyDataSetChanged();
    }

    /**
     * Holds the four views found by ButterKnife once per inflated row, so that getView does not
     * search the view tree again on each bind.
     */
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
