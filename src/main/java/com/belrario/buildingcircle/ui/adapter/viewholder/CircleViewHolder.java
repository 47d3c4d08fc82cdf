/*
 * Abstract base holder for circle feed rows. The constructor records viewType and passes the
 * layout's ViewStub to the subclass's initSubView, which sets up the type-specific part. It then
 * looks up the views that every variant shares. The TYPE_ constants name the content variants that
 * viewType can take.
 */
package com.belrario.buildingcircle.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.widget.AutoNewLineLayout;
import com.belrario.buildingcircle.widget.CommentListView.CommentListView;
import com.belrario.buildingcircle.widget.ExpandableTextView;

public abstract class CircleViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgHead;
    public TextView tvName;
    public TextView tvDeptName;
    public TextView tvProjectName;
    public TextView tvReleaseTime;
    public TextView tvDelete;
    public CheckBox cbLike;
    public TextView tvComment;
    public ExpandableTextView expTv;
    public AutoNewLineLayout autoNewLineLayout;
    public CommentListView commentList;
    public LinearLayout llPraise;
    public LinearLayout llCommentBody;
    public LinearLayout layoutComment;
    public TextView tvAllComment;
    public TextView tvCircleContent;

    /**
     * Compared against TYPE_URL, TYPE_IMAGE or TYPE_VIDEO to pick a variant.
     */
    public int viewType;
    public static final int TYPE_URL = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;

    public CircleViewHolder(View convertView, int viewType) {
        super(convertView);
        this.viewType = viewType;
        ViewStub viewStub = (ViewStub) convertView.findViewById(R.id.viewStub);
        // This runs from the super constructor, before the subclass's field initializers. A
        // subclass field assigned in initSubView must not have an explicit initializer, or that
        // initializer would reset it afterwards. The shared fields below are still null during
        // this call.
        initSubView(viewType, viewStub);
        imgHead = (ImageView) convertView.findViewById(R.id.img_head);
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvDeptName = (TextView) convertView.findViewById(R.id.tv_dept_name);
        tvProjectName = (TextView) convertView.findViewById(R.id.tv_project_name);
        tvReleaseTime = (TextView) convertView.findViewById(R.id.tv_release_time);
        tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
        cbLike = (CheckBox) convertView.findViewById(R.id.cb_like);
        tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
        expTv = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
        autoNewLineLayout = (AutoNewLineLayout) convertView.findViewById(R.id.anl_praise);
        commentList = (CommentListView) convertView.findViewById(R.id.ll_comment);
        llPraise = (LinearLayout) convertView.findViewById(R.id.ll_praise);
        llCommentBody = (LinearLayout) convertView.findViewById(R.id.ll_comment_body);
        layoutComment = (LinearLayout) convertView.findViewById(R.id.layout_comment);
        tvAllComment = (TextView) convertView.findViewById(R.id.tv_all_comment);
        tvCircleContent = (TextView) convertView.findViewById(R.id.tv_circle_content);
    }

    /**
     * Implementations set up the stub for the given viewType. A ViewStub can be inflated only
     * once.
     */
    public abstract void initSubView(int viewType, ViewStub viewStub);
}
