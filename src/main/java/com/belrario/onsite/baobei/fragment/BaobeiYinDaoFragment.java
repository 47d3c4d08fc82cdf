/*
 * Shows a full-screen overlay as a dialog that closes when its content is tapped. onCreate sets a
 * black no-title theme before the dialog exists, and onCreateView inflates the layout, wires the
 * tap-to-dismiss handler and clears the window background to transparent.
 */
package com.belrario.onsite.baobei.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.belrario.onsite.R;

public class BaobeiYinDaoFragment extends DialogFragment {
    private LinearLayout ll_yd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baobei_yindao, container);
        ll_yd = (LinearLayout) view.findViewById(R.id.ll_yd);
        // The listener sits on the ll_yd container, so a tap anywhere inside that layout calls
        // dismiss().
        ll_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This is requested here because window features must be requested before the dialog's
        // content is set, and the fragment's view is placed into the dialog only after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        setKuaijiecaozuoView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, so it belongs
        // in onCreate rather than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    /**
     * 快捷功能
     * @param viewFragment
     */
    private void setKuaijiecaozuoView(View viewFragment){
    }
}
