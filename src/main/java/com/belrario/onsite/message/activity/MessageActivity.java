/*
 * Shows received messages in a swipe-to-delete list and lets the user select several of them to
 * mark as read or delete. onResume and backToNormal fetch the list with requestListData, whose
 * callback copies the result into mList and into the adapter. Because of that copy, mList indices
 * line up with the positions used by item clicks, swipe deletion and per-row checkboxes. The right
 * title button toggles a selection mode tracked by isCheckStatus. updateMessageStatus sends the
 * chosen ids with status 7 (read) or 8 (delete) and, on success, leaves selection mode and reloads
 * the list.
 */
package com.belrario.onsite.message.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.checkorder.activity.CheckOrderDetailActivity;
import com.belrario.onsite.message.adapter.MessageAdapter;
import com.belrario.onsite.message.entities.MessageListBean;
import com.belrario.onsite.message.entities.MessageUpdateStatusBean;
import com.belrario.onsite.message.event.MessageListEvent;
import com.belrario.onsite.message.event.MessageUpdateStatusEvent;
import com.belrario.onsite.refund.avtivity.RefundDetailActivity;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.onsite.widget.MySwipeRefreshLayout;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageAdapter.OnListItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.my_listview)
    SwipeMenuListView myListview;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.no_news)
    TextView noNews;
    @Bind(R.id.tv_select_or_not)
    TextView tvSelectOrNot;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_read)
    TextView tvRead;
    @Bind(R.id.ly_bottom)
    RelativeLayout lyBottom;
    @Bind(R.id.swipe_refresh_widget)
    MySwipeRefreshLayout mySwipeRefreshLayout;
    private Context mContext;
    private MessageAdapter mMessageAdapter;
    /**
     * Holds the same beans as the adapter after each load; their isCheck flags are the selection
     * state that the bulk actions read.
     */
    private List<MessageListBean> mList = new ArrayList<>();
    /**
     * Shared by the bulk-delete and swipe-delete confirmations; the success path of
     * updateMessageStatus dismisses whichever dialog was last assigned.
     */
    private MyDialog myDialog;
    /**
     * True while selection mode is on: the bottom bar is visible, pull-to-refresh is disabled and
     * the title shows the selected count.
     */
    private boolean isCheckStatus = false;
    private final String TAG = getClass().getName();

    /**
     * 全选或取消全选
     * @param buttonView
     * @param isChecked
     */
    @OnCheckedChanged(R.id.checkbox)
    void checkChange(CompoundButton buttonView, boolean isChecked) {
        // Sets every item's flag to the header checkbox state, so selecting all of 5 messages
        // marks all 5 even if some were checked by hand before.
        if(isChecked){
            tvSelectOrNot.setText(getString(R.string.str_message_select_cancel));
            for(int i = 0; i < mList.size(); i++){
                mList.get(i).setIsCheck(true);
            }
        }else{
            tvSelectOrNot.setText(getString(R.string.str_message_select));
            for(int i = 0; i < mList.size(); i++){
                mList.get(i).setIsCheck(false);
            }
        }
        mMessageAdapter.notifyDataSetChanged();
        // The title only shows a count in selection mode; outside it, the normal title is left
        // alone.
        if(isCheckStatus){
            tvTitle.setText(String.format("已选择%d条", isChecked ? mList.size() : 0));
        }
    }

    @OnClick({R.id.tv_delete, R.id.tv_read, R.id.btn_back, R.id.tv_right})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Delete needs at least one checked item, found by scanning mList until the first
                // checked bean.
                boolean ifcheck = false;
                for(int i = 0; i < mList.size(); i++){
                    MessageListBean bean = mList.get(i);
                    if(bean.isCheck()){
                        ifcheck = true;
                        break;
                    }
                }
                if(ifcheck){
                    // The confirm action calls updateMessageStatus without dismissing the dialog;
                    // the dialog is closed in that request's success callback.
                    myDialog = new MyDialog(MessageActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 8: 删除
                            updateMessageStatus(8, -1);
                        }
                    },R.style.MyDialogStyle,2,"确认删除这些消息？");
                    myDialog.show();
                }else{
                    ToastUtil.showSingletonToast(MessageActivity.this,"请选择需要删除的信息");
                }
                break;
            case R.id.tv_read:
                // Mark-as-read runs the same check but sends the request directly, with no
                // confirmation dialog.
                boolean ifcheck1 = false;
                for(int i = 0; i < mList.size(); i++){
                    MessageListBean bean = mList.get(i);
                    if(bean.isCheck()){
                        ifcheck1 = true;
                        break;
                    }
                }
                if(ifcheck1){
                    // 7: 标为已读
                    updateMessageStatus(7, -1);
                }else{
                    ToastUtil.showSingletonToast(MessageActivity.this,"请选择需要标为已读的信息");
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Selection mode cannot be entered on an empty list; a toast is shown instead.
                if(mList.size() == 0){
                    ToastUtil.showSingletonToast(MessageActivity.this,"暂无消息");
                }else{
                    if(!isCheckStatus){
                        mMessageAdapter.setCheckMode(true);
                        isCheckStatus = true;
                        lyBottom.setVisibility(View.VISIBLE);
                        tvRight.setText(getString(R.string.str_btn_cancel));
                        tvTitle.setText(String.format("已选择%d条", 0));
                        // Pull-to-refresh is disabled in selection mode, because a reload would
                        // replace the beans and lose their check flags.
                        mySwipeRefreshLayout.setEnabled(false);
                    }else{
                        backToNormal();
                    }
                    break;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // The loading dialog opened here is closed by the requestListData callback that onResume
        // triggers.
        showLoadDialog(MessageActivity.this, getResources().getString(R.string.str_loading_requesting));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a detail screen shows the current list.
        requestListData();
    }

    @Override
    public void onEvent(String event) {
        if (event.equals("refshMsg")) {

        }
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_message_title));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_message_btn_right));
        mySwipeRefreshLayout.setOnRefreshListener(this);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建删除项
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // 设置背景颜色
                deleteItem.setBackground(R.color.color_FF3B30);
                // 设置宽度
                deleteItem.setWidth(200);
                // 设置标题
                deleteItem.setTitle("删除");
                // 设置标题字体大小
                deleteItem.setTitleSize(17);
                // 设置标题颜色
                deleteItem.setTitleColor(Color.WHITE);
                // 将删除项添加到菜单中
                menu.addMenuItem(deleteItem);
            }
        };
        mMessageAdapter = new MessageAdapter(this);
        myListview.setAdapter(mMessageAdapter);
        // 设置创建器
        myListview.setMenuCreator(creator);
        mMessageAdapter.setOnListItemClickListener(this);
        myListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Confirming passes the swiped row's position, so only that message is
                        // sent instead of the checked set.
                        myDialog = new MyDialog(MessageActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                                updateMessageStatus(8, position);
                            }
                        }, R.style.MyDialogStyle, 2, "确认删除此消息？");
                        myDialog.show();
                        break;
                }
                return false;
            }
        });
        myListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // position indexes mList directly, relying on mList and the adapter holding the
                // same beans in the same order.
                MessageListBean bean = mList.get(position);
                String state = bean.getMessageExtras().getState();
                String bld = bean.getMessageExtras().getbId();
                String pId = bean.getMessageExtras().getpId();
                String customerId = bean.getMessageExtras().getCustomerId();
                Intent intent;
                // The state string picks the target screen: 1 and 2 pass bId under "bld", 4 passes
                // it as "refundsId", 3 passes it as "orderId", and any other value opens
                // MsgListActivity with no extras.
                if(state.equals("1")){
                    intent = new Intent(MessageActivity.this,BaobeiConfirmActivity.class);
                    intent.putExtra("bld",bld);
                    intent.putExtra("pId",pId);
                }else if(state.equals("2")){
                    intent = new Intent(MessageActivity.this,DaikanConfirmActivity.class);
                    intent.putExtra("bld",bld);
                    intent.putExtra("pId",pId);
                }else if(state.equals("4")){
                    intent = new Intent(MessageActivity.this,RefundDetailActivity.class);
                    intent.putExtra("refundsId",bld);
                    intent.putExtra("pId",pId);
                }else if(state.equals("3")){
                    intent = new Intent(MessageActivity.this,CheckOrderDetailActivity.class);
                    intent.putExtra("orderId",bld);
                    intent.putExtra("pId",pId);
                }else{
                    intent = new Intent(MessageActivity.this,MsgListActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position) {
        // Called by the adapter for a single row. It stores the new flag, then recounts all rows
        // from scratch, so checking 3 of 10 rows shows 3 whatever order they were toggled in.
        mList.get(position).setIsCheck(isChecked);
        int count = 0;
        for(int i = 0; i < mList.size(); i++){
            MessageListBean bean = mList.get(i);
            if(bean.isCheck()){
                count ++;
            }
        }
        tvTitle.setText(String.format("已选择%d条", count));
    }

    /**
     * Leaves selection mode and reloads the list; the freshly parsed beans start unchecked, which
     * clears every selection.
     */
    private void backToNormal(){
        mMessageAdapter.setCheckMode(false);
        isCheckStatus = false;
        lyBottom.setVisibility(View.GONE);
        mySwipeRefreshLayout.setEnabled(true);
        tvRight.setText(getString(R.string.str_message_btn_right));
        tvTitle.setText(getString(R.string.str_message_title));
        showLoadDialog(MessageActivity.this, getResources().getString(R.string.str_loading_requesting));
        requestListData();
    }

    /**
     * 请求消息列表
     */
    private void requestListData() {
        HashMap map = new HashMap();
        map.put("businessCode","JJSXM001");
        map.put("receiverId","063283");
        // The request sends fixed business code, receiver id and range values; the response
        // replaces the whole list.
        map.put("range","30");
        String url = "https://msg.example/msgapi/api/getReceiveList";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
                // Both failure and response stop the pull-to-refresh spinner, so it never stays
                // spinning after a request ends.
                mySwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                mySwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    List<MessageListBean> datas = (List<MessageListBean>) RequestHelper.dataArrayJson(response.getData(), MessageListBean.class);
                    // mList is cleared and refilled rather than reassigned, so its contents match
                    // what the adapter is given.
                    mList.clear();
                    mList.addAll(datas);
                    mMessageAdapter.setData(datas);
                    // An empty result hides the list and shows the no-messages view instead.
                    if(mList.size() == 0){
                        myListview.setVisibility(View.GONE);
                        noNews.setVisibility(View.VISIBLE);
                    }else{
                        myListview.setVisibility(View.VISIBLE);
                        noNews.setVisibility(View.GONE);
                    }
                } else if (!response.getErrorCode().equals("99999")) {
                    ToastUtil.showSingletonToast(MessageActivity.this, response.getErrorMsg());
                }
            }
        });
    }

    public void onEvent(MessageListEvent event) {

    }

    /**
     * 更新消息状态（7: 标为已读，8: 删除）
     *
     */
    private void updateMessageStatus(final int status,int clickPosition) {
        showLoadDialog(MessageActivity.this, getResources().getString(R.string.str_loading_requesting));
        StringBuilder sb = new StringBuilder();
        int count = 0;
        // A clickPosition of -1 means use all checked items; any other value sends only that row's
        // id.
        if(clickPosition != -1){
            MessageListBean bean = mList.get(clickPosition);
            sb.append(bean.getSilId());
        }else{
            for(int i = 0; i < mList.size(); i++){
                MessageListBean bean = mList.get(i);
                if(bean.isCheck()){
                    // Ids are joined with a trailing comma that is then removed, so silIds 11 and
                    // 12 become "11,12,", then "11,12". Both callers that pass -1 first confirm
                    // that at least one item is checked, which this removal depends on.
                    sb.append(bean.getSilId() + ",");
                    count++;
                }
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        HashMap map = new HashMap();
        map.put("ids",sb.toString());
        map.put("status",status + "");
        String url = "https://msg.example/msgapi/api/updateRecevieSilByIds";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                if (response.isSuccess()) {
                    MessageUpdateStatusBean event = (MessageUpdateStatusBean) RequestHelper.dataJson(response.getData(),MessageUpdateStatusBean.class);
                    try{
                        // The read path opens no dialog, so myDialog may be null or a dialog from
                        // an earlier action; the catch absorbs any failure to dismiss it.
                        myDialog.dismiss();
                    }catch (Exception ex){

                    }
                    backToNormal();
                    // The toast text comes from the status and count the server returns, not from
                    // the local selection.
                    if(event.getStatus() == 7){
                        ToastUtil.showSingletonToast(mContext, event.getCount()+ "条已标为已读");
                    }else{
                        ToastUtil.showSingletonToast(mContext, "已删除"+ event.getCount() + "条消息");
                    }
                } else if (!response.getErrorCode().equals("99999")) {
                    // Falls back to the generic load-failure text when the server gives an empty
                    // error message.
                    ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                }
            }
        });
    }

    public void onEvent(MessageUpdateStatusEvent event) {

    }

    @Override
    public void onRefresh() {
        // Refresh requests are ignored in selection mode, so a refresh cannot reload the list and
        // clear the current selection.
        if(!isCheckStatus){
            requestListData();
        }
    }
}
