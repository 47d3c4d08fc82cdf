/*
 * Shows one title string in a single text view. The title travels in the argument bundle as well
 * as a field, so it is still there when the system rebuilds the fragment.
 */
package com.belrario.onsite.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.onsite.R;

/**
 * 占位 Tab（渠道）：只显示创建时给的标题
 */
public class TabFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private String mTitle;

    public static TabFragment getInstance(String title) {
        TabFragment sf = new TabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        sf.setArguments(args);
        // Set directly so mTitle is filled even before any view exists. onCreateView then reads it
        // again from the arguments.
        sf.mTitle = title;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab, container, false);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_tab_title);
        // Arguments win over the field, because a fragment recreated by the system gets its bundle
        // back but not the field value.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
        }
        tvTitle.setText(mTitle);
        return v;
    }
}
