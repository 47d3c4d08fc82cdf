/*
 * Shows a pop-up list for one of eight selection kinds, chosen by the inherited type field, and
 * reports the user's pick. createContentView inflates the layout, wires the back button and the
 * list, then calls initView. initView takes the rows from a string-array resource for most kinds,
 * or from tiChengFangList through FirstAdapter for SELECT_TCF_DEAL. onItemClick writes the picked
 * text into the inherited tv view, tags tv with a Bundle holding "value" and "key", clears tvClear
 * and tvClear1 when the pick changed, posts an event to the default EventBus and dismisses.
 * mHandler and backType drive the back button.
 */
package com.belrario.deal.library.base.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.adapter.ViewHolder;
import com.belrario.deal.library.transactionReport.event.AddBaseInfoSelectEvent;
import com.belrario.deal.library.transactionReport.event.AddCustomerSelectEvent;
import com.belrario.deal.library.transactionReport.event.AddLpInfoSelectEvent;
import com.belrario.deal.library.transactionReport.event.AddTcfSelectEvent;

import de.greenrobot.event.EventBus;

/**
 * 通用选择列表
 */
public class DealCommonSelectFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Values for the inherited type field; each one selects the rows built in initView and the
     * event and key mapping used in onItemClick. A type outside 101–108 gets no list data, and
     * clicks on it do nothing.
     */
    public final static int SELECT_CUSTOMER_SHENFEN = 101;   //客户身份
    public final static int SELECT_CUSTOMER_ZJLX = 102;      //客户证件类型
    public final static int SELECT_CUSTOMER_TEL_COUNTRY = 103;   //客户电话国家归属地
    public final static int SELECT_CJLX_DEAL = 104;               //楼盘成交类型
    public final static int SELECT_WYYT_DEAL = 105;               //物业用途
    public final static int SELECT_CQXZ_DEAL = 106;              //产权性质
    public final static int SELECT_TCF_DEAL = 107;              //提成方
    public final static int SELECT_FKFS_DEAL = 108;              //付款方式

    /**
     * Flat adapter over the chosen rows; for SELECT_TCF_DEAL it is built but only put on the list
     * when mHandler handles message 1.
     */
    private ArrayAdapter adapter;

    private Button back;
    private ListView listview;

    /**
     * Configures the base dialog before any content view exists: layout params type 2, and
     * cancelable on outside touch set to true.
     */
    public DealCommonSelectFragment() {
        setLayoutParamsType(2);
        setCancelableOnTouchOutside(true);
    }

    /**
     * Builds the dialog body; the title text is replaced only when the inherited title is
     * non-null, otherwise the layout's own text stays.
     */
    @Override
    public View createContentView() {
        View menuView = inflater.inflate(R.layout.scree_pop_window_deallib, null);
        pwTitle = (TextView) menuView.findViewById(R.id.title);
        if (title != null) {
            pwTitle.setText(title);
        }
        back = (Button) menuView.findViewById(R.id.back);
        listview = (ListView) menuView.findViewById(R.id.list);
        listview.setOnItemClickListener(this);
        // initView must run after listview is found, since it sets the adapter on it; it also
        // resets backType to 0.
        initView();
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With type 1, backType picks the step: 1 posts message 1 to mHandler, 2 posts
                // message 2, and any other value dismisses. Every other type just dismisses. Each
                // path lowers backType by one, so a dismiss from 0 leaves it at -1 until initView
                // runs again.
                switch (type) {
                    case 1:
                        switch (backType) {
                            case 1:
                                mHandler.sendEmptyMessage(1);
                                backType--;
                                break;
                            case 2:
                                mHandler.sendEmptyMessage(2);
                                backType--;
                                break;
                            default:
                                dismiss();
                                backType--;
                                break;
                        }
                        break;
                    default:
                        dismiss();
                        backType--;
                        break;
                }
            }
        });
        return menuView;
    }

    /**
     * Step counter read by the back button; initView sets it to 0 and each back press lowers it by
     * one.
     */
    private int backType;

    /**
     * 初始化ListView
     */
    private void initView() {
        backType = 0;
        // Each case wraps its string array in an ArrayAdapter with the same row layout.
        // SELECT_TCF_DEAL instead shows tiChengFangList through FirstAdapter and returns early, so
        // the final setAdapter call does not replace it. A type with no case leaves adapter as it
        // was, null on a fresh instance, and sets that.
        switch (type) {
            case SELECT_CUSTOMER_SHENFEN:
                adapter = new ArrayAdapter(context, R.layout.item_common_select_deallib, context.getResources().getStringArray(R.array.sf_tr));
                break;
            case SELECT_CUSTOMER_ZJLX:
                adapter = new ArrayAdapter(context, R.layout.item_common_select_deallib, context.getResources().getStringArray(R.array.card_id_tr));
                break;
            case SELECT_CUSTOMER_TEL_COUNTRY:
                adapter = new ArrayAdapter(context, R.layout.item_common_select_deallib, context.getResources().getStringArray(R.array.tel_country_name_tr));
                break;
            case SELECT_CJLX_DEAL:
                adapter = new ArrayAdapter(context, R.layout.item_common_select_deallib, context.getResources().getStringArray(R.array.cjlx_tr));
                break;
            case SELECT_WYYT_DEAL:
                adapter = new ArrayAdapter(context, R.layout.item_common_select_deallib, context.getResources().getStringArray(R.array.wyyt_tr));
                break;
            case SELECT_CQXZ_DEAL:
                adapter = new ArrayAdapter(context, R.layout.item_common_select_deallib, context.getResources().getStringArray(R.array.cqxz_tr));
                break;
            case SELECT_TCF_DEAL:
                // Kept for mHandler message 1; an ArrayAdapter shows each item's toString, while
                // FirstAdapter shows getValue.
                adapter = new ArrayAdapter(context, R.layout.item_common_select_deallib, tiChengFangList);
                listview.setAdapter(new FirstAdapter());
                return;
            case SELECT_FKFS_DEAL:
                adapter = new ArrayAdapter(context, R.layout.item_common_select_deallib, context.getResources().getStringArray(R.array.fkfs_tr));
                break;
        }
        listview.setAdapter(adapter);
    }

    /**
     * Every case follows the same steps. It reads the picked string by position from the same
     * source initView displayed, so row order must match. It clears tvClear and tvClear1 only when
     * that string differs from tv's current text, so reselecting the same entry keeps the
     * dependent fields. It then writes the string to tv, tags tv with a Bundle, posts an event and
     * dismisses. The Bundle "key" and the event key are derived separately and can differ.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        Bundle bundle = new Bundle();
        switch (type) {
            case SELECT_CUSTOMER_SHENFEN:
                String shenfen = context.getResources().getStringArray(R.array.sf_tr)[position];
                if (!shenfen.equals(tv.getText().toString())) {
                    if (tvClear != null) {
                        tvClear.setText("");
                    }
                    if (tvClear1 != null) {
                        tvClear1.setText("");
                    }
                }
                tv.setText(shenfen);
                bundle.putString("value", context.getResources().getStringArray(R.array.sf_tr)[position]);
                // The tag key is position + 4 for every row, so row 3 is tagged 7, while the event
                // key below gives 9 for that row.
                bundle.putInt("key", position + 4);
                tv.setTag(bundle);
                AddCustomerSelectEvent addCustomerSelectEvent = new AddCustomerSelectEvent();
                // Event key: rows 0–2 map to 4–6 and row 3 maps to 9; any later row leaves key at
                // the event's default.
                if (position == 0 || position == 1 || position == 2) {
                    addCustomerSelectEvent.key = position + 4;
                } else if (position == 3) {
                    addCustomerSelectEvent.key = position + 6;
                }

                addCustomerSelectEvent.value = context.getResources().getStringArray(R.array.sf_tr)[position];
                addCustomerSelectEvent.name = "shenfen";
                EventBus.getDefault().post(addCustomerSelectEvent);
                dismiss();
                break;
            case SELECT_CUSTOMER_ZJLX:
                String zjlx = context.getResources().getStringArray(R.array.card_id_tr)[position];
                if (!zjlx.equals(tv.getText().toString())) {
                    if (tvClear != null) {
                        tvClear.setText("");
                    }
                    if (tvClear1 != null) {
                        tvClear1.setText("");
                    }
                }
                tv.setText(zjlx);
                bundle.putString("value", context.getResources().getStringArray(R.array.card_id_tr)[position]);
                bundle.putInt("key", position + 1);
                tv.setTag(bundle);
                AddCustomerSelectEvent addCustomerSelectEvent1 = new AddCustomerSelectEvent();
                addCustomerSelectEvent1.name = "zjlx";
                addCustomerSelectEvent1.value = context.getResources().getStringArray(R.array.card_id_tr)[position];
                // Tag and event keys agree here; both are position + 1, so row 0 gives 1.
                addCustomerSelectEvent1.key = position + 1;
                EventBus.getDefault().post(addCustomerSelectEvent1);
                dismiss();
                break;
            case SELECT_CUSTOMER_TEL_COUNTRY:
                String telCountry = context.getResources().getStringArray(R.array.tel_country_name_tr)[position];
                if (!telCountry.equals(tv.getText().toString())) {
                    if (tvClear != null) {
                        tvClear.setText("");
                    }
                    if (tvClear1 != null) {
                        tvClear1.setText("");
                    }
                }
                tv.setText(telCountry);
                bundle.putString("value", context.getResources().getStringArray(R.array.tel_country_name_tr)[position]);
                bundle.putInt("key", position + 1);
                tv.setTag(bundle);
                AddCustomerSelectEvent addCustomerSelectEvent2 = new AddCustomerSelectEvent();
                addCustomerSelectEvent2.name = "telCountry";
                addCustomerSelectEvent2.value = context.getResources().getStringArray(R.array.tel_country_name_tr)[position];
                // Unlike the tag key, the event key here is the zero-based position: row 0 is
                // tagged 1 but posted as 0.
                addCustomerSelectEvent2.key = position;
                EventBus.getDefault().post(addCustomerSelectEvent2);
                dismiss();
                break;
            case SELECT_CJLX_DEAL:
                String cjlx = context.getResources().getStringArray(R.array.cjlx_tr)[position];
                if (!cjlx.equals(tv.getText().toString())) {
                    if (tvClear != null) {
                        tvClear.setText("");
                    }
                    if (tvClear1 != null) {
                        tvClear1.setText("");
                    }
                }
                tv.setText(cjlx);
                bundle.putString("value", context.getResources().getStringArray(R.array.cjlx_tr)[position]);
                bundle.putInt("key", position + 1);
                tv.setTag(bundle);
                // SELECT_CJLX_DEAL posts AddLpInfoSelectEvent with name "cjlx", so subscribers can
                // tell which field changed.
                AddLpInfoSelectEvent addLpInfoSelectEvent = new AddLpInfoSelectEvent();
                addLpInfoSelectEvent.name = "cjlx";
                addLpInfoSelectEvent.value = context.getResources().getStringArray(R.array.cjlx_tr)[position];
                // Rows 0 and 1 map to keys 2 and 3, and row 2 maps to 9; later rows keep the
                // event's default key. The tag above still uses position + 1, giving 1, 2, 3.
                if (position == 0) {
                    addLpInfoSelectEvent.key = position + 2;
                } else if (position == 1) {
                    addLpInfoSelectEvent.key = position + 2;
                } else if (position == 2) {
                    addLpInfoSelectEvent.key = position + 7;
                }
                EventBus.getDefault().post(addLpInfoSelectEvent);
                dismiss();
                break;
            case SELECT_WYYT_DEAL:
                String wyyt = context.getResources().getStringArray(R.array.wyyt_tr)[position];
                if (!wyyt.equals(tv.getText().toString())) {
                    if (tvClear != null) {
                        tvClear.setText("");
                    }
                    if (tvClear1 != null) {
                        tvClear1.setText("");
                    }
                }
                tv.setText(wyyt);
                bundle.putString("value", context.getResources().getStringArray(R.array.wyyt_tr)[position]);
                bundle.putInt("key", position + 1);
                tv.setTag(bundle);
                // SELECT_WYYT_DEAL, SELECT_CQXZ_DEAL and SELECT_FKFS_DEAL all post
                // AddBaseInfoSelectEvent, told apart by name "wyyt", "cqxz" or "fkfs".
                AddBaseInfoSelectEvent addBaseInfoSelectEvent1 = new AddBaseInfoSelectEvent();
                addBaseInfoSelectEvent1.name = "wyyt";
                addBaseInfoSelectEvent1.value = context.getResources().getStringArray(R.array.wyyt_tr)[position];
                // Row 0 maps to 1 and every other row to position + 6, so row 1 gives 7 and row 2
                // gives 8; the tag still uses position + 1.
                if (position == 0) {
                    addBaseInfoSelectEvent1.key = position + 1;
                } else {
                    addBaseInfoSelectEvent1.key = position + 6;
                }

                EventBus.getDefault().post(addBaseInfoSelectEvent1);
                dismiss();
                break;
            case SELECT_CQXZ_DEAL:
                String cqxz = context.getResources().getStringArray(R.array.cqxz_tr)[position];
                if (!cqxz.equals(tv.getText().toString())) {
                    if (tvClear != null) {
                        tvClear.setText("");
                    }
                    if (tvClear1 != null) {
                        tvClear1.setText("");
                    }
                }
                tv.setText(cqxz);
                bundle.putString("value", context.getResources().getStringArray(R.array.cqxz_tr)[position]);
                bundle.putInt("key", position + 1);
                tv.setTag(bundle);
                AddBaseInfoSelectEvent addBaseInfoSelectEvent2 = new AddBaseInfoSelectEvent();
                addBaseInfoSelectEvent2.name = "cqxz";
                addBaseInfoSelectEvent2.value = context.getResources().getStringArray(R.array.cqxz_tr)[position];
                addBaseInfoSelectEvent2.key = position + 1;
                EventBus.getDefault().post(addBaseInfoSelectEvent2);
                dismiss();
                break;
            case SELECT_TCF_DEAL:
                // The text comes from the item's getValue, matching what FirstAdapter shows for
                // that row.
                String tcf = tiChengFangList.get(position).getValue();
                if (!tcf.equals(tv.getText().toString())) {
                    if (tvClear != null) {
                        tvClear.setText("");
                    }
                    if (tvClear1 != null) {
                        tvClear1.setText("");
                    }
                }
                tv.setText(tcf);
                bundle.putString("value", tiChengFangList.get(position).getValue());
                bundle.putInt("key", position + 1);
                tv.setTag(bundle);
                AddTcfSelectEvent addTcfSelectEvent = new AddTcfSelectEvent();
                addTcfSelectEvent.name = "tcf";
                addTcfSelectEvent.value = tiChengFangList.get(position).getValue();
                // The event carries the item's own key, while the tag key is still position + 1.
                addTcfSelectEvent.key = tiChengFangList.get(position).getKey();
                EventBus.getDefault().post(addTcfSelectEvent);
                dismiss();
                break;
            case SELECT_FKFS_DEAL:
                String fkfs = context.getResources().getStringArray(R.array.fkfs_tr)[position];
                if (!fkfs.equals(tv.getText().toString())) {
                    if (tvClear != null) {
                        tvClear.setText("");
                    }
                    if (tvClear1 != null) {
                        tvClear1.setText("");
                    }
                }
                tv.setText(fkfs);
                bundle.putString("value", context.getResources().getStringArray(R.array.fkfs_tr)[position]);
                bundle.putInt("key", position + 1);
                tv.setTag(bundle);
                AddBaseInfoSelectEvent addBaseInfoSelectEvent3 = new AddBaseInfoSelectEvent();
                addBaseInfoSelectEvent3.name = "fkfs";
                addBaseInfoSelectEvent3.value = context.getResources().getStringArray(R.array.fkfs_tr)[position];
                // Both keys are position + 1 here, so row 0 gives 1.
                addBaseInfoSelectEvent3.key = position + 1;
                EventBus.getDefault().post(addBaseInfoSelectEvent3);
                dismiss();
                break;
        }
    }

    /**
     * Shows tiChengFangList rows by their getValue text, with a count of 0 when the list is null.
     * getItem and getItemId return placeholders, since onItemClick reads the list by position.
     */
    class FirstAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tiChengFangList == null ? 0 : tiChengFangList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when given; otherwise a new one is inflated against parent
            // without being attached.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_area_select_deallib, parent, false);
            }
            TextView textView = ViewHolder.get(convertView, android.R.id.text1);
            // Appending "" turns the value into a String, so a null value shows as "null".
            textView.setText(tiChengFangList.get(position).getValue() + "");
            return convertView;
        }
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment; only
     * message 1 has a case, so any other code does nothing.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 1:
                    // Puts the flat adapter back on the list, relabels the back button and removes
                    // its drawables on all four sides.
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    back.setText("取消");
                    back.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        }
    };
}
