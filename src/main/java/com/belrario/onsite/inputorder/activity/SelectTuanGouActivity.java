/*
 * Loads a list of discount offers for the current project, lets the worker pick one, and confirms
 * it against the order before opening GathermentActivity. initView reads orderId and isDetailFrom
 * from the launching intent, sets up the list and starts requestData. The item click handler
 * records the pick in currentIndex and updates each bean's check flag, and btn_confirm calls
 * requestComfirmData only once currentIndex is set. mList is the state shared by the loaded data,
 * the click handler and the confirm request. After a successful confirm, or a skip through
 * tv_right, the screen posts InputOrderClassFinishEvent.
 */
package com.belrario.onsite.inputorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.checkorder.activity.CheckOrderDetailActivity;
import com.belrario.onsite.inputorder.adapter.TuanGouListAdapter;
import com.belrario.onsite.inputorder.entities.TuanGouBean;
import com.belrario.onsite.inputorder.event.ConfirmOrderEvent;
import com.belrario.onsite.inputorder.event.GetTuangouEvent;
import com.belrario.onsite.inputorder.event.InputOrderClassFinishEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTuanGouActivity extends BaseActivity {
    private final String TAG = this.getClass().getName();
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_listtitle)
    TextView tvListtitle;
    @Bind(R.id.lv_listview)
    ListView lvListview;
    @Bind(R.id.tv_money_head)
    TextView tvMoneyHead;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.btn_confirm)
    TextView btnConfirm;
    @Bind(R.id.ly_bottom)
    RelativeLayout lyBottom;
    private Context mContext;
    private String orderId;
    private TuanGouListAdapter mTuanGouListAdapter;
    /**
     * Read from the isDetailFrom extra, defaulting to false; when true, tv_right is hidden with
     * INVISIBLE, which keeps its space in the layout.
     */
    private boolean isDetailFrom;
    /**
     * Beans from the last successful discounts request; their indices match the ListView positions
     * stored in currentIndex.
     */
    private List<TuanGouBean> mList = new ArrayList<>();
    /**
     * Position of the chosen bean in mList, or -1 while nothing has been tapped; btn_confirm
     * refuses to submit at -1.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tuangou);
        // Binding must come before initView, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        mContext = this;
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // At -1 no row has been chosen, so a toast asks for a choice instead of sending a
                // request that reads mList at that index.
                if (currentIndex == -1) {
                    ToastUtil.showSingletonToast(this, "请选择套餐后再收款");
                } else {
                    requestComfirmData();
                }
                break;
            case R.id.tv_right:
                // Skipping opens the order detail for the same orderId, then posts
                // InputOrderClassFinishEvent so that handlers of it, such as onEvent below, finish
                // their screens.
                Intent intentTuoTou = new Intent(this, CheckOrderDetailActivity.class);
                intentTuoTou.putExtra("orderId", orderId + "");
                startActivity(intentTuoTou);
                EventBus.getDefault().post(new InputOrderClassFinishEvent());
                break;
            default:
                break;
        }
    }

    private void initView() {
        orderId = getIntent().getStringExtra("orderId");
        isDetailFrom = getIntent().getBooleanExtra("isDetailFrom", false);

        btnBack.setVisibility(View.VISIBLE);
        if (isDetailFrom) {
            tvRight.setVisibility(View.INVISIBLE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(getString(R.string.str_selecttuangou_title));
        tvRight.setText(getString(R.string.str_btn_pass));
        tvMoney.setText("¥0");

        mTuanGouListAdapter = new TuanGouListAdapter(this);
        lvListview.setAdapter(mTuanGouListAdapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-tapping the selected row does nothing. Otherwise every bean is rewritten so
                // only the tapped one is checked. For example, tapping position 2 of four rows
                // sets isCheck true on index 2 and false on 0, 1 and 3, shows ¥ plus that bean's
                // amount, and stores 2 in currentIndex.
                if (position != currentIndex) {
                    for (int i = 0; i < mList.size(); i++) {
                        TuanGouBean tuanGouBean = mList.get(i);
                        if (i == position) {
                            tuanGouBean.setIsCheck(true);
                        } else {
                            tuanGouBean.setIsCheck(false);
                        }
                    }
                    // The redraw makes the check marks follow the flags just set.
                    mTuanGouListAdapter.notifyDataSetChanged();
                    tvMoney.setText("¥" + mList.get(position).getAmount());
                    currentIndex = position;
                }
            }
        });

        // The list starts empty and tvMoney shows ¥0; rows appear only after this request
        // succeeds.
        requestData();
    }

    /**
     * 获取团购信息
     */
    private void requestData() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        Map<String, String> params = new HashMap<>();
        // Both ids come from stored user preferences, so the request needs a current project and a
        // logged-in worker.
        params.put("projectId", UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId() + "");
        params.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        String url = "https://i.onsite.example/zhuchang/v1/order/discounts";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable t) {
                // On a transport failure the list keeps its previous contents; only the failure
                // toast is shown and the dialog is closed.
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        // The parsed beans replace mList and are handed to the adapter, so the
                        // ListView positions and the mList indices stay aligned.
                        List<TuanGouBean> list = (List<TuanGouBean>) RequestHelper.dataArrayJson(response.getDatas(), TuanGouBean.class);
                        mList.clear();
                        mList.addAll(list);
                        mTuanGouListAdapter.setData(list);
                    } else {
                        // Any error code except 99999 is shown to the user, using the server
                        // message or the generic failure text when that message is empty; 99999
                        // produces no toast here.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }

                    }
                } catch (Exception e1) {
                    // Any exception while reading the response, such as a parse failure, is logged
                    // and reported with the data-exception toast.
                    e1.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });

    }

    public void onEvent(GetTuangouEvent event) {

    }

    /**
     * 客户确认提交团购信息
     */
    private void requestComfirmData() {
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        params.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        // onClick has already ruled out -1, so this reads the bean the user picked and sends its
        // discountId as text.
        params.put("discountId", mList.get(currentIndex).getDiscountId() + "");
        String url = "https://i.onsite.example/zhuchang/v1/order/comfirmDiscount";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable t) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    // Only a successful confirm moves on to GathermentActivity with the same
                    // orderId, then posts InputOrderClassFinishEvent.
                    if (response.isSuccess()) {
                        Intent intent = new Intent(mContext, GathermentActivity.class);
                        intent.putExtra("orderId", orderId + "");
                        startActivity(intent);
                        EventBus.getDefault().post(new InputOrderClassFinishEvent());

                    } else {
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }

                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });

    }

    public void onEvent(ConfirmOrderEvent event) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Finishes this screen on InputOrderClassFinishEvent, the event posted after a skip or a
     * successful confirm.
     */
    public void onEvent(InputOrderClassFinishEvent event) {
        finish();
    }
}
