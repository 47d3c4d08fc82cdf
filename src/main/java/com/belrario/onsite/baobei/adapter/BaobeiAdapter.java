/*
 * Feeds a RecyclerView with a paged list of report entries plus one trailing load-more footer.
 * addItems either replaces the list on pull-down or appends a page, and getItemViewType and
 * getItemCount treat the slot just past the last entry as the footer. For each BaobeiItemBean
 * entry, onBindViewHolder rebuilds the row's field views from its report fields, inserts a
 * template-status view, and shows or hides the row's button area by status. Row clicks go to an
 * OnItemButtonClickListener and the send button to a MyButtonClickListener; both are set from
 * outside and checked for null before each call.
 */
package com.belrario.onsite.baobei.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.onsite.R;
import com.belrario.onsite.baobei.view.BaobeiItemView;
import com.belrario.onsite.seeconfirm.adapter.FooterViewHolder;
import com.belrario.onsite.seeconfirm.entities.BaobeiItemBean;
import com.belrario.onsite.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaobeiAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder treats anything other than
     * TYPE_FOOTER as an entry row.
     */
    private static final int TYPE_FOOTER = 1;  //底部加载更多
    private static final int TYPE_ITEM = 2;  //普通条目
    public static final int PAGETYPE_CONFIRM = 11;
    public static final int PAGETYPE_VALID = 12;
    public static final int PAGETYPE_INVALID = 13;
    public static final int PAGETYPE_PROTECT = 14;
    private MyButtonClickListener myButtonClickListener;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    private int pageType;
    /**
     * When true, the footer is bound INVISIBLE, and addItems refreshes the footer slot so the
     * change shows.
     */
    protected boolean isEndPage = false;

    /**
     * Backing entries; never null, and the footer sits at index mList.size(), one past the last
     * element.
     */
    private List<T> mList = new ArrayList<>();
    /**
     * Package-private so the inner ViewHolder and OnCopyClick can call it; while it is null, those
     * clicks do nothing.
     */
    OnItemButtonClickListener mOnItemButtonClickListener;
    private Context mContext;

    public BaobeiAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any other view type, including TYPE_ITEM, gets an entry row holder whose constructor
        // binds its views and click listeners.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_load_more, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baobei_list, parent, false);
            holder = new ViewHolder<T>(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders skip this block, and only BaobeiItemBean entries are drawn.
        if (holder instanceof ViewHolder) {
            final T object = mList.get(position);
            if (object instanceof BaobeiItemBean) {
                final BaobeiItemBean bean = (BaobeiItemBean) object;

                ((ViewHolder) holder).itemLayout.removeAllViews();
                // A null field list gives zero field rows, but the template view and status
                // handling below still run.
                int sumReportField = 0;
                if (bean != null && bean.getReportFieldList() != null) {
                    sumReportField = bean.getReportFieldList().size();
                }
                boolean isBaobeiId = false;// 是否包含报备编号字段
                for (int i = 0; i < sumReportField; i++) {
                    BaobeiItemBean.ReportFieldListBean reportFieldListBean = bean.getReportFieldList().get(i);
                    BaobeiItemView baobeiItemView = new BaobeiItemView(mContext);
                    // Only a field with type value 6 and the exact name 客户号码 gets the colored
                    // value; a field whose type name is TitleType is shown as a title instead of a
                    // label.
                    if (reportFieldListBean.getType().getValue() == 6 && reportFieldListBean.getName().equals("客户号码")) {
                        baobeiItemView.setLableText(reportFieldListBean.getName());
                        baobeiItemView.setValueText(reportFieldListBean.getValue());
                        baobeiItemView.setValueColor(Color.parseColor("#0084ED"));
                    } else if ("TitleType".equals(reportFieldListBean.getType().getName())) {
                        baobeiItemView.setTitle(reportFieldListBean.getName());
                        baobeiItemView.setValueText(reportFieldListBean.getValue());
                    } else {
                        baobeiItemView.setLableText(reportFieldListBean.getName());
                        baobeiItemView.setValueText(reportFieldListBean.getValue());
                    }

                    // Only the first field row shows the copy button; its listener reports the
                    // position fixed at this bind rather than reading the holder's current
                    // position.
                    if (i == 0) {
                        baobeiItemView.setCopyBtView(View.VISIBLE);
                        baobeiItemView.setCopyListener(new OnCopyClick(position));
                    } else {
                        baobeiItemView.setCopyBtView(View.INVISIBLE);
                    }
                    // Remembered so the template view can be placed before the last field row
                    // further down.
                    if (reportFieldListBean.getName().equals("报备编号")) {
                        isBaobeiId = true;
                    }
                    // Any exception while setting up the phone button leaves it hidden instead of
                    // failing the bind.
                    try {
                        if (reportFieldListBean.getType().getValue() == 6 && reportFieldListBean.getName().equals("业务员电话")) {
                            baobeiItemView.setPhoneView(View.VISIBLE);
                            baobeiItemView.setPhoneLitener(mContext, reportFieldListBean.getValue());
                        } else {
                            baobeiItemView.setPhoneView(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        baobeiItemView.setPhoneView(View.INVISIBLE);
                    }
                    try {
                        // A type-1 field named 业务员姓名 swaps the phone button for the IM button,
                        // which needs the context as an Activity; if that cast or the listener
                        // setup throws, the catch hides the phone button and the row still binds.
                        if (reportFieldListBean.getType().getValue() == 1 && reportFieldListBean.getName().equals("业务员姓名")) {

                            baobeiItemView.setPhoneView(View.INVISIBLE);

                            baobeiItemView.setLeIM(View.VISIBLE);
                            baobeiItemView.setLeImListener((Activity) mContext, bean.getPeopleNo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        baobeiItemView.setPhoneView(View.INVISIBLE);
                    }

                    ((ViewHolder) holder).itemLayout.addView(baobeiItemView);
                }

                // A fresh template view is inflated on every bind, which is another reason
                // removeAllViews above is needed.
                View templateView = LayoutInflater.from(mContext).inflate(R.layout.item_template_type, null, false);


                TextView tvVaule = (TextView) templateView.findViewById(R.id.tv_vaule); // 展示模板类型
                TextView tvTemplateType = (TextView) templateView.findViewById(R.id.tv_template_type); // 显示派车模板状态
                final Button btnSend = (Button) templateView.findViewById(R.id.btn_send); // 发送派车模板信息
                btnSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != myButtonClickListener) {
                            myButtonClickListener.sendPaiCheInfo(v, bean);
                        }
                    }
                });
                // Type 0 hides both the state text and the send button. Any other type is the
                // dispatch template, where carInfoState picks the state: 0 shows the send button
                // only when the status value is 1, 1 shows the pending text, and any other value
                // shows the confirmed text.
                if (bean.getTemplateType() == 0) {//0是其他模板
                    tvTemplateType.setVisibility(View.GONE);
                    btnSend.setVisibility(View.GONE);
                    tvVaule.setText("其他模板");
                } else {
                    tvVaule.setText("派车模版");
                    if (bean.getCarInfoState() == 0) {
                        if (bean.getStatus().getValue() == 1) {
                            btnSend.setVisibility(View.VISIBLE);
                        } else {
                            btnSend.setVisibility(View.GONE);
                        }
                        tvTemplateType.setVisibility(View.GONE);
                    } else if (bean.getCarInfoState() == 1) {
                        btnSend.setVisibility(View.GONE);
                        tvTemplateType.setVisibility(View.VISIBLE);
                        tvTemplateType.setText("已发送待确认");
                        tvTemplateType.setTextColor(Color.parseColor("#000000"));
                    } else {
                        btnSend.setVisibility(View.GONE);
                        tvTemplateType.setVisibility(View.VISIBLE);
                        tvTemplateType.setText("已确认");
                        tvTemplateType.setTextColor(Color.parseColor("#4A4A4A"));
                    }
                }

                // getChildCount() - 1 puts the template before the last child; isBaobeiId is only
                // set inside the loop, so at least one field row exists and the index is never
                // negative. Example: three field rows give index 2, so the template becomes the
                // third of four children.
                if (isBaobeiId) {// 有报备编号时模板插在最后一项之前
                    ((ViewHolder) holder).itemLayout.addView(templateView, ((ViewHolder) holder).itemLayout.getChildCount() - 1);
                } else {
                    ((ViewHolder) holder).itemLayout.addView(templateView);
                }

                // Status 0 shows the button area and the line and hides the divider; every other
                // value, including ones outside 1 to 3, does the reverse.
                switch (bean.getStatus().getValue()) {

                    case 0:
                        String userName = bean.getCustomerName();
                        // Example: a five-character name keeps its first three characters followed
                        // by two dots; names of three or fewer characters stay as they are.
                        if (userName != null && userName.length() > 3) {
                            userName = userName.substring(0, 3) + "..";
                        }
                        ((ViewHolder) holder).lyBtn.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).line.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).vDivide.setVisibility(View.GONE);
                        break;
                    case 1:
                        ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                        ((ViewHolder) holder).line.setVisibility(View.GONE);
                        ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                        ((ViewHolder) holder).line.setVisibility(View.GONE);
                        ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                        ((ViewHolder) holder).line.setVisibility(View.GONE);
                        ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);

                        break;
                    default:
                        ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                        ((ViewHolder) holder).line.setVisibility(View.GONE);
                        ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);
                        break;
                }

            }
        }
        // Shows the load-more area only when there is at least one entry and more pages remain;
        // INVISIBLE keeps its space in the layout.
        if (holder instanceof FooterViewHolder) {
            if (mList.size() > 0 && !isEndPage) {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.VISIBLE);
            } else {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Entry row holder; it reads the enclosing adapter's listener, so each holder reports to the
     * adapter that created it.
     */
    class ViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.lv_center4_record)
        ListViewForScrollView lvCenter4Record;
        @Bind(R.id.tv_invalid)
        TextView tvInvalid;
        @Bind(R.id.tv_valid)
        TextView tvValid;
        @Bind(R.id.ly_btn)
        RelativeLayout lyBtn;
        @Bind(R.id.v_divide)
        View vDivide;
        @Bind(R.id.item_layout)
        LinearLayout itemLayout;
        @Bind(R.id.line)
        View line;


        public ViewHolder(View view) {
            super(view);
            // Binding must come first, because the click listeners below are set on fields that
            // ButterKnife fills in.
            ButterKnife.bind(this, view);
            tvInvalid.setOnClickListener(this);
            tvValid.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)//事件点击
        {
            if (v.getId() == R.id.tv_valid) //有效
            {
                if (mOnItemButtonClickListener != null) {
                    // getAdapterPosition reads the row's position at click time, so it follows
                    // inserts made above the row.
                    mOnItemButtonClickListener.onValidClick(v, getAdapterPosition());
                }
            } else if (v.getId() == R.id.tv_invalid) //无效
            {
                if (mOnItemButtonClickListener != null) {
                    mOnItemButtonClickListener.onInValidClick(v, getAdapterPosition());
                }
            }

        }
    }

    /**
     * 根据对应的内容去填充列表的Item的内容
     */
    private void addItemView(ViewHolder viewHolder, List<BaobeiItemBean.ReportFieldListBean> fieldListBeanList) {
        // Clears old field views, then adds one label and value row per field, without the special
        // cases, copy or phone buttons used in onBindViewHolder.
        viewHolder.itemLayout.removeAllViews();
        for (BaobeiItemBean.ReportFieldListBean reportFieldListBean : fieldListBeanList) {
            BaobeiItemView baobeiItemView = new BaobeiItemView(mContext);
            baobeiItemView.setLableText(reportFieldListBean.getName());
            baobeiItemView.setValueText(reportFieldListBean.getValue());
            viewHolder.itemLayout.addView(baobeiItemView);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer. Example: 3 entries give a count of 4, with the footer at
        // position 3.
        return mList.size() + 1;
    }

    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }


    /**
     * 添加条目
     *
     * @param datas      新数据
     * @param isPulldown true 时清空后刷新，false 时分页追加
     */
    public void addItems(List<T> datas, boolean isPulldown) {
        // Pull-down replaces everything and redraws all rows; a null or empty list leaves only the
        // footer.
        if (isPulldown) {
            mList.clear();
            if (datas != null && datas.size() != 0) {
                mList.addAll(datas);
            }
            notifyDataSetChanged();
        } else {
            // Paging inserts new entries starting at the old size, where the footer was. Example:
            // 5 entries plus 3 new ones give an insert of 3 items at 5, and the footer moves to 8.
            // Null or empty data notifies nothing.
            int lastItemPostion = mList.size();//获得当前最后一条
            if (datas != null && datas.size() != 0) {
                mList.addAll(datas);
                notifyItemRangeInserted(lastItemPostion, datas.size());
            }
        }
        // The footer's position equals the new list size; refreshing it lets onBindViewHolder hide
        // the load-more area.
        if (isEndPage) {
            notifyItemChanged(mList.size());
        }

    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Removes every whitespace run plus tabs, carriage returns and newlines. Example: the
            // text a b with a trailing newline becomes ab. Null input yields an empty result.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Carries the position fixed when the row was bound and passes it to onCopyClick.
     */
    class OnCopyClick implements View.OnClickListener {
        private int postion;

        private OnCopyClick(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v)//事件点击
        {
            if (mOnItemButtonClickListener != null) {
                mOnItemButtonClickListener.onCopyClick(v, postion);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot one past the last entry is the footer and every lower position is an entry.
        // Example: with 4 entries, position 4 is the footer.
        return position == mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Returns the backing list itself, so changes made through it do not notify the RecyclerView.
     */
    public List<T> getmList() {
        return mList;
    }

    public void setItemClickListener(OnItemButtonClickListener itemClickListener) {
        this.mOnItemButtonClickListener = itemClickListener;
    }

    public void setMyButtonClickListener(MyButtonClickListener myButtonClickListener) {
        this.myButtonClickListener = myButtonClickListener;
    }


    /**
     * 条目按钮点击回调
     */
    public interface OnItemButtonClickListener {
        /**
         * postion is the row's adapter position at click time for the valid and invalid clicks,
         * and the bind-time position for copy clicks.
         */
        void onInValidClick(View v, int postion);

        void onValidClick(View v, int postion);

        void onCopyClick(View v, int postion);
    }

    /**
     * 派车信息发送回调
     */
    public interface MyButtonClickListener {
        /**
         * Receives the clicked send button and the entry that was bound when the row was built.
         */
        void sendPaiCheInfo(View v, BaobeiItemBean bean);
    }


}
