/*
 * Shows one building-circle post in full, loaded from the server by id, and lets the user like it,
 * comment on it, reply to a comment, delete their own comments and delete the post. onCreate finds
 * the views, sets a public comment config and reads the intent, then requests the detail. A
 * successful load stores the result in buildingCircleBean and draws it through
 * setBuildingCircleInfo. Like, comment and delete actions change that shared bean only after the
 * server confirms, then redraw it and post EventBus events carrying position and the bean so other
 * screens can follow. commentConfig is the shared state that decides whether the next submit is a
 * plain comment or a reply to a chosen comment.
 */
package com.belrario.buildingcircle.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.BuildingCircleBean;
import com.belrario.buildingcircle.bean.BuildingCircleDynamicBean;
import com.belrario.buildingcircle.bean.CommentConfig;
import com.belrario.buildingcircle.bean.LqInteractionBean;
import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.belrario.buildingcircle.event.BuildingCircleDynamicEvent;
import com.belrario.buildingcircle.event.DelectLpListEvent;
import com.belrario.buildingcircle.event.RefreshLqListEvent;
import com.belrario.buildingcircle.ui.adapter.viewholder.CircleViewHolder;
import com.belrario.buildingcircle.ui.adapter.viewholder.ImageViewHolder;
import com.belrario.buildingcircle.utils.ImageOptions;
import com.belrario.buildingcircle.utils.ImageUtils;
import com.belrario.buildingcircle.utils.KeyBoardUtils;
import com.belrario.buildingcircle.widget.CommentListView.CommentListView;
import com.belrario.buildingcircle.widget.FButton;
import com.belrario.buildingcircle.widget.NineGridLayout.NineGridTestLayout;
import com.belrario.buildingcircle.widget.dialog.CommentDialog;
import com.belrario.buildingcircle.widget.dialog.CustomDialog;
import com.belrario.entity.HttpRes;
import com.belrario.mobile.datastatistics.DSAgent;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 楼圈详情
 */
