/*
 * Holds the views of a RecyclerView's load-more footer row: the constructor looks up its
 * container, label and progress bar once and exposes them as public fields for an adapter to
 * change.
 */
package com.belrario.deal.library.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.deal.library.R;

public class FooterViewHolder extends RecyclerView.ViewHolder{

    public RelativeLayout rlLoadMore;

    public TextView tvLoadMore;

    public ProgressBar progressBar;



    public FooterViewHolder(View view){
        super(view);
        rlLoadMore= (RelativeLayout)view.findViewById(R.id.rl_load_more);
        tvLoadMore= (TextView)view.findViewById(R.id.tv_load_more);
        progressBar= (ProgressBar)view.findViewById(R.id.progressBar);
    }
}
