package com.belrario.onsite.seeconfirm.adapter;

import android.view.View;

/**
 * The list footer ("load more") holder; the same one the receipt module has.
 */
public class FooterViewHolder extends com.belrario.receipt.widget.FooterViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
