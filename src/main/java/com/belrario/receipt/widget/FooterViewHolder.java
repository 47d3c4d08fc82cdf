/*
 * Holds the footer row of a RecyclerView list, looking up the load-more container, its label and
 * its progress bar once so that an adapter can show or hide them on each bind without searching
 * the view tree again.
 */
package com.belrario.receipt.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.receipt.R;

public class FooterViewHolder extends RecyclerView.ViewHolder{
    public RelativeLayout rLLoadMore;
    public TextView tvLoadMore;
    public ProgressBar progressBar;

    public FooterViewHolder(View itemView) {
        super(itemView);
        rLLoadMore = (RelativeLayout) itemView.findViewById(R.id.rl_load_more);
        tvLoadMore = (TextView) itemView.findViewById(R.id.tv_load_more);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        // The fields are already set by findViewById above and none carry binding annotations, so
        // this bind leaves them as they are.
        ButterKnife.bind(this, itemView);
    }
}
