/*
 * Binds each BuildingCircleBean post to an item_circle row. The row shows the author, the project,
 * the time, like and comment counts, expandable text, liker avatars, comments and an image grid.
 * The adapter reacts to no taps itself. Comment taps, long presses and image taps go out on
 * EventBus as CommentEvent, CommentConfig or PhotoBrowseEvent. Like toggles go to the listener
 * passed into the constructor, with the row position in the checkbox tag. Other clicks go to
 * mOnItemClickListener along with the view that was tapped. Every binding event carries the row
 * position from the most recent bind.
 */
package com.belrario.buildingcircle.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.BuildingCircleBean;
import com.belrario.buildingcircle.bean.CommentConfig;
import com.belrario.buildingcircle.bean.LqInteractionBean;
import com.belrario.buildingcircle.event.CommentEvent;
import com.belrario.buildingcircle.event.PhotoBrowseEvent;
import com.belrario.buildingcircle.ui.adapter.viewholder.CircleViewHolder;
import com.belrario.buildingcircle.ui.adapter.viewholder.ImageViewHolder;
import com.belrario.buildingcircle.ui.base.adapter.BaseRecycleViewAdapter;
import com.belrario.buildingcircle.utils.ImageOptions;
import com.belrario.buildingcircle.utils.ImageUtils;
import com.belrario.buildingcircle.utils.UrlUtils;
import com.belrario.buildingcircle.widget.CommentListView.CommentListView;
import com.belrario.buildingcircle.widget.NineGridLayout.NineGridTestLayout;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 楼圈列表
 */
public class BuildingCircleAdapter extends BaseRecycleViewAdapter<BuildingCircleBean> {


    /**
     * One listener is shared by all like checkboxes; it finds the row from the checkbox tag set in
     * onBindViewHolder.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * 各条内容的展开状态
     */
    private SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    public BuildingCircleAdapter(Context mContext, List<BuildingCircleBean> list, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(mContext, list);
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_circle, parent, false);
        // Every row uses ImageViewHolder whatever the viewType, and onBindViewHolder casts it to
        // CircleViewHolder.
        viewHolder = new ImageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final CircleViewHolder holder = (CircleViewHolder) viewHolder;
        final BuildingCircleBean itemBean = mDatas.get(position);
        if (itemBean != null) {
            if (!StringUtils.isEmpty(itemBean.getPublisherImg())) {
                ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(itemBean.getPublisherImg()), holder.imgHead, ImageOptions.getImageOptions(R.mipmap.rectangle_head));
            } else {
                // Cancelling any pending load stops a recycled view from later receiving an
                // earlier row's avatar.
                ImageLoader.getInstance().cancelDisplayTask(holder.imgHead);
                holder.imgHead.setImageResource(R.mipmap.rectangle_head);
            }
            if (itemBean.getPublisherType() != null) {
                // Renders as "Name(Type)". With no publisher type the result is "Name()".
                holder.tvName.setText(itemBean.getPublisherName() + "(" + itemBean.getPublisherType().getName() + ")");
            } else {
                holder.tvName.setText(itemBean.getPublisherName() + "()");
            }
            holder.tvDeptName.setText(itemBean.getPublisherAreaName() + " " + itemBean.getPublisherDeptName());
            if (!StringUtils.isEmpty(itemBean.getProjectName())) {
                holder.tvProjectName.setVisibility(View.VISIBLE);
                holder.tvProjectName.setText(itemBean.getProjectName());
            } else {
                holder.tvProjectName.setVisibility(View.GONE);
            }
            holder.tvReleaseTime.setText(itemBean.getTimeStr());
            // Counts above 99 are capped; for example, 150 shows "99+" and 42 shows "42".
            if (itemBean.getThumbUpCount() > 99) {
                holder.cbLike.setText("99+");
            } else {
                holder.cbLike.setText(String.valueOf(itemBean.getThumbUpCount()));
            }
            // The listener is removed before setChecked so that restoring the saved state does not
            // fire a like callback as if the user had tapped. It is then set again after the tag
            // is updated.
            holder.cbLike.setOnCheckedChangeListener(null);
            holder.cbLike.setChecked(itemBean.isHasThumbUp());
            holder.cbLike.setTag(position);
            holder.cbLike.setOnCheckedChangeListener(mOnCheckedChangeListener);
            if (itemBean.getCommentCount() > 99) {
                holder.tvComment.setText("99+");
            } else {
                holder.tvComment.setText(String.valueOf(itemBean.getCommentCount()));
            }
            // The "all comments" entry appears only when there are more than 10 comments; for
            // example, 11 shows it and 10 hides it.
            if (itemBean.getCommentCount() > 10) {
                holder.tvAllComment.setVisibility(View.VISIBLE);
            } else {
                holder.tvAllComment.setVisibility(View.GONE);
            }
            holder.expTv.setVisibility(View.VISIBLE);
            holder.expTv.setText(UrlUtils.formatUrlString(mContext, itemBean.getContent()), mCollapsedStatus, position);
            // The delete control is shown only on posts whose publisher worker id matches the
            // stored worker id.
            if (!itemBean.getPublisherWorkerId().equals(UserPreferenceUtils.getInstance(mContext).getWorkerId())) {
                holder.tvDelete.setVisibility(View.GONE);
            } else {
                holder.tvDelete.setVisibility(View.VISIBLE);
            }
            // The whole likes-and-comments area is hidden only when both lists are empty.
            if (itemBean.getThumbUpList().size() == 0 && itemBean.getCommentList().size() == 0) {
                holder.llCommentBody.setVisibility(View.GONE);
            } else {
                holder.llCommentBody.setVisibility(View.VISIBLE);
            }

