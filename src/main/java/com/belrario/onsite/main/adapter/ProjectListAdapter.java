/*
 * Binds the project entries held in the inherited mList to the rows of a ListView. A row is
 * inflated only when the list passes no view to reuse, and its three views are kept in a holder
 * stored as the row's tag. Each row shows the project name, a to-handle count that is hidden at
 * zero, and a state label whose background and text color depend on the state's numeric value.
 */
package com.belrario.onsite.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.main.entities.ProjectListBean;

public class ProjectListAdapter extends BaseAdapter {

    /**
     * Used to get the inflater and to resolve color resources during binding.
     */
    private Context mContext;

    public ProjectListAdapter(Context context){
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set by both branches below, so it is never null by the time binding starts.
        Viewholder holder = null;
        // A new row is inflated and its views are looked up once. Recycled rows take the cached
        // holder from the tag, which avoids findViewById on every scroll.
        if (convertView == null){
            holder = new Viewholder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_project,null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_project);
            holder.projectState = (TextView) convertView.findViewById(R.id.projectState);
            holder.unreadMsg = (TextView) convertView.findViewById(R.id.unreadMsg);
            convertView.setTag(holder);
        }else{
            holder = (Viewholder) convertView.getTag();
        }
        // When mList is null or empty, the inflated row is returned without text. Otherwise
        // position must be a valid index, because get() is called directly.
        if (mList != null && mList.size() != 0){
            ProjectListBean bean = (ProjectListBean) mList.get(position);
            holder.title.setText(bean.getProjectName());
            // A zero count uses GONE, so the badge takes no space. Any other count is shown as its
            // decimal text, for example 3 becomes "3".
            if (bean.getToHandleReportCount() == 0){
                holder.unreadMsg.setVisibility(View.GONE);
            }else{
                holder.unreadMsg.setText(bean.getToHandleReportCount()+"");
                holder.unreadMsg.setVisibility(View.VISIBLE);
            }
            // Set visible on every bind, so a recycled row always shows its label.
            holder.projectState.setVisibility(View.VISIBLE);
            // Picks the style by value: 20 uses the plain drawable and tip color, 60 the red pair,
            // and any other value the "old" pair. Each branch sets both background and color, so a
            // recycled row keeps no style from its previous project.
            if(bean.getProjectState().getValue() == 20){
                holder.projectState.setBackgroundResource(R.drawable.text_style);
                holder.projectState.setTextColor(mContext.getResources().getColor(R.color.tips_tets));
            }else if(bean.getProjectState().getValue() == 60){
                holder.projectState.setBackgroundResource(R.drawable.text_style_red);
                holder.projectState.setTextColor(mContext.getResources().getColor(R.color.color_FF3B30));
            }else{
                holder.projectState.setBackgroundResource(R.drawable.text_style_old);
                holder.projectState.setTextColor(mContext.getResources().getColor(R.color.tips_tets_old));
            }
            holder.projectState.setText(bean.getProjectState().getName());
        }

        return convertView;
    }

    /**
     * Holds the row's views so binding can reach them through the tag without looking them up
     * again.
     */
    class Viewholder{
        private TextView title;                     //项目标题
        private TextView projectState;              //项目状态
        private TextView unreadMsg;                 //未读消息提示
    }
}
