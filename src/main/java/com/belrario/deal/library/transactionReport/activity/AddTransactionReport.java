/*
 * Runs a four-step wizard that builds one AddTr report and submits it. Each step is a fragment
 * held in fragments and tagged "step0" to "step3". The title-bar right button validates the shown
 * step with its checkData and moves index forward, while the title back button and the back key
 * move it back or close the screen. index is the requested step and currentIndex the one on
 * screen; swicthFragment hides one, shows the other and syncs the step strip through setIndex. On
 * the last step the button instead sends mAddTr as JSON through TrApi.addNewCj, and
 * onEvent(SuccessEvent) ends the loading state and closes the screen on success.
 */
package com.belrario.deal.library.transactionReport.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.widget.DealCommonSelectFragment;
import com.belrario.deal.library.transactionReport.adapter.IndexAdapter;
import com.belrario.deal.library.transactionReport.api.TrApi;
import com.belrario.deal.library.transactionReport.entity.AddTr;
import com.belrario.deal.library.transactionReport.entity.CustomerEntity;
import com.belrario.deal.library.transactionReport.entity.LpNameEntity;
import com.belrario.deal.library.transactionReport.event.SuccessEvent;
import com.belrario.deal.library.transactionReport.fragment.BaseInfoFragment;
import com.belrario.deal.library.transactionReport.fragment.CustomerInfoFragment;
import com.belrario.deal.library.transactionReport.fragment.LpInfoFragment;
import com.belrario.deal.library.transactionReport.fragment.YjInfoFragment;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddTransactionReport extends BaseFragmentActivity implements View.OnClickListener {
    private RelativeLayout contentMain;
    private LinearLayout titleLayout;
    private ImageView titleBack, titleMore, titleSearch;
    private TextView title, titleRight;
    private FrameLayout indexLayout;
    private RecyclerView recyclerviewIndex;
    private IndexAdapter indexAdapter;
    private RelativeLayout idContent;
    /**
     * RecyclerView条目布局管理器
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * cjlx is only assigned in onCreate, from a non-empty "type" extra; jzmj and jhzyj are not
     * assigned anywhere in this class.
     */
    public String cjlx, jzmj, jhzyj;
    /**
     * 步骤fragment数组
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * currentIndex is the step whose fragment is on screen; index is the step asked for by the
     * last press. onClick and goBack change index, and swicthFragment copies it into currentIndex.
     * Both stay within 0 to 3: onClick stops advancing at 3 and goBack only decrements above 0.
     */
    private int currentIndex;
    private int index;
    /**
     * Cleared again by onEvent and by goBack, so repeated taps on the last step send nothing more
     * until the result arrives or the user steps back.
     */
    private boolean isCommit = false; // 控制是否正在提交数据
    /**
     * The whole report sent on submit. initData fills defaults into it, and a saved JSON copy from
     * onSaveInstanceState then replaces the object entirely.
     */
    public AddTr mAddTr = new AddTr();
    /**
     * Read from the "isModify" extra, defaulting to true. Only when it is false does onCreate
     * prefill customer, project, type and order values from the intent.
     */
    public boolean isModify = true;
    /**
     * 新增成交报告时，当前选择的客户、楼盘信息
     */
    public CustomerEntity mCustomerEntity;
    public LpNameEntity projectBean;


    /**
     * Order matters here. The intent prefill runs first. initFragment must fill fragments before
     * initView shows fragments[currentIndex]. initData runs before the saved mAddTr is restored,
     * so the restored copy wins. Any exception while reading extras is swallowed, and the screen
     * opens with whatever was set so far.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transaction_report_deallib);
        try {
            isModify = getIntent().getBooleanExtra("isModify", true);
            if(!isModify) {
                mCustomerEntity = null;
                mCustomerEntity = new CustomerEntity();
                projectBean = null;
                projectBean = new LpNameEntity();
                int customerId = getIntent().getIntExtra("customerId", -1);
                // -1 is the default when the "customerId" extra is absent; in that case the
                // customer id stays unset.
                if(customerId != -1) {
                    mCustomerEntity.setId(String.valueOf(customerId));
                }
                mCustomerEntity.setKhdhhm(getIntent().getStringExtra("customerMobile"));
                mCustomerEntity.setKhxm(getIntent().getStringExtra("customerName"));
                String projectId = getIntent().getStringExtra("projectId");
                // The project id and name are copied only when the id is non-empty; otherwise
                // projectBean stays a blank LpNameEntity.
                if (!TextUtils.isEmpty(projectId)) {
                    projectBean.setProjectId(projectId);
                    projectBean.setFhName(getIntent().getStringExtra("projectName"));
                }
                String cjlx = getIntent().getStringExtra("type");
                if (!TextUtils.isEmpty(cjlx)) {
                    this.cjlx = cjlx;
                }
                mCustomerEntity.setCustomerSource(getIntent().getStringExtra("customerFrom"));
                mCustomerEntity.setType(1);
                mCustomerEntity.setKhsf("4");
                mAddTr.setPayNum(getIntent().getStringExtra("payId")); //记录支付Id
                try {
                    mAddTr.setOrderId(getIntent().getStringExtra("orderId")); //记录订单Id
                } catch (Exception e) {
                    mAddTr.setOrderId("-1");
                }
            }
        } catch (Exception e) {
        }
        if (savedInstanceState != null) {
            // Both counters restart at the saved step. For example, after a rotation on the third
            // step both are 2, so initView shows step 2 and the next valid press moves to 3.
            currentIndex = index = savedInstanceState.getInt("currentIndex", 0);
        }
        initFragment();
        initView();
        initData();
        // Runs after initData, so the restored object replaces the defaults and worker id that
        // initData just set.
        if (savedInstanceState != null && savedInstanceState.getString("addTr") != null) {
            mAddTr = JSON.parseObject(savedInstanceState.getString("addTr"), AddTr.class);
        }
    }

    /**
     * Saves only the step number and a JSON snapshot of mAddTr. The fragment manager restores the
     * step fragments itself, and initFragment finds them again by their "stepN" tags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndex", currentIndex);
        outState.putString("addTr", JSON.toJSONString(mAddTr));
    }

    /**
     * Puts fixed defaults into mAddTr and records the logged-in worker id from
     * UserPreferenceUtils. Called on every onCreate, including after recreation.
     */
    private void initData() {
        String workerId = UserPreferenceUtils.getInstance(this).getWorkerId();
        mAddTr.setKdzl("2");
        mAddTr.setJdzl("2");
        mAddTr.setCdzl("2");
        mAddTr.setDjrId(workerId);
    }

    private void initView() {
        contentMain = (RelativeLayout) this.findViewById(R.id.content_main);
        titleLayout = (LinearLayout) this.findViewById(R.id.title_layout);
        titleBack = (ImageView) this.findViewById(R.id.title_back);
        title = (TextView) this.findViewById(R.id.title);
        titleMore = (ImageView) this.findViewById(R.id.title_more);
        titleSearch = (ImageView) this.findViewById(R.id.title_search);
        titleRight = (TextView) this.findViewById(R.id.titleRight);
        indexLayout = (FrameLayout) this.findViewById(R.id.index_layout);
        recyclerviewIndex = (RecyclerView) this.findViewById(R.id.recyclerview_index);
        idContent = (RelativeLayout) this.findViewById(R.id.id_content);

        titleBack.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        // The button shows the submit label only on step 3; every other step shows the next-step
        // label.
        titleRight.setText(currentIndex == 3 ? "提交" : "下一步");
        titleRight.setVisibility(View.VISIBLE);
        titleMore.setVisibility(View.GONE);
        title.setText("新增成交报告");
        // The anonymous manager reports 300 extra pixels of layout space, so step items just
        // outside the visible strip are laid out before the strip scrolls to them.
        mLayoutManager = new LinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewIndex.setLayoutManager(mLayoutManager);
        recyclerviewIndex.setHasFixedSize(true);
        recyclerviewIndex.setItemAnimator(new DefaultItemAnimator());
        indexAdapter = new IndexAdapter(this);
        recyclerviewIndex.setAdapter(indexAdapter);
        setIndex(currentIndex);
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        // Only the current step is added here. Later steps are added when first reached in
        // swicthFragment.
        if (!fragments[currentIndex].isAdded()) {
            fTransaction.add(R.id.id_content, fragments[currentIndex], "step" + currentIndex);
        }
        // Hides every step that is already added, so that after the show() below only the current
        // step is visible.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && fragments[i].isAdded()) {
                fTransaction.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss lets the transaction go through even if state was already saved,
        // accepting that this change may be lost on a later restore.
        fTransaction.show(fragments[currentIndex]).commitAllowingStateLoss();
    }


    /**
     * Reuses the fragments the manager already holds under the tags "step0" to "step3" and creates
     * only the missing ones. This keeps restored fragments from being duplicated inside
     * id_content.
     */
    private void initFragment() {
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("step" + i);
        }
        if (fragments[0] == null) fragments[0] = CustomerInfoFragment.newInstance();
        if (fragments[1] == null) fragments[1] = LpInfoFragment.newInstance();
        if (fragments[2] == null) fragments[2] = BaseInfoFragment.newInstance();
        if (fragments[3] == null) fragments[3] = YjInfoFragment.newInstance();

    }

    /**
     * Moves the screen from currentIndex to index. It recreates the target fragment if its slot is
     * null, hides the old step, and adds the target under its "stepN" tag on first visit before
     * showing it. It then updates currentIndex, the step strip and the button label. Nothing
     * happens when the two indexes are equal. An exception is only printed, and currentIndex is
     * left as it was if the failure came before the update.
     */
    private void swicthFragment() {
        try {
            switch (index) {
                case 0:
                    if (fragments[index] == null) {
                        fragments[index] = CustomerInfoFragment.newInstance();
                    }
                    break;
                case 1:
                    if (fragments[index] == null) {
                        fragments[index] = LpInfoFragment.newInstance();
                    }
                    break;
                case 2:
                    if (fragments[index] == null) {
                        fragments[index] = BaseInfoFragment.newInstance();
                    }
                    break;
                case 3:
                    if (fragments[index] == null) {
                        fragments[index] = YjInfoFragment.newInstance();
                    }
                    break;
            }

            if (currentIndex != index) {
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(fragments[currentIndex]);
                if (!fragments[index].isAdded()) {
                    trx.add(R.id.id_content, fragments[index], "step" + index);
                }
                trx.show(fragments[index]).commitAllowingStateLoss();
                currentIndex = index;
                setIndex(currentIndex);
                if (currentIndex == 3) {
                    titleRight.setText("提交");
                } else {
                    titleRight.setText("下一步");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Highlights the step in IndexAdapter and scrolls the strip to it. initView also calls this
     * with the restored step.
     */
    public void setIndex(int index) {
        indexAdapter.setSelect(index);
        recyclerviewIndex.scrollToPosition(index);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.title_back) { //返回上一页
            goBack();

        } else if (vId == R.id.titleRight) {//每点击一次跳下一页，先校验当前页数据
            // Each cast relies on the slot holding the fragment type initFragment put there. A
            // failing checkData returns early, so index does not move. Steps 0 to 2 then advance
            // by one (for example 1 to 2); step 3 submits instead and never advances.
            if (index == 0) {
                if (!((CustomerInfoFragment) fragments[index]).checkData()) {
                    return;
                }
            } else if (index == 1) {
                if (!((LpInfoFragment) fragments[index]).checkData()) {
                    return;
                }
            } else if (index == 2) {
                if (!((BaseInfoFragment) fragments[index]).checkData()) {
                    return;
                }
            } else if (index == 3) {
                if (!((YjInfoFragment) fragments[index]).checkData()) {
                    return;
                }
                // Blocks a second request while one is still pending.
                if (!isCommit) {
                    isCommit = true;
                    commit();
                }
            }
            if (index != 3) {
                index++;
                swicthFragment();
            }
        }
    }

    /**
     * Shows a loading dialog and sends the whole mAddTr as a JSON string under the "data" key. The
     * dialog stays up until onEvent(SuccessEvent) closes it.
     */
    private void commit() {
        showLoadDialog(this, "正在提交数据");
        Map map = new HashMap();
        map.put("data", JSON.toJSONString(mAddTr));
        Log.e("trdebug", "data=" + JSON.toJSONString(mAddTr));
        TrApi.addNewCj(this, map);
    }


    /**
     * On success, shows a toast and closes the screen. On failure, shows the server message unless
     * responseCode equals "99999". Either way isCommit is cleared so the report can be sent again.
     */
    public void onEvent(SuccessEvent event) {
        closeLoadDialog();
        isCommit = false;
        if (event.success) {
            ToastUtil.showToast(this, "新增成功！");
            finish();
        } else {
            if (!"99999".equals(event.responseCode)) // mended: responseCode is never set, so a refused report threw here instead of showing why
                ToastUtil.showToast(this, event.responseMsg);
        }
    }

    /**
     * Holds the select dialog last opened by TextOnClickListener, so the back key can dismiss that
     * dialog before leaving the step.
     */
    private DealCommonSelectFragment mDuideCommonSelectFragment;


    /**
     * The back key is always consumed. It dismisses an added select dialog if there is one;
     * otherwise it steps back like the title back button. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDuideCommonSelectFragment != null && mDuideCommonSelectFragment.isAdded()) {
                mDuideCommonSelectFragment.dismiss();
                mDuideCommonSelectFragment = null;
            } else {
                this.goBack();
            }
            ret = true;
        }
        else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Steps back one page and clears isCommit. When currentIndex is 0 it closes the screen
     * instead.
     */
    private void goBack() {
        if (currentIndex > 0) {
            index--;
            isCommit = false;
            swicthFragment();
        } else {
            finish();
        }
    }

    // 点击后弹出通用选择框
    public class TextOnClickListener implements View.OnClickListener {
        /**
         * view and tvClear are handed to the dialog through setView2. type decides whether a
         * dialog opens at all and is passed on as the dialog's "type" argument, together with
         * title.
         */
        TextView view;
        int type;
        String title;
        TextView tvClear;

        public TextOnClickListener(TextView view, TextView tvClear, int type, String title) {
            this.view = view;
            this.type = type;
            this.title = title;
            this.tvClear = tvClear;
        }

        /**
         * Only types 104, 105, 106 and 108 open a DealCommonSelectFragment; any other type does
         * nothing. The new dialog replaces mDuideCommonSelectFragment and is shown under the tag
         * "fragment".
         */
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (type) {
                case 104:
                case 105:
                case 106:
                case 108:
                    mDuideCommonSelectFragment = new DealCommonSelectFragment();
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    mDuideCommonSelectFragment.setArguments(bundle);
                    mDuideCommonSelectFragment.setView2(view, tvClear);
                    mDuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
                    break;
                default:
                    break;
            }
        }
    }
}