            if (itemBean.getThumbUpList().size() > 0) {
                holder.llPraise.setVisibility(View.VISIBLE);
                // A recycled holder still has the previous row's avatars, so they are cleared
                // first; otherwise avatars would pile up across binds.
                holder.autoNewLineLayout.removeAllViews();
                for (LqInteractionBean lqInteractionBean : itemBean.getThumbUpList()) {
                    ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.anl_praise_imgboby, holder.autoNewLineLayout, false);
                    // A liker with no image keeps whatever the inflated layout shows.
                    if (!StringUtils.isEmpty(lqInteractionBean.getPublisherImg())) {
                        ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(lqInteractionBean.getPublisherImg()), imageView, ImageOptions.getImageOptions(R.mipmap.rectangle_head));
                    }
                    holder.autoNewLineLayout.addView(imageView);
                }
            } else {
                holder.llPraise.setVisibility(View.GONE);
            }

            if (itemBean.getCommentList().size() > 0) {
                holder.layoutComment.setVisibility(View.VISIBLE);
                holder.commentList.setDatas(itemBean.getCommentList());
                holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {
                        LqInteractionBean lqInteractionBean = itemBean.getCommentList().get(commentPosition);
                        // Tapping your own comment posts the same CommentEvent as a long press.
                        // Tapping anyone else's posts a REPLY CommentConfig that carries that
                        // comment.
                        if (lqInteractionBean.getPublisherWorkerId().equals(UserPreferenceUtils.getInstance(mContext).getWorkerId())) {
                            EventBus.getDefault().post(
                                    new CommentEvent(position, commentPosition));
                        } else {
                            CommentConfig config = new CommentConfig();
                            config.circlePosition = position;
                            config.commentPosition = commentPosition;
                            config.commentType = CommentConfig.Type.REPLY;
                            config.lqInteractionBean = lqInteractionBean;
                            EventBus.getDefault().post(config);
                        }
                    }
                });

                holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int commentPosition) {
                        // A long press posts CommentEvent whoever wrote the comment.
                        EventBus.getDefault().post(new CommentEvent(position, commentPosition));
                    }
                });
            } else {
                holder.layoutComment.setVisibility(View.GONE);
            }
            // Only viewType 2 fills the image grid. A tap there posts the post position and the
            // index of the tapped image.
            switch (holder.viewType) {
                case 2:
                    if (holder instanceof ImageViewHolder) {
                        ((ImageViewHolder) holder).imageLayout.setUrlList(itemBean.getImgUrlList());
                        ((ImageViewHolder) holder).imageLayout.setOnItemClickListener(new NineGridTestLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(int positions, String url, List<String> urlList) {
                                EventBus.getDefault().post(new PhotoBrowseEvent(position, positions));
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
        // Click handlers are attached only when an item listener is set. The whole row goes to
        // onItemClick; the praise area, delete, comment and all-comments views go to onClick with
        // that view, so the receiver can tell which one was tapped.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
            holder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(holder.llPraise, position);
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(holder.tvDelete, position);
                }
            });
            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(holder.tvComment, position);
                }
            });
            holder.tvAllComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(holder.tvAllComment, position);
                }
            });
        }
    }


}
