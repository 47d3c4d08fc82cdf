/*
 * createContentView builds the pop-up from the shared layout and connects its list both to
 * ListAdapter and to this fragment as the click listener. onItemClick turns the tapped position
 * back into text through the same list that the adapter displays, so that list must not change
 * between display and tap.
 */
package com.belrario.onsite.widget;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.onsite.R;

/**
 * 底部单选列表：arguments 里的 "title" 和字符串列表 "list"（setHandler 读入），选中一项后以
 * what = 2、"bankName" = 所选文字发给 handler。与 deal 库的地区选择 SelectFragment
 * 共用同一个弹层布局（scree_pop_window_deallib：取消、标题、列表）。
 */
public class SelectFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    public SelectFragment() {
        super();
        setLayoutParamsType(2);
        setCancelableOnTouchOutside(true);
    }

    @Override
    public View createContentView() {
        View menuView = inflater.inflate(R.layout.scree_pop_window_deallib, null);
        pwTitle = (TextView) menuView.findViewById(R.id.title);
        // With no title set, the layout's own title text is kept.
        if (title != null) {
            pwTitle.setText(title);
        }
        Button back = (Button) menuView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only dismisses, so the handler gets no message when the user cancels.
                dismiss();
            }
        });
        ListView listview = (ListView) menuView.findViewById(R.id.list);
        listview.setAdapter(new ListAdapter());
        listview.setOnItemClickListener(this);
        return menuView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The message is built even with no handler; without one the choice is dropped, but the
        // dialog still closes.
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        // The position indexes list directly, because the adapter's rows map one to one onto its
        // entries.
        bundle.putString("bankName", list.get(position));
        msg.setData(bundle);
        if (handler != null) {
            handler.sendMessage(msg);
        }
        dismiss();
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows an empty pop-up instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and only their text is replaced, so the row layout must
            // hold a TextView with the id text1.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_area_select_deallib, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position));
            return convertView;
        }
    }
}
