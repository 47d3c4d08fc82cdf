/*
 * Lists filter choices by name, one row per SourceListBean held in the inherited mList. getView
 * inflates a row only when no recycled view is given. It caches the single TextView in a tag
 * holder and then sets the entry's name.
 */
package com.belrario.onsite.checkorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.inputorder.entities.SourceListBean;

public class FilterListAdapter extends BaseAdapter {
    private Context mContext;

    public FilterListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The holder in the tag saves a findViewById call on every reuse. Only the text changes per
     * position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            holder = new Viewholder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_project, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_project);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }

        if (mList != null && mList.size() != 0) {
            // Every element of mList must be a SourceListBean, or this cast throws.
            SourceListBean info = (SourceListBean) mList.get(position);
            holder.title.setText(info.getName());
        }
        return convertView;
    }

    class Viewholder {
        private TextView title;
    }
}
