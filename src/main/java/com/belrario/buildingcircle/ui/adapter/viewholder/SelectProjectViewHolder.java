/*
 * Caches the project name, bordered state label and footer view of an item_select_project row, so
 * SelectProjectAdapter can set the name and colour the state.
 */
package com.belrario.buildingcircle.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.widget.BorderTextView;

/**
 * Function : 选择项目ViewHolder
 */
public class SelectProjectViewHolder extends RecyclerView.ViewHolder {
    //项目名称
    public TextView tvProjectName;
    //项目状态
    public BorderTextView tvState;
    public View viewLienFoot;
    public SelectProjectViewHolder(View itemView) {
        super(itemView);
        tvProjectName = (TextView) itemView.findViewById(R.id.tv_project_name);
        // Cast to BorderTextView because the adapter sets its border colour as well as its text
        // colour.
        tvState = (BorderTextView) itemView.findViewById(R.id.tv_state);
        viewLienFoot = (View) itemView.findViewById(R.id.view_lien_foot);
    }
}
