/*
 * Shows CustomerRequireEntity rows (area name, area size and price strings), each with a radio
 * button for picking a single row. The selection lives in states, a map from the string form of a
 * position to a Boolean. Row and radio clicks reset every stored key to false, mark one position,
 * and redraw, and getView reads the map to set each radio. getSelectPosition and setSelect read
 * and write that same map. setData does not touch it, so a selection stays tied to a position, not
 * to an entity.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.transactionReport.entity.CustomerRequireEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerInfoRequireListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's reference, so setData later
     * clears and refills the caller's own list object.
     */
    private List<CustomerRequireEntity> mList =new ArrayList<>();
    /**
     * Starts at -1 and is only overwritten by getSelectPosition when a true entry is found, so it
     * otherwise keeps the last value found.
     */
    private int selectPosition=-1;

    public CustomerInfoRequireListAdapter(Context context,List<CustomerRequireEntity> list ){
        this.context = context;
        this.mList = list;
    }

    public void setData(List<CustomerRequireEntity> list){
        if(mList==null){
            mList =new ArrayList<>();
        }
        mList.clear();
        if(list!=null){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_customer_info_xq_list_deallib, null);
            holder = new ViewHolder();

            holder.mRadioBtnXqLayout = view.findViewById(R.id.radio_btn_xq_layout);
            holder.mLineXq = view.findViewById(R.id.line_xq);
            holder.mTvXqQy = view.findViewById(R.id.tv_xq_qy);
            holder.mTvXqMj = view.findViewById(R.id.tv_xq_mj);
            holder.mTvXqPrice = view.findViewById(R.id.tv_xq_price);
            holder.mContentLayout = view.findViewById(R.id.content_layout);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // The radio is looked up again on each bind so a final local can be captured by the click
        // listener below.
        final RadioButton radio = view.findViewById(R.id.radio_btn_xq);
        holder.mRadioBtnXq = radio;

        if (mList != null && mList.size() > 0) {
            CustomerRequireEntity bean = mList.get(i);
            // Empty values are set to "" so a recycled row never keeps another entry's text.
            if (!TextUtils.isEmpty(bean.getRqCscqpqName())) {
                holder.mTvXqQy.setText(bean.getRqCscqpqName());
            } else {
                holder.mTvXqQy.setText("");
            }
            if (!TextUtils.isEmpty(bean.getRqAreaStr())) {
                holder.mTvXqMj.setText(bean.getRqAreaStr());
            } else {
                holder.mTvXqMj.setText("");
            }
            if (!TextUtils.isEmpty(bean.getRqPriceStr())) {
                holder.mTvXqPrice.setText(bean.getRqPriceStr());
            } else {
                holder.mTvXqPrice.setText("");
            }

            // A click anywhere on the row selects it exclusively. Only keys already in the map are
            // reset, which are the positions bound at least once.
            holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (String key : states.keySet()) {
                        states.put(key, false);
                    }
                    states.put(String.valueOf(i), true);
                    notifyDataSetChanged();
                }
            });

            // The radio has already toggled itself when this runs, so its new checked state is
            // stored after the others are cleared. This keeps at most one true entry.
            holder.mRadioBtnXq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (String key : states.keySet()) {
                        states.put(key, false);
                    }
                    states.put(String.valueOf(i), radio.isChecked());
                    notifyDataSetChanged();
                }
            });
            // On the first bind of a position, false is stored, so the map gains a key for every
            // position shown.
            boolean isSelect = false;
            if (states.get(String.valueOf(i)) != null) {
                isSelect = states.get(String.valueOf(i));
            } else {
                states.put(String.valueOf(i), false);
            }
            holder.mRadioBtnXq.setChecked(isSelect);
        }

        return view;
    }

    /**
     * With one true entry this returns its position. HashMap order is unspecified, so with several
     * true entries (setSelect can add more) the one kept is whichever is visited last. With none
     * true, the previous value is returned, -1 at first.
     */
    public int getSelectPosition(){
        for (String key : states.keySet()) {
            if (states.get(key)) {
                selectPosition = Integer.parseInt(key);
            }
        }
        return selectPosition;
    }

    public List<CustomerRequireEntity> getList(){
        return mList;
    }

    /**
     * Marks every entry whose id matches, ignoring case, without clearing earlier marks. For
     * example, with ids "a" and "b", a bean with id "B" sets key "1" true.
     */
    public void setSelect(CustomerRequireEntity bean){
        if(mList!=null){
            for(int i=0; i<mList.size(); i++){
                if(mList.get(i).getId().equalsIgnoreCase(bean.getId())){
                    states.put(String.valueOf(i), true);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Keys are positions as strings; a value of true means that position is checked.
     */
    HashMap<String, Boolean> states=new HashMap<String, Boolean>();

    static class ViewHolder {
        LinearLayout mRadioBtnXqLayout;
        RadioButton mRadioBtnXq;
        View mLineXq;
        TextView mTvXqQy;
        TextView mTvXqMj;
        TextView mTvXqPrice;
        LinearLayout mContentLayout;
    }
}
