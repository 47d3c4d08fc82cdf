/*
 * A bottom-anchored confirmation sheet. A Builder writes the title, tip, button labels and
 * listeners straight into one fragment's fields, onCreateView applies them to the inflated layout,
 * and onStart stretches the window full width at the bottom of the screen. The values live only in
 * fields and never in arguments or saved state, so the sheet closes itself when the system
 * recreates it.
 */
package com.belrario.widget.bottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belrario.onsite.R;

/**
 * 底部弹出的提示：标题、提示文字，左右两个按钮（iType 为 3 时只有左按钮）。
 * 用 Builder 创建。
 */
public class BottomSheetFragment extends DialogFragment {
    /**
     * 只有一个按钮
     */
    public static final int TYPE_SINGLE = 3;

    /**
     * TYPE_SINGLE hides the right button. Any other value, including the default 0, shows both
     * buttons.
     */
    private int iType;
    private String titleWord;
    private String tipWord;
    /**
     * Applied to the tip text, which is centered unless the Builder sets another gravity.
     */
    private int tipGravity = Gravity.CENTER;
    private String leftWord;
    private String rightWord;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (after a rotation, say), the sheet has lost what the Builder set,
        // its listeners included, so it closes instead of showing dead buttons.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the dialog's title bar so only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_bottom_sheet, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.bottom_sheet_title);
        TextView tvTip = (TextView) view.findViewById(R.id.bottom_sheet_tip);
        Button btnLeft = (Button) view.findViewById(R.id.bottom_sheet_left);
        Button btnRight = (Button) view.findViewById(R.id.bottom_sheet_right);

        // An empty or null title hides the title view.
        if (TextUtils.isEmpty(titleWord)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(titleWord);
        }
        tvTip.setText(tipWord);
        tvTip.setGravity(tipGravity);
        // Empty labels keep whatever text the layout gives the buttons.
        if (!TextUtils.isEmpty(leftWord)) {
            btnLeft.setText(leftWord);
        }
        // A null listener is set as it is. The buttons do not dismiss the sheet themselves, so a
        // listener must do that if the sheet should close.
        btnLeft.setOnClickListener(leftListener);
        if (iType == TYPE_SINGLE) {
            btnRight.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(rightWord)) {
                btnRight.setText(rightWord);
            }
            btnRight.setOnClickListener(rightListener);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Runs on each start: the window is pinned to the bottom, full width, and as tall as
            // its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Builder<T> {
        private Context context;
        /**
         * Each Builder fills the one fragment created along with it. create returns that same
         * instance every time, so two calls on one builder give the same sheet.
         */
        private BottomSheetFragment fragment = new BottomSheetFragment();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setIType(int iType) {
            fragment.iType = iType;
            return this;
        }

        public Builder<T> setTitleWord(String titleWord) {
            fragment.titleWord = titleWord;
            return this;
        }

        public Builder<T> setTipWord(String tipWord) {
            fragment.tipWord = tipWord;
            return this;
        }

        public Builder<T> setTipGravity(int gravity) {
            fragment.tipGravity = gravity;
            return this;
        }

        public Builder<T> setLeftWord(String leftWord) {
            fragment.leftWord = leftWord;
            return this;
        }

        public Builder<T> setRightWord(String rightWord) {
            fragment.rightWord = rightWord;
            return this;
        }

        /**
         * 左、右按钮的点击
         */
        public Builder<T> setClickListener(View.OnClickListener left, View.OnClickListener right) {
            // The right listener is never attached when iType is TYPE_SINGLE.
            fragment.leftListener = left;
            fragment.rightListener = right;
            return this;
        }

        public BottomSheetFragment create() {
            return fragment;
        }
    }
}
