/*
 * Circle row holder that fills its body stub with the nine-grid image layout. It passes TYPE_IMAGE
 * to the superclass, and initSubView inflates the stub with viewstub_imgbody and keeps the grid
 * view found in it.
 */
package com.belrario.buildingcircle.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.widget.NineGridLayout.NineGridTestLayout;

/**
 * 带九宫格图片的楼圈行
 */
public class ImageViewHolder extends CircleViewHolder {
    /**
     * 由 initSubView 在父类构造方法中赋值，所以这里不能有初始值
     */
    public NineGridTestLayout imageLayout;

    public ImageViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        if (viewStub == null) {
            // Without a stub there is nowhere to put the grid, so it fails at once.
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View subView = viewStub.inflate();
        imageLayout = (NineGridTestLayout) subView.findViewById(R.id.layout_nine_grid);
    }
}
