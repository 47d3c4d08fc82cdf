/*
 * Lists either DgEntity or FhEntity names in a single-TextView row, and the pos value given to the
 * constructor picks which. Both lists are held, but getCount, getItem and getView all read only
 * the list for that mode. addDgData and addFhData append to a list, or replace it, and then
 * redraw. setFilter narrows the active list in place by a substring match on the name. Rows
 * dropped by a filter stay dropped until the data is added again with isRefresh true.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.adapter.ViewHolder;
import com.belrario.deal.library.transactionReport.entity.DgEntity;
import com.belrario.deal.library.transactionReport.entity.FhEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description：楼盘列表adapter
 */

public class BudingHouseListAdapter extends BaseAdapter {
    Context mContext;
    /**
     * 类型 -1-栋座 其他-房号
     */
    int pos = -1;
    /**
     * Each list exists in both modes, but only the one matching pos is read, so data added to the
     * other list is kept and never shown.
     */
    ArrayList<DgEntity> mDgEntities = new ArrayList<>();
    ArrayList<FhEntity> mFhEntities = new ArrayList<>();
    public BudingHouseListAdapter(Context context, int pos){
        mContext=context;
        this.pos=pos;
    }
    @Override
    public int getCount() {
        return pos==-1? mDgEntities.size() : mFhEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return pos==-1? mDgEntities.get(i) : mFhEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable across filtering or refresh.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated only when there is no recycled view; a recycled row keeps its
        // views, and its text is overwritten below on every bind.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_buding_deallib, null);
        }
        TextView itemName = ViewHolder.get(view, R.id.tvContent);
        if(pos==-1){
            itemName.setText(mDgEntities.get(i).getName());
        }else {
            itemName.setText(mFhEntities.get(i).getName());
        }
        return view;
    }

    /**
     * 添加栋座数据
     *
     * @param list
     * @param isRefresh 是否刷新
     */
    public void addDgData(List<DgEntity> list, boolean isRefresh) {
        // With isRefresh true the list is replaced, otherwise appended to. For example, 3 held
        // plus 2 passed gives 5, or 2 on a refresh.
        if (isRefresh)
            mDgEntities.clear();
        // A null or empty list adds nothing but still notifies, so a refresh with an empty list
        // leaves the adapter empty.
        if (list != null && list.size() != 0) {
            mDgEntities.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * 添加房号数据
     *
     * @param list
     * @param isRefresh 是否刷新
     */
    public void addFhData(List<FhEntity> list, boolean isRefresh) {
        if (isRefresh)
            mFhEntities.clear();
        if (list != null && list.size() != 0) {
            mFhEntities.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * 所筛选
     * @param keyWord
     */
    public void setFilter(String keyWord){
        // A null or empty keyword does nothing at all, so it cannot be used to bring back rows
        // that were filtered out.
        if(!TextUtils.isEmpty(keyWord)){
            // The copies are edited while the originals are iterated; removing from the list being
            // looped over would throw ConcurrentModificationException.
            List<DgEntity> dgList=new ArrayList<DgEntity>();
            List<FhEntity> fhList=new ArrayList<FhEntity>();
            dgList.addAll(mDgEntities);
            fhList.addAll(mFhEntities);
            if(pos==-1){
                if(mDgEntities!=null&&mDgEntities.size()!=0){
                    for(DgEntity mDg:mDgEntities){
                        // The match is a case-sensitive substring test. For example, keyword "A3"
                        // keeps "Tower A3" and "A30" but drops "a3".
                        if(!mDg.getName().contains(keyWord)){
                            dgList.remove(mDg);
                        }
                    }
                    // The held list itself is swapped for the survivors, so later calls filter
                    // what is left, not the full set.
                    mDgEntities.clear();
                    mDgEntities.addAll(dgList);
                }
            }else{
                if(mFhEntities!=null&&mFhEntities.size()!=0){
                    for(FhEntity mfh:mFhEntities){
                        if(!mfh.getName().contains(keyWord)){
                            fhList.remove(mfh);
                        }
                    }
                    mFhEntities.clear();
                    mFhEntities.addAll(fhList);
                }
            }
            notifyDataSetChanged();
        }
    }
}
