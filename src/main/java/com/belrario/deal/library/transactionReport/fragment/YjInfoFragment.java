/*
 * Keeps the commission-split entries for a transaction report that is being built in
 * AddTransactionReport, then checks them and copies them into the activity's mAddTr. Once the
 * activity is ready, the fragment asks TrApi for the project's split, and the FyblInfoEvent
 * handler fills the list. Single entries are appended by the Cjyjfy event handler, and edits and
 * deletions come back through onActivityResult. After each change the adapter gets the list and
 * the label shows the ratio total and the share still missing. checkData must pass before the
 * entries are written to mAddTr.
 */
package com.belrario.deal.library.transactionReport.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragment;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.widget.NoScrollerListView;
import com.belrario.deal.library.transactionReport.activity.AddTiChengFang;
import com.belrario.deal.library.transactionReport.activity.AddTransactionReport;
import com.belrario.deal.library.transactionReport.activity.ContextMenuDealLibActivity;
import com.belrario.deal.library.transactionReport.adapter.YjfpListAdapter;
import com.belrario.deal.library.transactionReport.api.TrApi;
import com.belrario.deal.library.transactionReport.entity.AddTr;
import com.belrario.deal.library.transactionReport.entity.Cjyjfy;
import com.belrario.deal.library.transactionReport.entity.LpNameEntity;
import com.belrario.deal.library.transactionReport.event.FyblInfoEvent;
import com.belrario.deal.library.transactionReport.utils.TrUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs its host to be AddTransactionReport, because projectBean, jhzyj, cjlx and mAddTr are read
 * by casting getActivity().
 */
public class YjInfoFragment extends BaseFragment implements View.OnClickListener {

