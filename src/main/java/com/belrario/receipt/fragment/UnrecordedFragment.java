/*
 * Shows a paged, pull-to-refresh list of receipt items, lets the user tick items to build a
 * running total, and then opens the receipt list screen for the ticked payment orders. getData
 * sends a JSON message body built by getMsgBody and fills the adapter. The scroll listener raises
 * pageNo and calls getData again until a short page marks the end. Tick changes update
 * paymentOrder and pricetotal. The action button runs verify on a worker thread, which reports
 * back through the handler before operation starts the next screen. An EventBus string event
 * switches methodCode and reloads from page one.
 */
package com.belrario.receipt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseFragment;
import com.belrario.constant.ServiceCode;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.activity.AddReceiptActivity;
import com.belrario.receipt.activity.ReceiptListActivity;
import com.belrario.receipt.activity.ReceiptRecordActivity;
import com.belrario.receipt.adapter.UnrecordedAdapter;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.PayResult;
import com.belrario.receipt.entity.ReceiptInfo;
import com.belrario.receipt.msgbody.MethodCode700004;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.receipt.widget.SwipeRefreshLayoutToggleScrollListener;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：未记录
 */
public class UnrecordedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach from the host activity; getData does nothing while this is still null.
     */
    private Context context;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    protected TextView tvNodataDesc;
    protected Button btnNodata;

    private UnrecordedAdapter adapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Sent unchanged in every message body, together with pageSize and pageNo.
     */
    private int qryType = 1;
    /**
     * setPageData treats any page shorter than 10 as the last page, so this must stay at 10 for
     * paging to stop correctly.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private boolean isJyOrTc;
    private String projectId;

    private TextView price;
    private Button operation;

    private boolean isEndPage;
    protected boolean isLoading = false;
    /**
     * Raised by each getData call; a callback whose captured sequence number is lower than this
     * one ignores its result, so a late page cannot overwrite a newer refresh.
     */
    private int latestRequest = 0;

    protected ProgressBar pbWait;
    protected RelativeLayout nodatalayout;
    protected ImageView nodataImage;
    protected TextView nodatatips;

    /**
     * Sum of the prices of the ticked items, kept in step with paymentOrder by
     * ChexBoxChangedListener and reset on each first-page load.
     */
    private double pricetotal = 0.0D;
    private List<String> paymentOrder = new ArrayList<>();
    /**
     * Passed as the method code of the request; onEvent switches it between 70004 and 70022.
     */
    private String methodCode = "70004";

    /**
     * Receives the result of verify from its worker thread, so toasts and startActivity run on the
     * thread that created this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // verify always ends with exactly one message, so closing here always matches the
            // dialog opened in the button click.
            closeLoadDialog();
            switch (msg.what) {
                case 0:
                    ToastUtil.showSingletonToast(getActivity(), "收款明细类别不一致");
                    break;
                case 1:
                    ToastUtil.showSingletonToast(getActivity(), "收款项目不一致");
                    break;
                case 3:
                    operation();
                    break;
            }
        }
    };

    /**
     * Factory that stores both values as arguments; onAttach reads them back, so instances built
     * any other way have no arguments to read.
     */
    public static UnrecordedFragment getInstance(boolean isJyOrTc, String projectId) {
        UnrecordedFragment fragment = new UnrecordedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isJyOrTc", isJyOrTc);
        bundle.putString("projectId", projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        // getArguments must be non-null here, which only holds for instances made through
        // getInstance.
        isJyOrTc = getArguments().getBoolean("isJyOrTc");
        projectId = getArguments().getString("projectId");
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipt_unrecorded, null);
        initView(view);
        // Registers for onEvent; the matching unregister is in onDestroyView, so each view
        // registers exactly once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        pbWait = (ProgressBar) view.findViewById(R.id.pb_wait);
        nodatalayout = (RelativeLayout)view.findViewById(R.id.nodatalayout);
        nodataImage = (ImageView) view.findViewById(R.id.nodataImage);
        nodatatips = (TextView) view.findViewById(R.id.nodatatips);
        tvNodataDesc = (TextView) view.findViewById(R.id.tv_nodata_desc);
        btnNodata = (Button) view.findViewById(R.id.btn_nodata);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // Lays out 300 extra pixels beyond the visible area, so rows near the edge are ready
        // before they scroll into view.
        mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new ListScrollListener(swipeRefreshLayout));

        price = (TextView) view.findViewById(R.id.price);
        operation = (Button) view.findViewById(R.id.operation);

        adapter = new UnrecordedAdapter(getActivity());
        adapter.setItemChangedListener(new ChexBoxChangedListener());
        recyclerView.setAdapter(adapter);
        // Loads the first page as soon as the views exist; pageNo starts at 1.
        getData();

        operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paymentOrder.size() == 0) {
                    ToastUtil.showSingletonToast(getActivity(), "请先选择款项");
                } else {
                    showLoadDialog(getActivity(), "处理数据中...");
                    // Validation runs off the main thread and reports through the handler, which
                    // then closes the dialog shown just above.
                    verify();
                }
            }
        });

        btnNodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    private void operation() {
        Intent intent = new Intent(getActivity(),ReceiptListActivity.class);
        intent.putExtra("paymentOrder",getPaymentOrder());
        intent.putExtra("payPrice",pricetotal);
        startActivity(intent);
    }

    /**
     * Joins the ticked payment orders with commas, for example ["A1", "B2"] gives "A1,B2"; an
     * empty selection gives "".
     */
    private String getPaymentOrder() {
        String paymentOrderStr = "";
        for (String order : paymentOrder) {
            if (TextUtils.isEmpty(paymentOrderStr)) {
                paymentOrderStr = order;
            } else {
                paymentOrderStr = paymentOrderStr + "," + order;
            }
        }
        return paymentOrderStr;
    }

    /**
     * Checks that every ticked item has the same project type and, for types below 3, the same
     * property address. The first ticked item sets the reference values. Example: two ticked items
     * of type 1 with addresses "X" and "Y" send message 1, while two of type 4 with those
     * addresses pass and send message 3. A different type sends message 0 at once. Null addresses
     * count as "".
     */
    private void verify() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ReceiptInfo> list = adapter.getReceiptInfoList();
                int length = 0;
                if (list == null) {
                    length = 0;
                } else {
                    length = list.size();
                }
                int projectType = 0;
                String projectName = "";
                for (int i = 0; i < length; i++) {
                    int chexbox = list.get(i).getChexbox();
                    if (chexbox == 1) {
                        if (projectType == 0) {
                            projectType = list.get(i).getProjectType();
                            if (list.get(i).getPropertyAddress() == null) {
                                projectName = "";
                            } else {
                                projectName = list.get(i).getPropertyAddress();
                            }
                        } else {
                            String lastfundsName = "";
                            if (list.get(i).getPropertyAddress() == null) {
                                lastfundsName = "";
                            } else {
                                lastfundsName = list.get(i).getPropertyAddress();
                            }
                            if (projectType != list.get(i).getProjectType()) {
                                handler.sendEmptyMessage(0);
                                return;
                            } else {
                                if (!projectName.equals(lastfundsName)) {
                                    if (projectType < 3 && (list.get(i).getProjectType() < 3)) {
                                        handler.sendEmptyMessage(1);
                                        return;
                                    } else {
                                        // Types are already equal at this point, so items of type
                                        // 3 or above with different addresses always continue.
                                        if (projectType == list.get(i).getProjectType()) {
                                            continue;
                                        } else {
                                            handler.sendEmptyMessage(1);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                handler.sendEmptyMessage(3);
            }
        }).start();
    }

    private void getData() {
        if(context != null) {
            // With no network, shows the retry layout and stops any refresh spinner or dialog
            // without sending a request.
            if(!CommonUtils.hasNetWorkConection(getActivity())) {
                nodatalayout.setVisibility(View.VISIBLE);
                nodatatips.setVisibility(View.VISIBLE);
                tvNodataDesc.setVisibility(View.VISIBLE);
                btnNodata.setVisibility(View.VISIBLE);
                nodatatips.setText("找不到网络");
                tvNodataDesc.setText("请刷新或检查下网络状况哟");
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.none_wrong);
                nodataImage.setImageDrawable(drawable);
                swipeRefreshLayout.setRefreshing(false);
                closeLoadDialog();
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("msgBody", getMsgBody());
                final String url = ReceiptUrl.getReceiptHost(getContext()) + "/aicp/mainremote";
                // Captured per request so each callback can tell whether it is still the newest.
                final int requestSeq = ++latestRequest;
                isLoading = true;
                NetworkTask.getInstance().OkHttpJJSOAApi(url, ServiceCode.SK_V2.getValue(), methodCode, "3", params, new FastJsonCallback(getActivity(), url, params) {
                    @Override
                    public void _onError(Throwable e) {
                        if (requestSeq != latestRequest) {
                            return;
                        }
                        isLoading = false;
                        // Undoes the page increment made by the scroll listener, so the next
                        // scroll retries the same page instead of skipping it.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        closeLoadDialog();
                    }

                    @Override
                    public void onResponse(HttpRes response) {
                        if (requestSeq != latestRequest) {
                            return;
                        }
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        closeLoadDialog();
                        HttpRes receiptResponse = response;
                        List<ReceiptInfo> receiptInfos = (List<ReceiptInfo>) RequestUtil.strArrayJson(receiptResponse.getData(), ReceiptInfo.class);
                        // A first page replaces the adapter's items, so the old selection and
                        // total no longer match any row and are cleared.
                        if (pageNo == 1) {
                            pricetotal = 0.0D;
                            paymentOrder = new ArrayList<>();
                            price.setText("¥" + pricetotal);
                        }
                        adapter.addItems(receiptInfos, pageNo == 1);
                        // Must run after addItems so the adapter learns about the end page only
                        // after it holds the new rows.
                        setPageData(receiptInfos);
                        if (receiptInfos != null && receiptInfos.size() > 0) {
                            nodatalayout.setVisibility(View.GONE);
                        } else {
                            // An empty later page keeps the rows already shown; only an empty
                            // first page shows the no-data layout.
                            if (pageNo == 1) {
                                nodatalayout.setVisibility(View.VISIBLE);
                                nodatatips.setVisibility(View.VISIBLE);
                                tvNodataDesc.setVisibility(View.GONE);
                                btnNodata.setVisibility(View.GONE);
                                nodatatips.setText("暂时没有数据");
                                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.no_data_tips);
                                nodataImage.setImageDrawable(drawable);
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * 设置分页数据逻辑
     *
     * @param receiptInfos
     */
    private void setPageData(List<ReceiptInfo> receiptInfos) {
        // Example: a page of 7 items gives length 7 < 10, so isEndPage becomes true and the scroll
        // listener stops asking for more pages; a null list counts as 0 and also ends paging.
        int length = 0;
        if (receiptInfos == null) {
            length = 0;
        } else {
            length = receiptInfos.size();
        }
        if (length < 10) {
            isEndPage = true;
            adapter.setIsEndPage(isEndPage);
        } else {
            isEndPage = false;
            adapter.setIsEndPage(isEndPage);
        }
    }

    /**
     * Builds the request body from the stored worker id (empty string if none), the paging fields,
     * isJyOrTc as 1 or 0, and projectId, serialized as JSON by fastjson.
     */
    private String getMsgBody() {
        String workerId = AppPrefs.get(getContext()).getString(AppPrefs.WORKERID, "");
        MethodCode700004 msgbody = new MethodCode700004(workerId, qryType, pageSize, pageNo, isJyOrTc ? 1 : 0, projectId);
        return JSON.toJSONString(msgbody);
    }

    @Override
    public Context getContext() {
        // Falls back to the host activity when onAttach has not yet set context.
        if (context == null)
            context = getActivity();
        return context;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * EventBus delivers any posted String here. "myReceivables" selects method code 70004, and any
     * other string selects 70022; either way the list reloads from page 1.
     */
    public void onEvent(String msg) {
        if (msg.equals("myReceivables")) {
            methodCode = "70004";
        } else {
            methodCode = "70022";
        }
        pageNo = 1;
        showLoadDialog(getActivity(), "正在加载，请稍后...");
        // Posting to the layout runs setRefreshing and the load on the view's thread, after any
        // pending layout pass.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getData();
            }
        });
    }

    class ChexBoxChangedListener implements UnrecordedAdapter.OnChexBoxChangedListener {

        @Override
        public void onItemChanged(CompoundButton view, int position, boolean b) {
            String payOrdel = adapter.getpaymentOrder(position);
            if (b) {
                paymentOrder.add(payOrdel);
                double itemPric = adapter.getItemPrice(position);
                // Adding through BigDecimal built from Double.toString avoids binary rounding: 0.1
                // plus 0.2 gives 0.3 rather than 0.30000000000000004.
                BigDecimal b1 = new BigDecimal(Double.toString(pricetotal));
                BigDecimal b2 = new BigDecimal(Double.toString(itemPric));
                pricetotal = b1.add(b2).doubleValue();
                NumberFormat instance = NumberFormat.getNumberInstance();
                // With grouping off, 12345.5 prints as "12345.5" rather than "12,345.5". The
                // default number format also rounds to at most three fraction digits, using the
                // device locale's decimal separator.
                instance.setGroupingUsed(false);
                String sjjhViewStr = "" + instance.format(pricetotal);
                price.setText("¥" + sjjhViewStr);
            } else {
                // Removes only the first equal entry, matching the single add made when the item
                // was ticked.
                paymentOrder.remove(payOrdel);
                double itemPric = adapter.getItemPrice(position);
                BigDecimal b1 = new BigDecimal(Double.toString(pricetotal));
                BigDecimal b2 = new BigDecimal(Double.toString(itemPric));
                pricetotal = b1.subtract(b2).doubleValue();
                NumberFormat instance = NumberFormat.getNumberInstance();
                instance.setGroupingUsed(false);
                String sjjhViewStr = "" + instance.format(pricetotal);
                price.setText("¥" + sjjhViewStr);
            }
        }

        @Override
        public void onPrintBtOnclick(View view, int position) {
            ReceiptInfo receiptInfo = adapter.getReceiptInfo(position);
            if (receiptInfo.getProjectType() == 1 || receiptInfo.getProjectType() == 2) {
                ((ReceiptRecordActivity)getActivity()).printRec(receiptInfo.getPaymentOrder());
            } else {
                PayResult payResult = new PayResult();
                payResult.setAmount(receiptInfo.getAmount());
                payResult.setPaymentOrder(receiptInfo.getPaymentOrder());
                Intent intent = new Intent(getActivity(), AddReceiptActivity.class);
                intent.putExtra("payResult", payResult);
                startActivity(intent);
            }
        }
    }

    /**
     * Adds load-more paging on top of the parent's handling of the refresh layout during
     * scrolling.
     */
    class ListScrollListener extends SwipeRefreshLayoutToggleScrollListener {

        public ListScrollListener(SwipeRefreshLayout swipeLayout) {
            super(swipeLayout);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstItems = mLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading) {
                // Example: 10 items, first visible position 4 and 6 rows visible gives 4 + 6 >=
                // 10, so page 2 is requested. isLoading blocks repeat calls while that request is
                // open.
                if ((firstItems + visibleItemCount) >= totalItemCount) {
                    if (!isEndPage) {
                        pageNo++;
                        getData();
                    }
                }
            }
        }
    }
}
