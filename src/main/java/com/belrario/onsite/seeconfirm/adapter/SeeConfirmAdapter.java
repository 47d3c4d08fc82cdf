/*
 * Feeds a RecyclerView with report records of two kinds plus one trailing load-more footer. mList
 * holds the records; getItemCount and getItemViewType add one footer slot after them,
 * onCreateViewHolder inflates either the footer layout or the record row, and onBindViewHolder
 * fills the row from a ConfirmItemBean or BaobeiItemBean. The record's status value picks which
 * sub-rows, dividers and buttons show. Pages arrive through addItems, setIsEndPage decides whether
 * the footer keeps showing, and button taps go back to the owner through OnItemButtonClickListener
 * with the row's adapter position.
 */
package com.belrario.onsite.seeconfirm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.onsite.R;
import com.belrario.onsite.seeconfirm.entities.BaobeiItemBean;
import com.belrario.onsite.seeconfirm.entities.ConfirmItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * T is the record type; only ConfirmItemBean and BaobeiItemBean records get their row filled, any
 * other type leaves the inflated row as it is.
 */
public class SeeConfirmAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Records in display order: position i is mList.get(i) for i below mList.size(), and the
     * position equal to the size is the footer. getmList hands out this same list.
     */
    private List<T> mList = new ArrayList<T>();
    private Context mContext;
    /**
     * When true the footer is hidden; read in onBindViewHolder and in addItems.
     */
    protected boolean isEndPage = false;
    /**
     * Status values of ConfirmItemBean records, compared with getStatus().getValue() in
     * onBindViewHolder; BaobeiItemBean statuses use their own codes 0 to 3 instead.
     */
    public static final int PAGETYPE_CONFIRM = 11;
    public static final int PAGETYPE_VALID = 12;
    public static final int PAGETYPE_INVALID = 13;
    public static final int PAGETYPE_PROTECT = 14;
    private int pageType;
    /**
     * View types returned by getItemViewType; any value other than TYPE_FOOTER inflates a record
     * row.
     */
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_ITEM = 2;  //说明是不带有header和footer的
    public SeeConfirmAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself; the row
     * holder binds its fields and click listeners in its constructor, so that work happens once
     * per holder, not on every bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder ;
        if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_common_load_more, parent, false);
              holder = new FooterViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_see_confirm, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so each branch below sets text and visibility for every view it
        // changes anywhere; a view left untouched would keep the state of the record it showed
        // before.
        if (holder instanceof ViewHolder) {
            T object = mList.get(position);
            //看后确认
            if(object instanceof ConfirmItemBean){
                try {
                    // Fields common to all statuses are set first and the switch then only picks
                    // what shows, so the common values must come before it. Any exception while
                    // filling the row is caught and ignored, so binding stops at that step and the
                    // footer check below still runs.
                    ConfirmItemBean bean = (ConfirmItemBean) object;
                    //渠道
                    ((ViewHolder) holder).tvItem2.setText(bean.getChannel().getDesc());
                    //报备人
                    ((ViewHolder) holder).tvItem3.setText(bean.getPeopleName());
                    //报备人电话
                    ((ViewHolder) holder).tvItem4.setText(bean.getPeopleMobile());
                    //门店
                    ((ViewHolder) holder).tvItem5.setText(bean.getBranchName());
                    //报备时间
                    ((ViewHolder) holder).tvItem6.setText(bean.getReportTime());
                    //报备确认时间
                    ((ViewHolder) holder).tvItem7.setText(bean.getConfirmTime());
                    ((ViewHolder) holder).tvItem8.setText(bean.getSeeConfirmTime());
                    ((ViewHolder) holder).tvItem9.setText(bean.getSeeConfirmTime());
                    //无效时间
                    ((ViewHolder) holder).tvItem10.setText(bean.getInvalidTime());
                    //确认人
                    ((ViewHolder) holder).tvItem11.setText(bean.getConfirmName());
                    //判断换行
                    if(!TextUtils.isEmpty(bean.getInvalidReason())) {
                        ((ViewHolder) holder).tvItem12.setText(replaceBlank(bean.getInvalidReason()));
                    } else {
                        ((ViewHolder) holder).tvItem12.setText("");
                    }
                    //无效原因
                    ((ViewHolder) holder).tvItem13.setText(bean.getInvalidReason());
                    //无效字段，只有看后确认才有
                    ((ViewHolder) holder).tvItem12Head.setText(mContext.getString(R.string.str_see_confirm_item12));
                    ((ViewHolder) holder).tvItem13Head.setText(mContext.getString(R.string.str_see_confirm_item13));
                    //复制按钮隐藏
                    ((ViewHolder) holder).tvCopy.setVisibility(View.GONE);
                    ((ViewHolder) holder).lyItem7.setVisibility(View.VISIBLE);
                    // Every case sets tvItem1 to name(mobile) and the visibility of sub-rows 8 to
                    // 13, the divider line, the button bar and the divide view; rows 2 to 7 keep
                    // the state set above. Status 11 is the only case that shows the button bar
                    // with the valid and invalid buttons.
                    switch (bean.getStatus().getValue()) {
                        // Status 11 hides every detail sub-row from 8 to 13 and shows the divider
                        // line above the buttons.
                        case PAGETYPE_CONFIRM:
                            //user_mobile属性
                            ((ViewHolder) holder).tvItem1.setText(bean.getCustomerName() + "("
                                    + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.VISIBLE);
                            // Mended: was GONE, which left a pending visit with its divider line but
                            // no valid/invalid buttons (DaikanConfirmActivity shows them for 11).
                            ((ViewHolder) holder).lyBtn.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.GONE);
                            break;
                        // Status 12 shows row 8, the see-confirm time, and row 11, the confirmer.
                        case PAGETYPE_VALID:
                            ((ViewHolder) holder).tvItem1.setText(bean.getCustomerName() + "("
                                    + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).lyItem8.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.GONE);
                            ((ViewHolder) holder).tvCopy.setVisibility(View.GONE);
                            break;
                        // Status 13 shows row 9, also the see-confirm time, and row 12, the
                        // invalid reason with all whitespace removed by replaceBlank, so "no
                        // show\n" is shown as "noshow".
                        case PAGETYPE_INVALID:
                            ((ViewHolder) holder).tvItem1.setText(bean.getCustomerName() + "("
                                    + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.GONE);
                            ((ViewHolder) holder).tvCopy.setVisibility(View.GONE);
                            break;
                        // Status 14 shows row 10 (invalid time), row 11 and row 13 (invalid reason
                        // as given), with the divide view in place of the divider line.
                        case PAGETYPE_PROTECT:
                            ((ViewHolder) holder).tvItem1.setText(bean.getCustomerName() + "("
                                    + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).tvCopy.setVisibility(View.GONE);
                            break;
                        // Any other status value gets the same layout as status 14.
                        default:
                            ((ViewHolder) holder).tvItem1.setText(bean.getCustomerName() + "("
                                    + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).tvCopy.setVisibility(View.GONE);
                            break;
                    }
                }catch (Exception e){

                }
              //报备确认
            }else if(object instanceof BaobeiItemBean){
                try {
                    // Same fill order as the ConfirmItemBean branch, but rows 7 to 10 all start
                    // with the confirm time, the copy button shows, and rows 12 and 13 get the
                    // report-specific head labels; statuses 0 to 3 here are this record's own
                    // codes, not the PAGETYPE constants.
                    BaobeiItemBean bean = (BaobeiItemBean) object;
                    //渠道
                    ((ViewHolder) holder).tvItem2.setText(bean.getChannel().getDesc());
                    //报备人
                    ((ViewHolder) holder).tvItem3.setText(bean.getPeopleName());
                    //报备人电话
                    ((ViewHolder) holder).tvItem4.setText(bean.getPeopleMobile());
                    //门店
                    ((ViewHolder) holder).tvItem5.setText(bean.getBranchName());
                    //报备时间
                    ((ViewHolder) holder).tvItem6.setText(bean.getReportTime());
                    //报备确认时间
                    ((ViewHolder) holder).tvItem7.setText(bean.getConfirmTime());
                    ((ViewHolder) holder).tvItem8.setText(bean.getConfirmTime());
                    ((ViewHolder) holder).tvItem9.setText(bean.getConfirmTime());
                    ((ViewHolder) holder).tvItem10.setText(bean.getConfirmTime());
                    //确认人
                    ((ViewHolder) holder).tvItem11.setText(bean.getConfirmName());
                    //判断换行
                    if(!TextUtils.isEmpty(bean.getInvalidReason())) {
                        ((ViewHolder) holder).tvItem12.setText(replaceBlank(bean.getInvalidReason()));
                    } else {
                        ((ViewHolder) holder).tvItem12.setText("");
                    }
                    //无效原因
                    ((ViewHolder) holder).tvItem13.setText(bean.getInvalidReason());
                    ((ViewHolder) holder).tvItem12Head.setText(mContext.getString(R.string.str_see_confirm_item12_baobei));
                    ((ViewHolder) holder).tvItem13Head.setText(mContext.getString(R.string.str_see_confirm_item13_baobei));
                    //复制按钮显示
                    ((ViewHolder) holder).tvCopy.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).lyItem7.setVisibility(View.VISIBLE);
                    // Each case builds tvItem1 as name(area-mobile), using "+86" as the area part
                    // when getAreaType() is null. Status 0 alone shows the divider line and the
                    // button bar; cases 0, 3 and default also hide row 7.
                    switch (bean.getStatus().getValue()) {
                        //待确认
                        case 0:
                            // Status 0 shortens the name to its first three characters plus "..":
                            // "ABCDE" with a null area type and mobile M becomes "ABC..(+86-M)"; a
                            // name of three or fewer characters is kept whole, and a null name
                            // prints as "null".
                            String userName = bean.getCustomerName();
                            if(userName != null){
                                if(userName.length() > 3) userName = userName.substring(0,3) + "..";
                            }
                            //user_mobile属性
                            ((ViewHolder) holder).tvItem1.setText(userName + "("
                                    + (bean.getAreaType()==null?"+86":bean.getAreaType().getDesc())+"-" + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).lyItem7.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyBtn.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.GONE);
                            //复制按钮显示
                            ((ViewHolder) holder).tvCopy.setVisibility(View.VISIBLE);
                            break;
                        //带看
                        case 1:
                            ((ViewHolder) holder).tvItem1.setText(bean.getCustomerName() + "("
                                    + (bean.getAreaType()==null?"+86":bean.getAreaType().getDesc())+"-" + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);
                            //复制按钮显示
                            ((ViewHolder) holder).tvCopy.setVisibility(View.VISIBLE);
                            // Status 2 below adds row 12 and relabels its head with the
                            // invalid-specific string, which is why both head texts are reset on
                            // every bind before the switch.
                            break;
                        //无效:已退交易+未带看
                        case 2:
                            //user_mobile属性
                            ((ViewHolder) holder).tvItem1.setText(bean.getCustomerName() + "("
                                    + (bean.getAreaType()==null?"+86":bean.getAreaType().getDesc())+"-" + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).tvItem12Head.setText(mContext.getString(R.string.str_see_confirm_item12_baobei_invalid));
                            //复制按钮显示
                            ((ViewHolder) holder).tvCopy.setVisibility(View.VISIBLE);
                            // Status 3 and the default case rewrite rows after the common fill:
                            // rows 10 and 13 get the invalid time, and row 12 gets the invalid
                            // reason as given, replacing the replaceBlank text; among the detail
                            // sub-rows only 12 and 13 then show.
                            break;
                        //无效:保护期
                        case 3:
                            ((ViewHolder) holder).tvItem1.setText(bean.getCustomerName() + "("
                                    + (bean.getAreaType()==null?"+86":bean.getAreaType().getDesc())+"-" + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).tvItem10.setText(bean.getInvalidTime());
                            ((ViewHolder) holder).tvItem12.setText(bean.getInvalidReason());
                            ((ViewHolder) holder).tvItem13.setText(bean.getInvalidTime());
                            ((ViewHolder) holder).lyItem7.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);
                            //复制按钮显示
                            ((ViewHolder) holder).tvCopy.setVisibility(View.VISIBLE);
                            // The default case repeats status 3 exactly.
                            break;
                        //无效:其他
                        default:
                            ((ViewHolder) holder).tvItem1.setText(bean.getCustomerName() + "("
                                    + (bean.getAreaType()==null?"+86":bean.getAreaType().getDesc())+"-" + bean.getCustomerMobile() + ")");
                            ((ViewHolder) holder).tvItem10.setText(bean.getInvalidTime());
                            ((ViewHolder) holder).tvItem12.setText(bean.getInvalidReason());
                            ((ViewHolder) holder).tvItem13.setText(bean.getInvalidTime());
                            ((ViewHolder) holder).lyItem7.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem9.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem10.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem11.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyItem12.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).lyItem13.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).vDivideLine.setVisibility(View.GONE);
                            ((ViewHolder) holder).lyBtn.setVisibility(View.GONE);
                            ((ViewHolder) holder).vDivide.setVisibility(View.VISIBLE);
                            //复制按钮显示
                            ((ViewHolder) holder).tvCopy.setVisibility(View.VISIBLE);
                            break;
                    }
                }catch (Exception e){

                }
            }
        }
        // Runs after the record branch; a footer holder is never a ViewHolder, so only one of the
        // two blocks applies.
        if (holder instanceof FooterViewHolder) {
            // The load-more row shows only once at least one record is loaded and more pages
            // remain; otherwise INVISIBLE hides it while keeping the footer's space in the layout.
            if (mList.size() > 0 && !isEndPage) {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.VISIBLE);

            } else {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.INVISIBLE);

            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the record count for the footer, so an empty list still yields one item;
        // with 5 records the count is 6 and position 5 is the footer.
        return  mList.size() + 1;
    }

    /**
     * Only stores the flag; the footer changes on its next bind, which addItems triggers when the
     * flag is true, so call this before addItems for the last page.
     */
    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * With isClear the list is replaced and the whole view refreshed; otherwise new records are
     * appended and only the inserted range is announced, e.g. 10 loaded plus 5 new gives
     * notifyItemRangeInserted(10, 5), which moves the footer from position 10 to 15. A null or
     * empty list just clears (with isClear) or changes nothing.
     */
    public void addItems(List<T> list, boolean isClear) {
        if (isClear) {
            mList.clear();
            if (list != null && list.size() != 0) {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        } else {
            int positionStart = mList.size();
            if (list != null && list.size() != 0) {
                mList.addAll(list);
                notifyItemRangeInserted(positionStart, list.size());
            }
        }
        // Rebinds the footer, which sits at position mList.size(), so it turns invisible once the
        // last page is in.
        if (isEndPage) {
            notifyItemChanged(mList.size());

        }

    }
    /**
     * Removes every whitespace character, tabs and line breaks included; null gives "". The \s*
     * alternative also matches empty spots, and replacing those with nothing leaves the text
     * unchanged, so "a b\r\nc" becomes "abc".
     */
    public static  String replaceBlank(String str){
        String dest = "";
        if(str!=null){
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Inner, non-static class so that onClick can reach the adapter's mOnItemButtonClickListener.
     */
    class ViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.tv_item1)
        TextView tvItem1;
        @Bind(R.id.tv_copy)
        TextView tvCopy;
        @Bind(R.id.tv_item2)
        TextView tvItem2;
        @Bind(R.id.ly_item2)
        LinearLayout lyItem2;
        @Bind(R.id.tv_item3)
        TextView tvItem3;
        @Bind(R.id.ly_item3)
        LinearLayout lyItem3;
        @Bind(R.id.tv_item4)
        TextView tvItem4;
        @Bind(R.id.ly_item4)
        LinearLayout lyItem4;
        @Bind(R.id.tv_item5)
        TextView tvItem5;
        @Bind(R.id.ly_item5)
        LinearLayout lyItem5;
        @Bind(R.id.tv_item6)
        TextView tvItem6;
        @Bind(R.id.ly_item6)
        LinearLayout lyItem6;
        @Bind(R.id.tv_item7)
        TextView tvItem7;
        @Bind(R.id.ly_item7)
        LinearLayout lyItem7;
        @Bind(R.id.tv_item8)
        TextView tvItem8;
        @Bind(R.id.ly_item8)
        LinearLayout lyItem8;
        @Bind(R.id.tv_item9)
        TextView tvItem9;
        @Bind(R.id.ly_item9)
        LinearLayout lyItem9;
        @Bind(R.id.tv_item10)
        TextView tvItem10;
        @Bind(R.id.ly_item10)
        LinearLayout lyItem10;
        @Bind(R.id.tv_item11)
        TextView tvItem11;
        @Bind(R.id.ly_item11)
        LinearLayout lyItem11;
        @Bind(R.id.tv_item12)
        TextView tvItem12;
        @Bind(R.id.tv_item12_head)
        TextView tvItem12Head;
        @Bind(R.id.ly_item12)
        LinearLayout lyItem12;
        @Bind(R.id.tv_item13)
        TextView tvItem13;
        @Bind(R.id.tv_item13_head)
        TextView tvItem13Head;
        @Bind(R.id.ly_item13)
        LinearLayout lyItem13;
        @Bind(R.id.v_divide_line)
        View vDivideLine;
        @Bind(R.id.tv_invalid)
        TextView tvInvalid;
        @Bind(R.id.tv_valid)
        TextView tvValid;
        @Bind(R.id.v_divide)
        View vDivide;
        @Bind(R.id.ly_btn)
        RelativeLayout lyBtn;
        /**
         * ButterKnife.bind must come before the setOnClickListener calls, since the button fields
         * are null until it runs. Listeners are attached once per holder and stay through
         * recycling.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tvInvalid.setOnClickListener(this);
            tvValid.setOnClickListener(this);
            tvCopy.setOnClickListener(this);
        }

        /**
         * Forwards the tapped button to the registered listener with getAdapterPosition(), which
         * indexes mList directly because records start at position 0; with no listener set the tap
         * does nothing. The valid and invalid buttons sit in lyBtn, shown only for ConfirmItemBean
         * status 11 and BaobeiItemBean status 0.
         */
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.tv_valid){
                if(mOnItemButtonClickListener != null){
                    mOnItemButtonClickListener.onValidClick(v,getAdapterPosition());
                }
            }else  if(v.getId() == R.id.tv_invalid){
                if(mOnItemButtonClickListener != null){
                    mOnItemButtonClickListener.onInValidClick(v,getAdapterPosition());
                }
            }else  if(v.getId() == R.id.tv_copy){
                if(mOnItemButtonClickListener != null){
                    mOnItemButtonClickListener.onCopyClick(v,getAdapterPosition());
                }
            }
        }
    }
    /**
     * The position just past the last record is the footer, all others are record rows; this must
     * agree with the extra slot in getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Returns the list the adapter reads from, so any change made through it needs a matching
     * notify call.
     */
    public List<T> getmList() {
        return mList;
    }

    /**
     * Set by setItemClickListener; may be null, and every use checks for that.
     */
    OnItemButtonClickListener mOnItemButtonClickListener;

    public void setItemClickListener(OnItemButtonClickListener itemClickListener) {
        this.mOnItemButtonClickListener = itemClickListener;
    }

    /**
     * Callbacks for the three row buttons; position is the tapped row's adapter position, which is
     * also its index in mList.
     */
    public interface OnItemButtonClickListener {
        void onValidClick(View view, int position);
        void onInValidClick(View view, int position);
        void onCopyClick(View view, int position);
    }

}
