/*
 * Wraps one row's root view and caches its child views by id, so repeated binds of a recycled row
 * look each child up only once. Every setter goes through getView, casts the found view to the
 * widget type it needs and applies one change. Colour and drawable arguments are resource ids
 * resolved through the row's own Context. Several setters skip null or empty input, which leaves
 * whatever an earlier bind put in that view.
 */
package com.belrario.onsite.uibase.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @Description 复杂布局处理ViewHolder
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;   // 存放控件对象
    private View mContentView;          // item条目对象
    private Context mContext;           // 获取Context上下文对象

    public CommentViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
        mContentView = itemView;
        mContext = itemView.getContext();
    }

    /**
     * 通过id获取控件
     */
    public <T extends View> T getView(int viewId) {
        // The cache is keyed by view id; because of the unchecked cast, asking for the wrong
        // widget type fails with ClassCastException at the caller's assignment.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mContentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 根据资源ID获取颜色值
     *
     * @param resId 资源id
     * @param color 颜色
     */
    public void setLayoutColor(int resId, int color) {
        View view = getView(resId);
        // color is a colour resource id resolved here, not an ARGB value.
        view.setBackgroundColor(mContext.getResources().getColor(color));
    }

    /**
     * 根据ID设置TextView的文本
     *
     * @param resId
     * @param text
     */
    public void setText(int resId, String text) {
        TextView textView = getView(resId);
        // Null or empty text is skipped, so on a recycled row the view keeps the earlier item's
        // text; the Spannable overload below does the same.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public void setListener(int viewId, View.OnClickListener listener) {
        // A null listener is ignored, so any listener set earlier stays attached.
        if (listener != null) {
            getView(viewId).setOnClickListener(listener);
        }
    }

    public void setText(int viewId, Spannable txt) {
        TextView textView = getView(viewId);
        if (!TextUtils.isEmpty(txt)) {
            textView.setText(txt);
        }
    }

    /**
     * 设置TextView的Drawable
     */
    public void setTextDrawable(int viewId, int drawableId, int type) {
        Drawable drawable = ContextCompat.getDrawable(mContext, drawableId);
        // setCompoundDrawables needs bounds set first; here they are the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView textView = getView(viewId);
        // type picks the side in setCompoundDrawables order: 0 left, 1 top, 2 right, 3 bottom; any
        // other value changes nothing.
        if (type == 0) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (type == 1) {
            textView.setCompoundDrawables(null, drawable, null, null);
        } else if (type == 2) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else if (type == 3) {
            textView.setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * 设置TextView字体颜色
     */
    public void setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 根据ID设置控件的显示状态
     */
    public void setVisibility(int viewId, Boolean bool) {
        // false uses GONE, so the view also gives up its layout space; a null Boolean fails on
        // unboxing.
        if (bool) {
            getView(viewId).setVisibility(View.VISIBLE);
        } else {
            getView(viewId).setVisibility(View.GONE);
        }

    }

    public void setImageResources(int viewId, int resourcesId) {
        ImageView imageView = getView(viewId);
        // Sets the resource as the view's background, not its image content.
        imageView.setBackgroundResource(resourcesId);
    }

    public void setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        // A null bitmap is skipped and the previous image stays; setImageDrawable below works the
        // same way.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView imageView = getView(viewId);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setCheckBoxText(int viewId, String text) {
        CheckBox checkBox = getView(viewId);
        if (!TextUtils.isEmpty(text)) {
            checkBox.setText(text);
        }
    }

    public void setCheckBoxChecked(int viewId, Boolean bool) {
        CheckBox checkBox = getView(viewId);
        // If a change listener is already attached, this call triggers it whenever the checked
        // state actually changes; the same holds for the switch below.
        checkBox.setChecked(bool);
    }

    public void setCheckBoxListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CheckBox checkBox = getView(viewId);
        // A null listener is ignored, so an earlier listener stays attached.
        if (listener != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    public void setSwitchCompatListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        SwitchCompat switchCompat = getView(viewId);
        if (listener != null) {
            switchCompat.setOnCheckedChangeListener(listener);
        }
    }

    public void setSwitchCompatChecked(int viewId, Boolean bool) {
        SwitchCompat switchCompat = getView(viewId);
        switchCompat.setChecked(bool);
    }

}