public class BuildingCircleDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivReturn;
    private TextView tvConfirm;
    private TextView tvComment;
    private Context mContext;
    /**
     * Built once over the whole content view and reused for every redraw; setBuildingCircleInfo
     * casts it to CircleViewHolder and, for view type 2, to ImageViewHolder.
     */
    private RecyclerView.ViewHolder viewHolder;
    /**
     * Null until getLqDetail succeeds. Deleting the post or a comment, commenting and opening the
     * praise list all depend on it being loaded.
     */
    private BuildingCircleBean buildingCircleBean;
    /** The feed row this post stands at; -1 when not opened from the feed (e.g. from 动态). */
    private int position = -1;
    private EditText etContent;
    private FButton btComment;
    private View rootView;
    private LinearLayout llPraise;
    private CustomDialog.Builder builder;
    /**
     * Replaced by updateEditTextBodyVisible each time the input is opened or closed.
     * addLqInfoComment reads its lqInteractionBean both when it builds the request and again when
     * it builds the local copy of the new comment.
     */
    private CommentConfig commentConfig;
    private Intent intent;
    /**
     * Set only when the screen is opened with the "buildingCircleDynamicBean" extra; a successful
     * post delete then also posts BuildingCircleDynamicEvent.
     */
    private BuildingCircleDynamicBean buildingCircleDynamicBean;
    /**
     * Read only on the dynamic-bean path; it is -1 if that extra is missing.
     */
    private int dynamicPosition;
    /**
     * The post id sent to the detail request; it may be null when no id extra was given.
     */
    private String lqInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_buildingcircle_details, null);
        setContentView(rootView);
        // The order matters: views must exist before initView and initListener touch them, and
        // initView sets mContext, which the detail request in getIntentData uses.
        findViewsById();
        initView();
        initListener();
        getIntentData();
    }

    private void findViewsById() {
        tvTitle = findViewById(R.id.tv_title);
        ivReturn = findViewById(R.id.iv_return);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvComment = findViewById(R.id.tv_comment);
        // The holder wraps the activity's own root view, so the post widgets come from this layout
        // and not from a list row.
        viewHolder = new ImageViewHolder(rootView);
        etContent = findViewById(R.id.et_content);
        btComment = findViewById(R.id.bt_comment);
        llPraise = findViewById(R.id.ll_praise);

    }

    private void initListener() {
        ivReturn.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        btComment.setOnClickListener(this);
        llPraise.setOnClickListener(this);

    }

    private void initView() {
        mContext = this;
        tvTitle.setText(getString(R.string.str_buildingcircle_details));
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText(getString(R.string.str_delete));
        commentConfig = new CommentConfig();
        // position is still the field default -1 here, because getIntentData runs after initView.
        commentConfig.circlePosition = position;
        commentConfig.commentType = CommentConfig.Type.PUBLIC;
    }

    /**
     * There are two ways to open this screen. With a "buildingCircleDynamicBean" extra, the id
     * comes from that bean and position stays -1. Without it, "lqInfoId" and "position" are read
     * directly, and position is -1 when missing. With no intent at all, the request is still sent
     * with a null lqInfoId.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            buildingCircleDynamicBean =getIntent().getParcelableExtra("buildingCircleDynamicBean");
            if (buildingCircleDynamicBean!=null)
            {
                dynamicPosition=getIntent().getIntExtra("dynamicPosition",-1);
                // On this path the id comes from the bean and is turned into a string, even though
                // the other path reads it as a string extra.
                lqInfoId =String.valueOf(buildingCircleDynamicBean.getLqInfoId());
            }
            else {
                lqInfoId = getIntent().getStringExtra("lqInfoId");
                position = getIntent().getIntExtra("position", -1);
            }
        }
        initData();
    }

    private void initData() {
        getLqDetail(lqInfoId);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view's id with each bound view; only the five views
        // registered in initListener reach here.
        if (v.getId() == ivReturn.getId()) {
            finish();
        } else if (v.getId() == tvConfirm.getId()) {
            // Deleting is offered only once the detail has loaded; before that a tap on the delete
            // text does nothing.
            if (buildingCircleBean != null) {
                builder = new CustomDialog.Builder(mContext);
                builder.setTitleStr("\n" + getString(R.string.str_determine_prompt, getString(R.string.str_delete)) + "\n");
                builder.setBodysStr("");
                builder.isSingle(false);
                builder.setLeftbtnStr(getString(R.string.str_cancel));
                builder.setRightbtnStr(getString(R.string.str_determine));
                builder.setLeftBtnColor(R.color.buildingcircle_C1);
                builder.setrRightBtnColor(R.color.buildingcircle_C1);
                // The post id is captured in the listener now, and confirming with the right
                // button calls deleteLqInfo with it.
                builder.setOnClickListener(new DelDialogListener(String.valueOf(buildingCircleBean.getId())));
                builder.create().show();
            }

        } else if (v.getId() == btComment.getId()) {
            // The text is trimmed, so input made only of spaces counts as empty and only shows the
            // prompt toast.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_common_content_fail_prompt));
            } else if (commentConfig != null) {
                // The request is sent first and the keyboard closed second. Passing the current
                // commentConfig back keeps any reply target in place for the response handler,
                // which reads it again.
                addLqInfoComment(content);
                updateEditTextBodyVisible(View.GONE, commentConfig);

            }
        } else if (v.getId() == tvComment.getId()) {
            // Reports this fixed event id to DSAgent before the public comment input is opened.
            DSAgent.onEvent("A44537344", "");
            // A fresh public config is used, so an earlier reply target is not carried over.
            CommentConfig config = new CommentConfig();
            config.circlePosition = position;
            config.commentType = CommentConfig.Type.PUBLIC;
            etContent.setHint(getString(R.string.str_comment_hint_01));
            updateEditTextBodyVisible(View.VISIBLE, config);
        } else if (v.getId() == llPraise.getId()) {

            // The whole loaded bean is handed to the praise list; it is null if the detail has not
            // arrived yet.
            intent = new Intent(mContext, PraisePeopleActivity.class);
            intent.putExtra("buildingCircleBean", buildingCircleBean);
            startActivity(intent);
        }
    }

    /**
     * 获取详情
     */
    private void getLqDetail(String lqInfoId) {


        // Without a network the method returns before any loading dialog is shown, so there is
        // nothing to close and the screen stays unfilled.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
            return;
        } else {
            showLoadDialog(mContext, getString(R.string.str_load_prompt));
        }

        final HashMap<String, String> params = new HashMap<>();
        params.put("lqInfoId", lqInfoId);
        // Every request in this class sends the logged-in worker id taken from UserPreferenceUtils
        // along with its own parameters.
        params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
        final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/getLqDetail");
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes httpRes) {
                try {
                    // Only a non-null parsed bean replaces the field and redraws; a null parse
                    // leaves the screen as it was.
                    if (httpRes.isSuccess()) {
                        BuildingCircleBean buildingCircleBean = (BuildingCircleBean) RequestUtil.dataJson(httpRes.getData(), BuildingCircleBean.class);
                        if (buildingCircleBean != null) {
                            BuildingCircleDetailsActivity.this.buildingCircleBean = buildingCircleBean;
                            setBuildingCircleInfo(buildingCircleBean);
                        }
                    } else {
                        // A failure with error code "99999" shows no toast. Any other failure
                        // shows the server message, or the default load-failure text when the
                        // message is empty.
                        if (!httpRes.getErrorCode().equals("99999")) {
                            ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(httpRes.getErrorMsg()) ? getString(R.string.str_loadDataFail) : httpRes.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                } finally {
                    // Closing in finally covers every response path; network errors close the
                    // dialog in _onError instead.
                    closeLoadDialog();
                }
            }

        });
    }

    private void setBuildingCircleInfo(final BuildingCircleBean itemBean) {
        CircleViewHolder holder = (CircleViewHolder) viewHolder;
        // The listener is removed before setChecked because changing the checked state fires
        // onCheckedChanged, which would send another like request. It is attached again once the
        // state matches the bean.
        holder.cbLike.setOnCheckedChangeListener(null);
        if (itemBean != null) {
            // An empty avatar path skips loading and leaves whatever image the view already holds.
            if (!StringUtils.isEmpty(itemBean.getPublisherImg())) {
                ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(itemBean.getPublisherImg()), holder.imgHead, ImageOptions.getImageOptions(R.mipmap.rectangle_head));
            }
            if (itemBean.getPublisherType() != null) {
                // For example, publisher name "A" with type name "B" is shown as "A(B)".
                holder.tvName.setText(itemBean.getPublisherName() + "(" + itemBean.getPublisherType().getName() + ")");
            } else {
                holder.tvName.setText(itemBean.getPublisherName());
            }
            // Area name and department name are joined with a single space.
            holder.tvDeptName.setText(itemBean.getPublisherAreaName() + " " + itemBean.getPublisherDeptName());
            if (!StringUtils.isEmpty(itemBean.getProjectName())) {
                holder.tvProjectName.setVisibility(View.VISIBLE);
                holder.tvProjectName.setText(itemBean.getProjectName());
            } else {
                holder.tvProjectName.setVisibility(View.GONE);
            }
            holder.tvReleaseTime.setText(itemBean.getTimeStr());
            holder.cbLike.setText(String.valueOf(itemBean.getThumbUpCount()));
            holder.cbLike.setChecked(itemBean.isHasThumbUp());
            holder.cbLike.setOnCheckedChangeListener(new MySelectallCheckBoxChangeListener());
            holder.tvComment.setText(String.valueOf(itemBean.getCommentCount()));
            holder.tvCircleContent.setVisibility(View.VISIBLE);
            holder.tvCircleContent.setText(itemBean.getContent());

            // The whole comment area is hidden only when there are neither likes nor comments.
            if (itemBean.getThumbUpList().size() == 0 && itemBean.getCommentList().size() == 0) {
                holder.llCommentBody.setVisibility(View.GONE);
            } else {
                holder.llCommentBody.setVisibility(View.VISIBLE);
            }

            //点赞
            if (itemBean.getThumbUpList().size() > 0) {
                holder.llPraise.setVisibility(View.VISIBLE);
                // Old avatars are cleared first, so repeated redraws after like, comment or delete
                // do not add duplicates; one avatar view is inflated per like entry.
                holder.autoNewLineLayout.removeAllViews();
                for (LqInteractionBean lqInteractionBean : itemBean.getThumbUpList()) {
                    ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.anl_praise_imgboby, holder.autoNewLineLayout, false);
                    if (!StringUtils.isEmpty(lqInteractionBean.getPublisherImg())) {
                        ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(lqInteractionBean.getPublisherImg()), imageView, ImageOptions.getImageOptions(R.mipmap.rectangle_head));
                    }
                    holder.autoNewLineLayout.addView(imageView);
                }
            } else {
                holder.llPraise.setVisibility(View.GONE);
            }
            //评论
            if (itemBean.getCommentList().size() > 0) {
                holder.layoutComment.setVisibility(View.VISIBLE);
                // Each redraw hands the current comment list to the list view, and the click
                // listeners are set again.
                holder.commentList.setDatas(itemBean.getCommentList());
                holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {

                        // The comment is read from the field at click time, so commentPosition
                        // indexes the list as it stands after any earlier add or delete.
                        LqInteractionBean lqInteractionBean = buildingCircleBean.getCommentList().get(commentPosition);
                        //若是登录的人的评论，弹出删除对话框，否则回复
                        if (lqInteractionBean.getPublisherWorkerId().equals(UserPreferenceUtils.getInstance(mContext).getWorkerId())) {
                            CommentDialog dialog = new CommentDialog(mContext, lqInteractionBean,
                                    UserPreferenceUtils.getInstance(mContext).getWorkerId());
                            dialog.setOnClickListener(new CommentDialogListener(commentPosition));
                            dialog.show();
                        } else {
                            // A REPLY config carries the target comment; updateEditTextBodyVisible
                            // stores it and sets the reply hint with the target's name.
                            CommentConfig config = new CommentConfig();
                            config.circlePosition = position;
                            config.commentPosition = commentPosition;
                            config.commentType = CommentConfig.Type.REPLY;
                            config.lqInteractionBean = lqInteractionBean;
                            updateEditTextBodyVisible(View.VISIBLE, config);
                        }
                    }
                });

                // A long press opens the delete dialog for any comment, whoever wrote it.
                holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int commentPosition) {
                        LqInteractionBean lqInteractionBean = buildingCircleBean.getCommentList().get(commentPosition);
                        CommentDialog dialog = new CommentDialog(mContext, lqInteractionBean,
                                UserPreferenceUtils.getInstance(mContext).getWorkerId());
                        dialog.setOnClickListener(new CommentDialogListener(commentPosition));
                        dialog.show();
                    }
                });
            } else {
                holder.layoutComment.setVisibility(View.GONE);
            }

            // Only view type 2 fills the nine-image grid; any other value leaves the grid as it
            // is.
            switch (holder.viewType) {
                //九宫格
                case 2:
                    if (holder instanceof ImageViewHolder) {
                        ((ImageViewHolder) holder).imageLayout.setUrlList(itemBean.getImgUrlList());
                        ((ImageViewHolder) holder).imageLayout.setOnItemClickListener(new NineGridTestLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(int positions, String url, List<String> urlList) {
                                Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
                                // The photo browser gets the bean's getImgList rather than the URL
                                // list given to the grid, along with the tapped index and type 1.
                                intent.putExtra("photo_list", (Serializable) buildingCircleBean.getImgList());
                                intent.putExtra("position", positions);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        });

                    }
                    break;
            }
        }


    }

    /**
     * 删除楼圈评论
     */
    private void deleteLqInfoComment(final int commentPosition) {


        // Unlike getLqDetail there is no network check here; the loaded bean is the only
        // precondition.
        if (buildingCircleBean == null) {
            return;
        }
        final LqInteractionBean lqInteractionBean = buildingCircleBean.getCommentList().get(commentPosition);
        if (lqInteractionBean == null) {
            return;
        }

        showLoadDialog(mContext, getString(R.string.str_delete_prompt));

        final HashMap<String, String> params = new HashMap<>();
        // The server identifies the comment by its own interaction id, while the local list is
        // changed by index once the call succeeds.
        params.put("interactionId", String.valueOf(lqInteractionBean.getId()));
        params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
        final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/deleteLqInfoComment");
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {

            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes httpRes) {
                try {
                    if (httpRes.isSuccess()) {
                        ToastUtil.showSingletonToast(mContext, getString(R.string.str_operation_success));
                        // Once the server confirms, the same index is removed and the count
                        // lowered by one, e.g. a count of 4 becomes 3, then the screen redraws and
                        // the list screen is told.
                        buildingCircleBean.getCommentList().remove(commentPosition);
                        buildingCircleBean.setCommentCount(buildingCircleBean.getCommentCount() - 1);
                        setBuildingCircleInfo(buildingCircleBean);
                        // position is -1 when the screen was not opened from the feed, and the
                        // event still carries that value.
                        EventBus.getDefault().post(new RefreshLqListEvent(position, buildingCircleBean));
                    } else {
                        if (!httpRes.getErrorCode().equals("99999")) {
                            ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(httpRes.getErrorMsg()) ? getString(R.string.str_loadDataFail) : httpRes.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_data_exception));
                } finally {
                    closeLoadDialog();
                }
            }
        });

    }

    /**
     * No network check is done here; the loading dialog is shown straight away and closed on every
     * outcome.
     */
    private void deleteLqInfo(String lqInfoId) {
        showLoadDialog(mContext, getString(R.string.str_delete_prompt));

        final HashMap<String, String> params = new HashMap<>();
        params.put("lqInfoId", lqInfoId);
        params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
        final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/deleteLqInfo");
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {

            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes httpRes) {
                try {
                    if (httpRes.isSuccess()) {
                        ToastUtil.showSingletonToast(mContext, getString(R.string.str_operation_success));
                        // The dynamic event is posted only on the dynamic-bean path. The list
                        // delete event is always posted with position, and the screen closes only
                        // after a successful delete.
                        if (buildingCircleDynamicBean!=null)
                        {
                            EventBus.getDefault().post(new BuildingCircleDynamicEvent(dynamicPosition,buildingCircleDynamicBean));
                        }
                        EventBus.getDefault().post(new DelectLpListEvent(true,position));
                        finish();
                    } else {
                        if (!httpRes.getErrorCode().equals("99999")) {
                            ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(httpRes.getErrorMsg()) ? getString(R.string.str_loadDataFail) : httpRes.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                } finally {
                    closeLoadDialog();
                }
            }
        });

    }

    /**
     * 点赞
     */
    private void spotPraise(final BuildingCircleBean buildingCircleBean) {

        // Without a network the checkbox is put back to the bean's state, which undoes the user's
        // tap before anything is sent.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
            resetLikeState(buildingCircleBean);
            return;
        }

        // The network check comes first; resetLikeState already ignores a null bean.
        if (buildingCircleBean == null) {
            return;
        }
        // The same call both likes and unlikes; the server's data field says which state now
        // holds.
        showLoadDialog(mContext, getString(R.string.str_submit_prompt));
        HashMap<String, String> params = new HashMap<>();

        params.put("lqInfoId", String.valueOf(buildingCircleBean.getId()));
        params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
        final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/thumbUp");
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {

            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                closeLoadDialog();
                resetLikeState(buildingCircleBean);
            }

            @Override
            public void onResponse(HttpRes httpRes) {
                try {
                    // There is no finally block here, so the dialog is closed at the start of the
                    // response.
                    closeLoadDialog();
                    if (httpRes.isSuccess()) {
                        // Boolean.parseBoolean gives true only for "true" in any letter case;
                        // anything else, null included, is handled as an unlike.
                        boolean isPraise = Boolean.parseBoolean(httpRes.getData());
                        if (isPraise) {
                            // For example, a count of 7 becomes 8, and an entry with the user's
                            // name, id and avatar is appended. The time label is the fixed local
                            // string, not a time from the server.
                            buildingCircleBean.setThumbUpCount(buildingCircleBean.getThumbUpCount() + 1);
                            LqInteractionBean lqInteractionBean = new LqInteractionBean();
                            lqInteractionBean.setPublisherName(UserPreferenceUtils.getInstance(mContext).getWorkerName());
                            lqInteractionBean.setPublisherWorkerId(UserPreferenceUtils.getInstance(mContext).getWorkerId());
                            lqInteractionBean.setTimeStr("1分钟前");
                            lqInteractionBean.setPublisherImg(UserPreferenceUtils.getInstance(mContext).getHeadPic());
                            buildingCircleBean.getThumbUpList().add(lqInteractionBean);
                        } else {
                            // For example, a count of 8 becomes 7, and like entries whose worker
                            // id equals the logged-in user's are removed from the list.
                            buildingCircleBean.setThumbUpCount(buildingCircleBean.getThumbUpCount() - 1);
                            for (int i = 0; i < buildingCircleBean.getThumbUpList().size(); i++) {
                                if (buildingCircleBean.getThumbUpList().get(i).getPublisherWorkerId().equals(UserPreferenceUtils.getInstance(mContext).getWorkerId())) {
                                    buildingCircleBean.getThumbUpList().remove(i);
                                }
                            }
                        }
                        // The redraw sets the checkbox from hasThumbUp with its listener detached,
                        // so it reflects the server's answer without sending another request.
                        buildingCircleBean.setHasThumbUp(isPraise);
                        setBuildingCircleInfo(buildingCircleBean);
                        EventBus.getDefault().post(new RefreshLqListEvent(position, buildingCircleBean));

                    } else {
                        // A refused request redraws from the unchanged bean first, putting the
                        // checkbox back before any message is shown.
                        resetLikeState(buildingCircleBean);
                        if (!httpRes.getErrorCode().equals("99999")) {
                            ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(httpRes.getErrorMsg()) ? getString(R.string.str_loadDataFail) : httpRes.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_data_exception));
                    resetLikeState(buildingCircleBean);
                }
            }
        });
    }

    /**
     * Redrawing from the unchanged bean sets the checkbox back to hasThumbUp and restores the
     * count text, with the listener detached.
     */
    private void resetLikeState(BuildingCircleBean bean) {
        if (bean != null) {
            setBuildingCircleInfo(bean);
        }
    }

    /**
     * 添加楼圈互动
     */
    private void addLqInfoComment(final String content) {

        // Nothing happens if the detail has not loaded, and there is no network check on this
        // path.
        if (buildingCircleBean != null) {
            showLoadDialog(mContext,getString(R.string.str_submit_prompt));
            final HashMap<String, String> params = new HashMap<>();
            params.put("lqInfoId", String.valueOf(buildingCircleBean.getId()));
            params.put("content", content);
            // The target parameters are added only when commentConfig holds a comment, which is
            // the reply case; a public comment sends just the post id, content and worker id.
            if (commentConfig.lqInteractionBean != null) {
                params.put("targetInfoId", String.valueOf(commentConfig.lqInteractionBean.getId()));
                params.put("targetWorkerId", commentConfig.lqInteractionBean.getPublisherWorkerId());
            }
            params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
            final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/postComment");
            NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {

                @Override
                public void _onError(Throwable throwable) {
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                    closeLoadDialog();
                }

                @Override
                public void onResponse(HttpRes httpRes) {
                    try {
                        if (httpRes.isSuccess()) {
                            LqInteractionBean lqInteractionBean = new LqInteractionBean();
                            // The new comment's id is taken from the response data, so this local
                            // copy matches the server record.
                            lqInteractionBean.setId(httpRes.getData());
                            lqInteractionBean.setLqInfoId(buildingCircleBean.getId());
                            // The text is read again from the input at response time rather than
                            // from the content argument; the input is only cleared in finally
                            // below.
                            lqInteractionBean.setContent(etContent.getText().toString().trim());
                            lqInteractionBean.setPublisherName(UserPreferenceUtils.getInstance(mContext).getWorkerName());
                            lqInteractionBean.setPublisherWorkerId(UserPreferenceUtils.getInstance(mContext).getWorkerId());
                            lqInteractionBean.setTimeStr("1分钟前");
                            // For a reply, the target's worker id and name are copied so the list
                            // can show whom the comment answers.
                            if (commentConfig.lqInteractionBean != null) {
                                lqInteractionBean.setTargetWorkerId(commentConfig.lqInteractionBean.getPublisherWorkerId());
                                lqInteractionBean.setTargetName(commentConfig.lqInteractionBean.getPublisherName());
                            }
                            // The comment is appended, the count raised by one (e.g. 2 becomes 3),
                            // the screen redrawn and the list screen told through
                            // RefreshLqListEvent.
                            buildingCircleBean.getCommentList().add(lqInteractionBean);
                            buildingCircleBean.setCommentCount(buildingCircleBean.getCommentCount() + 1);
                            setBuildingCircleInfo(buildingCircleBean);
                            EventBus.getDefault().post(new RefreshLqListEvent(position, buildingCircleBean));
                        } else {
                            if (!httpRes.getErrorCode().equals("99999")) {
                                ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(httpRes.getErrorMsg()) ? getString(R.string.str_loadDataFail) : httpRes.getErrorMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showSingletonToast(mContext, getString(R.string.str_data_exception));
                    } finally {
                        // After any server response, success or not, the input is emptied and the
                        // public hint restored; a network error in _onError leaves the text in
                        // place.
                        closeLoadDialog();
                        etContent.setText("");
                        etContent.setHint(getString(R.string.str_comment_hint_01));
                    }
                }
            });
        }
    }

    /**
     * 更新评论输入框的提示与键盘状态
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The shared config is replaced even when null is passed, and a null config makes the next
        // submit in onClick do nothing.
        this.commentConfig = commentConfig;
        if (null != commentConfig) {
            // Only a reply config changes the hint, to one with the target's name; for a public
            // comment the caller sets the hint before calling.
            if (commentConfig.lqInteractionBean != null) {
                etContent.setHint(getString(R.string.str_reply_hint, commentConfig.lqInteractionBean.getPublisherName()));
            }

        }

        // The argument only drives focus and the keyboard, and no view's visibility is changed
        // here. VISIBLE focuses the input and opens the keyboard, GONE closes it, and any other
        // value only updates the config and hint.
        if (View.VISIBLE == visibility) {
            etContent.requestFocus();
            KeyBoardUtils.openKeybord(etContent, mContext);

        } else if (View.GONE == visibility) {
            KeyBoardUtils.closeKeybord(etContent, mContext);
        }
    }


    /**
     * Holds the post id for the delete confirmation; only the right button acts, by calling
     * deleteLqInfo.
     */
    class DelDialogListener implements CustomDialog.DialogOnItemClickListener {
        private String lqInfoId;

        public DelDialogListener(String lqInfoId) {
            this.lqInfoId = lqInfoId;
        }

        @Override
        public void lefrClick() {

        }

        @Override
        public void rightClick() {
            deleteLqInfo(lqInfoId);
        }
    }

    /**
     * Holds the index of the comment the dialog was opened for; the right button deletes the
     * comment at that index.
     */
    class CommentDialogListener implements CommentDialog.DialogOnItemClickListener {
        private int commentPosition;

        public CommentDialogListener(int commentPosition) {
            this.commentPosition = commentPosition;
        }

        @Override
        public void rightClick() {
            deleteLqInfoComment(commentPosition);
        }
    }

    /**
     * Every change of the checkbox's state reports this fixed event id and sends the like request.
     * The call does not depend on isChecked, because the server's answer decides the new state.
     */
    private class MySelectallCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            DSAgent.onEvent("A70655232", "");
            spotPraise(buildingCircleBean);
        }
    }
}
