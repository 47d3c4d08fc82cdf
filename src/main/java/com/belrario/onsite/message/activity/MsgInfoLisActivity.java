/*
 * Lists the messages passed in by the caller under the "tukuangList" extra, titled by the "title"
 * extra, and resets the stored TUI_KUANG_COUNT to zero when it opens. Tapping a row opens
 * RefundDetailActivity with the row's getbId as "refundsId", but only when the row's getpId equals
 * the current project id. Otherwise a dialog asks the user to switch project, and its right button
 * opens ProjectSelectionActivity. The same list is handed to the adapter and indexed by row
 * position in the click handling, so the two must stay in the same order.
 */
package com.belrario.onsite.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.main.activity.ProjectSelectionActivity;
import com.belrario.onsite.message.adapter.MsgInfoLisAdapter;
import com.belrario.onsite.message.entities.MessageListBean;
import com.belrario.onsite.refund.avtivity.RefundDetailActivity;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.widget.ReceiptDialog;

import java.util.List;

public class MsgInfoLisActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_unread)
    TextView tvUnread;
    @Bind(R.id.listview)
    ListView listview;
    private MsgInfoLisAdapter adapter;
    private List<MessageListBean> msgInfoListBeanList;
    ReceiptDialog msgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_info_list);
        // Binding has to come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        // If the extra is absent the list stays null. Any exception here is only logged, and
        // initView still runs.
        try {
            msgInfoListBeanList = (List<MessageListBean>) getIntent().getSerializableExtra("tukuangList");
            // The counter is reset only when the read above did not throw.
            AppPrefs.get(this).putInt(AppPrefs.TUI_KUANG_COUNT, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        onBackPressed();
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvRight.setVisibility(View.GONE);
        adapter = new MsgInfoLisAdapter(this, msgInfoListBeanList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose message belongs to another project never opens details; the user is
                // asked to switch project instead.
                if (isSamePrId(position)) {
                    Intent intent = new Intent(MsgInfoLisActivity.this, RefundDetailActivity.class);
                    intent.putExtra("type","msgList");
                    intent.putExtra("refundsId", msgInfoListBeanList.get(position).getMessageExtras().getbId());
                    startActivity(intent);
                }else {
                    // The dialog says the customer is not in the current project and asks the user
                    // to switch, with cancel on the left and switch project on the right. A new
                    // dialog is created on each tap and kept in msgDialog so MsgListener can
                    // dismiss it.
                    msgDialog = new ReceiptDialog(MsgInfoLisActivity.this, "该客户非当前项目客户，请切换项目", "", "取消", "切换项目");
                    msgDialog.show();
                    msgDialog.setOnClickListener(new MsgListener());
                }
            }
        });
    }
    private boolean isSamePrId(int position) {
        // The project id is turned into a String by concatenation before comparing it with getpId.
        // For example, id 12 becomes "12", which matches only a getpId of exactly "12".
        String cuProjectId = UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId() + "";
        if (cuProjectId.equals(msgInfoListBeanList.get(position).getMessageExtras().getpId())) {
            return true;
        }
        return false;
    }
    /**
     * On the left button the dialog held in msgDialog is dismissed. On the right button project
     * selection starts, and the dialog is not dismissed.
     */
    class MsgListener implements ReceiptDialog.DialogOnItemClickListener {

        @Override
        public void lefrClick() {
            msgDialog.dismiss();
        }

        @Override
        public void rightClick() {
            Intent intent = new Intent(MsgInfoLisActivity.this, ProjectSelectionActivity.class);
            startActivity(intent);
        }
    }
}
