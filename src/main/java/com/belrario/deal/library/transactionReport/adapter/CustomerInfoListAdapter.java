/*
 * Binds CustomerEntity rows from the mList inherited from the project's BaseAdapter, in one of two
 * fixed display modes. With isModify true a row shows sex, an ID document type and number, and
 * marital status. With isModify false it shows only an internal or external customer label. The
 * name and phone are bound in both modes. Row views are cached in a ViewHolder kept in each row's
 * tag.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.deal.library.R;
import com.belrario.deal.library.transactionReport.entity.CustomerEntity;

public class CustomerInfoListAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set once in the constructor, so every row in this adapter uses the same mode.
     */
    private boolean isModify;

    public CustomerInfoListAdapter(Context context, boolean isModify){
        this.context = context;
        this.isModify = isModify;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The inflater is fetched when a row is first created and is inflated with a null
            // parent.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_customer_info_list_deallib, null);
            holder = new ViewHolder();
            holder.mTvCustomerName = view.findViewById(R.id.tv_customer_name);
            holder.mTvCustomerSex = view.findViewById(R.id.tv_customer_sex);
            holder.mTvCustomerOther = view.findViewById(R.id.tv_customer_other);
            holder.mTvCustomerTel = view.findViewById(R.id.tv_customer_tel);
            holder.mTvCustomerCardId = view.findViewById(R.id.tv_customer_card_id);
            holder.mTvCustomerCardName = view.findViewById(R.id.tv_customer_card_name);
            holder.mTvKhlx = view.findViewById(R.id.tv_khlx);
            holder.mCustomerCardLayout = view.findViewById(R.id.customer_card_layout);
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // A null entry skips all binding, so a recycled row keeps the previous customer's text.
        CustomerEntity bean = (CustomerEntity) mList.get(i);
        if (bean != null){
            // Each branch sets all four visibilities, so a bound row always matches the mode.
            if (isModify) {
                holder.mTvKhlx.setVisibility(View.GONE);
                holder.mCustomerCardLayout.setVisibility(View.VISIBLE);
                holder.mTvCustomerSex.setVisibility(View.VISIBLE);
                holder.mTvCustomerOther.setVisibility(View.VISIBLE);
                // A sex code of 1 shows "先生" (Mr); any other value shows "女士" (Ms).
                holder.mTvCustomerSex.setText((bean.getSex()) == 1 ? "先生" : "女士");
                // An explicit Khzjlx code takes precedence over the separate ID fields. Codes "1",
                // "2" and "3" give ID card, passport and officer's card. Any other code leaves the
                // card-name text as it was.
                if (!TextUtils.isEmpty(bean.getKhzjlx())) {
                    switch (bean.getKhzjlx()) {
                        case "1":
                            holder.mTvCustomerCardName.setText("身份证");
                            break;
                        case "2":
                            holder.mTvCustomerCardName.setText("护照");
                            break;
                        case "3":
                            holder.mTvCustomerCardName.setText("军官证");
                            break;
                        default:
                            break;
                    }
                    holder.mTvCustomerCardId.setText(bean.getKhzjhm() == null ? "" : bean.getKhzjhm());
                } else if (!TextUtils.isEmpty(bean.getSfz())) {
                    holder.mTvCustomerCardName.setText("身份证");
                    holder.mTvCustomerCardId.setText(bean.getSfz());
                } else if (!TextUtils.isEmpty(bean.getJgz())) {
                    holder.mTvCustomerCardName.setText("军官证");
                    holder.mTvCustomerCardId.setText(bean.getJgz());
                } else if (!TextUtils.isEmpty(bean.getHz())) {
                    holder.mTvCustomerCardName.setText("护照");
                    holder.mTvCustomerCardId.setText(bean.getHz());
                }

                if(TextUtils.isEmpty(bean.getCsMaritalStatus()) && TextUtils.isEmpty(bean.getCsLanguage())){
                    holder.mTvCustomerOther.setText("");
                }else{
                    String str= "";
                    if(!TextUtils.isEmpty(bean.getCsMaritalStatus())){
                        // The marital status is parsed as an integer index into R.array.hyzk_tr;
                        // for example, "2" picks the third entry. Language is checked above but
                        // never appended, so status empty with language set shows "（）".
                        str += context.getResources().getStringArray(R.array.hyzk_tr)[Integer.parseInt(bean.getCsMaritalStatus())];
                    }
                    holder.mTvCustomerOther.setText("（"+str+"）");
                }
            } else {
                holder.mTvKhlx.setVisibility(View.VISIBLE);
                holder.mCustomerCardLayout.setVisibility(View.GONE);
                holder.mTvCustomerSex.setVisibility(View.GONE);
                holder.mTvCustomerOther.setVisibility(View.GONE);
                // Only a source of "1", in any case, counts as internal; every other value shows
                // the external label.
                if (bean.getCustomerSource().equalsIgnoreCase("1")) {
                    holder.mTvKhlx.setText("内部客户");
                } else {
                    holder.mTvKhlx.setText("外部客户");
                }
            }
            holder.mTvCustomerName.setText(bean.getKhxm());
            if (!TextUtils.isEmpty(bean.getKhdhhm())) {
                if (bean.getKhdhhm().contains(";")) {
                    holder.mTvCustomerTel.setText(bean.getKhdhhm().replace(";", "\u3000"));
                } else {
                    holder.mTvCustomerTel.setText(bean.getKhdhhm());
                }
            }
        }

        return view;
    }

    /**
     * One holder per inflated row, reached again through the row's tag.
     */
    static class ViewHolder {
        TextView mTvCustomerName;
        TextView mTvCustomerSex;
        TextView mTvCustomerOther;
        TextView mTvCustomerTel;
        TextView mTvCustomerCardId;
        TextView mTvCustomerCardName;
        TextView mTvKhlx;
        LinearLayout mCustomerCardLayout;
    }
}
