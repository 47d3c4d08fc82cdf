/*
 * Binds list rows for SourceListBean items, showing each bean's name. Each new row inflates
 * item_listview_project once and keeps its tv_project TextView in a Viewholder stored as the
 * view's tag. A recycled row skips inflation and only has its text reset. The item list mList is
 * inherited from BaseAdapter.
 */
package com.belrario.onsite.inputorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.inputorder.entities.SourceListBean;

public class SourceListAdapter extends BaseAdapter{

    private Context mContext;

    public SourceListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Viewholder mHolder;
        if (view == null) {
            mHolder = new Viewholder();
            // The row is inflated with a null parent, so layout params from the row's root element
            // are not applied against the ListView.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_listview_project, null);
            mHolder.title = (TextView) view.findViewById(R.id.tv_project);
            view.setTag(mHolder);
        } else {
            mHolder = (Viewholder) view.getTag();
        }
        // With a null or empty list, the row is returned with whatever text it already had,
        // including text left over from a recycled row.
        if (mList == null || mList.size() == 0) {
            return view;
        }
        final SourceListBean bean = (SourceListBean) mList.get(position);
        mHolder.title.setText(bean.getName());

        return view;
    }

    class Viewholder {
        private TextView title;
    }
}
