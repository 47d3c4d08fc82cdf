/*
 * Renders each comment record as one inflated text row, added as a child of this layout. setDatas
 * stores the list and calls notifyDataSetChanged, which removes every child and builds one row per
 * record through getView. Each row joins the publisher name, an optional reply target and the
 * content into one styled text, with the names wrapped in spans colored from the styled
 * attributes. Row clicks and long clicks reach the registered listeners, by position, only when
 * that row's CircleMovementMethod reports isPassToTv() as true.
 */
package com.belrario.buildingcircle.widget.CommentListView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.LqInteractionBean;
import com.belrario.buildingcircle.utils.UrlUtils;
import com.belrario.buildingcircle.widget.CommentListView.spannable.CircleMovementMethod;
import com.belrario.buildingcircle.widget.CommentListView.spannable.SpannableClickable;
import com.belrario.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 评论列表
 */
public class CommentListView extends LinearLayout{

    /**
     * Color of the name spans: the item_color attribute, or the comment_item_default color
     * resource when the attribute is absent.
     */
    private int itemColor;
    /**
     * Passed as both arguments to each row's CircleMovementMethod.
     */
    private int itemSelectorColor;
    /**
     * Holds -1 when maxCommentLines is not set in XML.
     */
    private int maxLines;
    /**
     * Stays null until setDatas is called; notifyDataSetChanged treats null the same as an empty
     * list and shows no rows.
     */
    private List<LqInteractionBean> dataList;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommentListView);
        itemColor = typedArray.getColor(R.styleable.CommentListView_item_color,
                getResources().getColor(R.color.comment_item_default));
        itemSelectorColor = typedArray.getColor(R.styleable.CommentListView_item_selector_color,
                getResources().getColor(R.color.comment_item_selector_default));
        maxLines = typedArray.getInt(R.styleable.CommentListView_maxCommentLines, -1);
        // Recycling returns the TypedArray to the framework, so no attribute may be read after
        // this line.
        typedArray.recycle();
    }

    /**
     * 设置评论数据
     * @param datas 评论实体列表
     */
    public void setDatas(List<LqInteractionBean> datas) {
        // A null argument becomes an empty list, so getView never indexes into null.
        this.dataList = datas==null?new ArrayList<LqInteractionBean>():datas;
        notifyDataSetChanged();
    }

    /**
     * 单个评论内容
     * @param position 评论位置
     * @return 评论布局视图
     */
    private View getView(final int position) {
        // Inflated with no parent, so the row gets its width and height from the LayoutParams
        // passed to addView in notifyDataSetChanged.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_comment, null, false);
        TextView tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
        // Each row gets its own instance, so the isPassToTv state checked by one row's listeners
        // is never shared with another row.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor, itemSelectorColor);
        LqInteractionBean bean = dataList.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // A null or empty name becomes "", giving a span that runs from 0 to 0 and so colors
        // nothing.
        builder.append(setClickableSpan(StringUtils.isEmpty(bean.getPublisherName())?"":bean.getPublisherName(),bean.getPublisherWorkerId()));
        // With a target id the text reads "Name 回复 Target: content"; without one it reads "Name:
        // content".
        if(!StringUtils.isEmpty(bean.getTargetWorkerId())){
            builder.append(" 回复 ");
            builder.append(setClickableSpan(StringUtils.isEmpty(bean.getTargetName())?"":bean.getTargetName(),bean.getTargetWorkerId()));
        }
        builder.append(": ");

        String contentBodyStr=bean.getContent();
        builder.append(UrlUtils.formatUrlString(getContext(), contentBodyStr));
        tvComment.setText(builder);
        tvComment.setMovementMethod(circleMovementMethod);
        tvComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(circleMovementMethod.isPassToTv()) {
                    if(onItemClickListener!=null)
                        onItemClickListener.onItemClick(position);
                }
            }
        });
        tvComment.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true whenever isPassToTv() is true, even when no long-click listener is
                // set, so the long press is consumed; otherwise it returns false and the press is
                // not consumed.
                if(circleMovementMethod.isPassToTv()) {
                    if(onItemLongClickListener!=null)
                        onItemLongClickListener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return convertView;
    }

    @NonNull
    private SpannableString setClickableSpan(String textStr,String id) {
        SpannableString subjectSpanText = new SpannableString(textStr);
        SpannableClickable clickableSpan = new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
            }
        };
        subjectSpanText.setSpan(clickableSpan, 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    /**
     * Rebuilds every row from scratch on each call: for three records it removes all children,
     * then adds rows at indices 0, 1 and 2, each MATCH_PARENT wide and WRAP_CONTENT high.
     */
    public void notifyDataSetChanged() {
        this.removeAllViews();
        if(dataList==null || dataList.size() == 0) {
            return;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for(int i = 0; i < dataList.size(); i++) {
            final int index = i;
            View view = getView(index);
            if(view == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            addView(view, index, layoutParams);
        }
    }


    /**
     * Either listener may be null; the row handlers check for null before each call, so setting a
     * listener after the rows exist still takes effect.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public interface OnItemLongClickListener{
        void onItemLongClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


}
