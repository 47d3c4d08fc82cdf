/*
 * Renders a preview of a report template with one read-only row per field. Each row shows the
 * field name as a label, followed by a sample value. setHint maps each known field name to a fixed
 * sample string, the current project's name, or a timestamp. The timestamp is taken once when the
 * adapter is built. Project data comes from the UserPreferenceUtils instance for the adapter's
 * context and is read again on each bind.
 */
package com.belrario.onsite.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.onsite.R;
import com.belrario.onsite.template.entities.TemplateFieldListBean;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PreviewReportTemplateAdapter extends BaseAdapter {
    private List<TemplateFieldListBean> list = null;
    private Context mContext;
    /**
     * Captured once in the constructor, so every time-type field in every row shows the same
     * moment, and it does not advance while the adapter lives.
     */
    private String currentTime;

    public PreviewReportTemplateAdapter(Context mContext, List<TemplateFieldListBean> list) {
        this.mContext = mContext;
        this.list = list;
        currentTime = getCurrentTime();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {

        final TemplateFieldListBean itemBean = this.list.get(position);
        final ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_preview_report_template, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The label is the field name followed by a full-width colon; the value goes into tvName.
        viewHolder.tvHint.setText(itemBean.getFieldName() + "：");

        setHint(itemBean.getFieldName(), viewHolder.tvName);

        return view;
    }

    /**
     * Formats the current device time as year/month/day with a 24-hour clock and seconds, in the
     * default time zone.
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Picks a sample value by exact string match on the field name. A name matching none of the
     * branches leaves an empty string, so that row shows only its label. content must be non-null
     * because equals is called on it.
     */
    private void setHint(String content, TextView textView) {
        String result = "";
        if (content.equals("项目名称")) {
            // When there is no current project, or its name is empty, the field name itself is
            // shown as the value. Otherwise the real project name is shown.
            if (UserPreferenceUtils.getInstance(mContext).getCurrentProject() == null || StringUtils.isEmpty(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectName())) {
                result = content;
            } else {
                result = UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectName();
            }
        } else if (content.equals("客户姓名")) {
            result = "XX先生";
        } else if (content.equals("客户号码")) {
            result = "159XXXX1234";
        } else if (content.equals("业务员姓名")) {
            result = "XX业务员";
        } else if (content.equals("业务员号码")) {
            result = "159XXXX1234";
        } else if (content.equals("业务员电话")) {
            result = "159XXXX1234";
        } else if (content.equals("报备部门")) {
            result = "XXX公司XXX大区XXX分行";
        } else if (content.equals("报备时间")) {
            // The report, visit and pick-up time fields all show the single timestamp taken in the
            // constructor.
            result = currentTime;
        } else if (content.equals("到访时间")) {
            result = currentTime;
        } else if (content.equals("业务员人数")) {
            result = "2";
        } else if (content.equals("客户人数")) {
            result = "2";
        } else if (content.equals("接客地点")) {
            result = "XXX市XXX街道XXX号";
        } else if (content.equals("接业务员地点")) {
            result = "XXX市XXX街道XXX号";
        } else if (content.equals("接客时间")) {
            result = currentTime;
        } else if (content.equals("接业务员时间")) {
            result = currentTime;
        } else if (content.equals("用餐人数")) {
            result = "2";
        } else if (content.equals("所属渠道")) {
            result = "经纪人+";
        } else if (content.equals("自驾车牌")) {
            result = "粤B88888";
        } else if (content.equals("推广名称")) {
            // With no current project this stays empty. Unlike the project-name field, there is no
            // fallback to the field name, and there is no check for an empty name.
            if (UserPreferenceUtils.getInstance(mContext).getCurrentProject() != null) {
                result = UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectName();
            }

        }

        textView.setText(result);
    }

    /**
     * Replaces the contents of the constructor's list in place, leaving it empty for null, then
     * triggers a redraw. currentTime is not refreshed.
     */
    public void addItems(List<TemplateFieldListBean> datas) {
        list.clear();

        if (datas != null) {
            list.addAll(datas);
        }

        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_hint)
        TextView tvHint;
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