    private View rootView =null;
    private YjfpListAdapter yjfpListAdapter;
    private TextView mTvTotalYj;
    private LinearLayout mNullLayout;
    private NoScrollerListView mYjfpList;
    private RelativeLayout mBtnLayoutAddNew;
    private Activity activity;
    /**
     * Working list. The click handlers, onActivityResult, getTotalBl and checkData reload it from
     * yjfpListAdapter.getList() before using it.
     */
    private List<Cjyjfy> mList = new ArrayList<>();
    /**
     * Last ratio total in percent from getTotalBl, shown in mTvTotalYj.
     */
    private double tatolyj;
    private Cjyjfy mCjyjfy ;
    public static YjInfoFragment newInstance() {
        YjInfoFragment fragment = new YjInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_yj_info_deallib, container, false);
        // Registered here and unregistered in onDestroyView, so the onEvent methods are bound only
        // while the view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity =getActivity();
        initView();
        // Loads the project's split as soon as the views exist; a null projectBean only shows a
        // toast.
        getDataList(((AddTransactionReport)activity).projectBean);
    }

    private void initView() {
        mTvTotalYj = (TextView) rootView.findViewById(R.id.tv_total_yj);
        mNullLayout = (LinearLayout) rootView.findViewById(R.id.null_layout);
        mYjfpList = (NoScrollerListView) rootView.findViewById(R.id.yjfp_list);
        mBtnLayoutAddNew = (RelativeLayout) rootView.findViewById(R.id.btn_layout_add_new);
        mBtnLayoutAddNew.setOnClickListener(this);

        yjfpListAdapter = new YjfpListAdapter(activity);
        mYjfpList.setAdapter(yjfpListAdapter);
        mYjfpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mList = yjfpListAdapter.getList();
                // Only type 1 entries open AddTiChengFang for editing, with the row position and
                // jhzyj; the result returns under RESULT_CODE_MODIFY.
                if(mList.get(position).getType()==1){
                    Intent mIntent = new Intent(activity, AddTiChengFang.class);
                    Bundle bundle = new Bundle();
                    mIntent.putExtra("position",position);
                    mIntent.putExtra("jhzyj",((AddTransactionReport)activity).jhzyj);
                    bundle.putParcelable("cjyjfy",mList.get(position));
                    mIntent.putExtra("type","modify");
                    mIntent.putExtras(bundle);
                    startActivityForResult(mIntent,RESULT_CODE_MODIFY);
                }else{
                    ToastUtil.showToast(activity,"该条信息不可修改");
                }

            }
        });

        mYjfpList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Consumes the long press for any row, whether or not the menu opens.
                if (position >= 0) {
                    mList = yjfpListAdapter.getList();
                    if(mList.get(position).getType()==1){
                        Intent intent = new Intent(activity, ContextMenuDealLibActivity.class);
                        intent.putExtra("position", position);
                        // The menu activity gets the row position, and onActivityResult reads a
                        // position extra back to find the row to remove.
                        startActivityForResult(intent, RESULT_CODE_DELETE);
                    }else{
                        ToastUtil.showToast(activity,"该条信息不可删除");
                    }

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return under these request codes is handled. If data
        // is null or the index is out of range, the exception is caught and the list stays
        // unchanged.
        try {
            if (requestCode == RESULT_CODE_DELETE) {
                int id = data.getIntExtra("position", 0);
                mList = yjfpListAdapter.getList();
                // A missing position defaults to 0, so the first row is removed.
                mList.remove(id);
                updataView();
                yjfpListAdapter.setData(mList);
                tatolyj = getTotalBl();
                // Label example: entries of 60 and 25 give 85.0, shown as 比例合计 85.0% and
                // 还需添加15.0%.
                mTvTotalYj.setText("（比例合计 "+tatolyj+"%,还需添加"+(100-tatolyj)+"%）");
            }
            if (requestCode == RESULT_CODE_MODIFY) {
                mCjyjfy = data.getParcelableExtra("cjyjfy");
                // A missing position defaults to -1, so remove throws and the catch drops the
                // edit.
                int id = data.getIntExtra("position",-1);
                mList = yjfpListAdapter.getList();
                mList.remove(id);
                // Puts the edited entry back at the same index, so row order is kept.
                mList.add(id,mCjyjfy);
                yjfpListAdapter.setData(mList);
                tatolyj = getTotalBl();
                mTvTotalYj.setText("（比例合计 "+tatolyj+"%,还需添加"+(100-tatolyj)+"%）");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_layout_add_new) {
                // Adding uses startActivity rather than a result; in this fragment single entries
                // are appended only by onEvent(Cjyjfy).
                Intent mIntent = new Intent(activity,AddTiChengFang.class);
                    mIntent.putExtra("cjlx",((AddTransactionReport)activity).cjlx);
                    mIntent.putExtra("type","add");
                    mIntent.putExtra("jhzyj",((AddTransactionReport)activity).jhzyj);
                    startActivity(mIntent);
        }
    }


    /**
     * 提层方数据的添加
     */
    public void onEvent(Cjyjfy event) {
       if(mList==null){
            mList = new ArrayList<>();
        }
        // Appends to mList as last reloaded, then shows the list and refreshes the total.
        mList.add(event);
        updataView();
        yjfpListAdapter.setData(mList);
        tatolyj = getTotalBl();
        mTvTotalYj.setText("（比例合计 "+tatolyj+"%,还需添加"+(100-tatolyj)+"%）");
    }
    /**
     * Shows the empty-state layout instead of the list when mList is null or empty.
     */
    private void updataView() {
        if (mList == null || mList.size() == 0) {
            mYjfpList.setVisibility(View.GONE);
            mNullLayout.setVisibility(View.VISIBLE);
        } else {
            mYjfpList.setVisibility(View.VISIBLE);
            mNullLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 分拥信息分拥人查询接口 onEvent
     */
    public void onEvent(FyblInfoEvent event) {
        // On success the project's entries replace the adapter data. On failure a toast shows
        // responseMsg unless responseCode is 99999.
        if (event.success) {
            //防止返回list为空null情况
            if(event.list!=null&&event.list.size()>0){
                for(Cjyjfy bean : event.list){
                    // Type 2 marks server entries, which the click and long-click handlers refuse
                    // to edit or delete.
                    bean.setType(2);
                    // The expected amount is jhzyj times scale percent, and the second value is
                    // 85% of it. Example: jhzyj 20000 and scale 30 give 6000 and 5100 before
                    // TrUtils.priceFormat. Non-numeric strings make Double.valueOf throw.
                    double jhys = Double.valueOf(((AddTransactionReport)activity).jhzyj)*Double.valueOf(bean.getScale())/100;
                    bean.setJhys(TrUtils.priceFormat(jhys));
                    bean.setJhyj(TrUtils.priceFormat(jhys*0.85));
                }
                mYjfpList.setVisibility(View.VISIBLE);
                mNullLayout.setVisibility(View.GONE);
                // event.list becomes the adapter data, and getTotalBl then reloads mList from the
                // adapter.
                yjfpListAdapter.setData(event.list);
                tatolyj = getTotalBl();
                mTvTotalYj.setText("（比例合计 "+tatolyj+"%,还需添加"+(100-tatolyj)+"%）");
            }else{
                mYjfpList.setVisibility(View.GONE);
                mNullLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if(!"99999".equals(event.responseCode)){
                ToastUtil.showToast(activity, event.responseMsg);
            }
        }
    }
    /**
     * 选择楼盘返回的楼盘名
     */
    public void onEvent(LpNameEntity event) {
        getDataList(event);
    }

    /**
     * Requests the split by the project's id; without a project, only a toast appears.
     */
    private void getDataList(LpNameEntity bean) {
        Map<String, String> map = new HashMap<>();
        if (bean != null) {
            map.put("projectId",bean.getProjectId());
            TrApi.getYslFybl(activity, map);
        } else {
            ToastUtil.showToast(activity, "未知项目ID");
        }
    }
    /**
     * Sums the scale of the adapter's current list exactly and also rebinds mList to that list. A
     * null or empty list gives 0.
     */
    private double getTotalBl(){
        BigDecimal total = BigDecimal.ZERO;
        mList = yjfpListAdapter.getList();
        if(mList!=null&&mList.size()>0){
            for(Cjyjfy bean :mList){
                // Example: 33.3, 33.3 and 33.4 give 100.0. An empty or non-numeric scale makes the
                // BigDecimal constructor throw NumberFormatException.
                total = total.add(new BigDecimal(bean.getScale().trim()));
            }
        }
       return total.doubleValue();
    }
    /**
     * Copies each entry into an AddTr.CjYjFyArrayEntity, turning null fields into empty strings
     * and scale into fybl, then replaces the host's mAddTr list with the result.
     */
    private void changeData( List<Cjyjfy> list ){
        List<AddTr.CjYjFyArrayEntity> tempList = new ArrayList<>();
        for(Cjyjfy bean :list){
            AddTr.CjYjFyArrayEntity tempBaen = new AddTr.CjYjFyArrayEntity();
            tempBaen.setTcflx(bean.getTcfType()==null?"":bean.getTcfType());
            tempBaen.setWorkerId(bean.getWorkerId()==null?"":bean.getWorkerId());
            tempBaen.setWorkerName(bean.getWorkerName()==null?"":bean.getWorkerName());
            tempBaen.setFybl(bean.getScale()==null?"":bean.getScale());
            tempBaen.setDeptId(bean.getDeptId()==null?"":bean.getDeptId());
            tempBaen.setDeptName(bean.getDeptName()==null?"":bean.getDeptName());
            tempBaen.setPhone(bean.getPhone()==null?"":bean.getPhone());
            tempBaen.setJhyj(bean.getJhyj()==null?"":bean.getJhyj());
            tempList.add(tempBaen);
        }
        ((AddTransactionReport)activity).mAddTr.setCjYjFyArray(tempList);
    }
    /**
     * Set by checkData when some entry's workerId equals mAddTr.getZdrId(), ignoring case.
     */
    private boolean isHasZdr = false;
    /**
     * Validates in this order: at least one entry, an entry whose workerId matches
     * mAddTr.getZdrId(), and a total of exactly 100. Each failure shows a toast and returns false,
     * and the list is copied into mAddTr through changeData only on success.
     */
    public  boolean checkData(){
        isHasZdr = false;
        mList = yjfpListAdapter.getList();
       if(mList==null||mList.size()==0){
           ToastUtil.showToast(activity,"请至少添加一条分拥信息");
           return false;
       }else{
           for(Cjyjfy bean :mList){
               if(bean.getWorkerId().equalsIgnoreCase(((AddTransactionReport)activity).mAddTr.getZdrId())){
                   isHasZdr = true;
               }
           }
           if(!isHasZdr){
               ToastUtil.showToast(activity,"分拥人员必须要有主单人");
               return false;
           }else if(getTotalBl()!=100){
               ToastUtil.showToast(activity,"分拥比例总和必须是100%");
               return false;
           }else{
               changeData(mList);
               return true;
           }
       }
    }
    /**
     * Passed as request codes to startActivityForResult and matched against requestCode in
     * onActivityResult.
     */
    public static final int RESULT_CODE_DELETE = 100;
    public static final int RESULT_CODE_MODIFY = 105;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
