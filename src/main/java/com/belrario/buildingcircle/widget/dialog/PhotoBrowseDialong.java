/*
 * Shows the dialog_preview layout as a centered action dialog whose width is 65% of the screen.
 * onCreate sets the content, then sizes the window, then uses the type given to the constructor to
 * decide which action rows are visible. A tap on save passes the constructor's image bean to the
 * listener, and a tap on delete calls delClick(). Both actions dismiss the dialog only when a
 * listener is set, and the listener field is read at tap time, so it can be set after the dialog
 * is shown.
 */
package com.belrario.buildingcircle.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.LqInfoImgBean;

/**
 * Description: 图片预览对话框
 */
public class PhotoBrowseDialong extends Dialog implements View.OnClickListener {

    /**
     * The only type value that shows the save row; every other value hides both rows.
     */
    public final static int CODE_LQ_SEE = 0x01;

    private Context         mContext;
    private int             type;
    private LqInfoImgBean   lqInfoImgBean;

    public PhotoBrowseDialong(Context context,int type,LqInfoImgBean lqInfoImgBean) {
        super(context, R.style.comment_dialog);
        this.mContext = context;
        this.lqInfoImgBean = lqInfoImgBean;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches the content set
        // here.
        setContentView(R.layout.dialog_preview);
        initWindowParams();
        initView();
    }

    /**
     * 初始化窗口大小
     */
    private void initWindowParams() {
        Window dialogWindow = getWindow();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Only the width is changed and the height keeps the window default. Example: a display
        // 1080 px wide gives (int)(1080*0.65)=702 px.
        p.width = (int) (d.getWidth() * 0.65); // 宽度为屏幕的65%
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

    private void initView(){
        TextView saveTv = ((TextView) findViewById(R.id.tv_save_image));
        TextView deleteTv = ((TextView) findViewById(R.id.tv_delete));
        saveTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        // The delete row is set to GONE in both branches; type only decides whether the save row
        // is visible.
        if(type==CODE_LQ_SEE) {
            saveTv.setVisibility(View.VISIBLE);
            deleteTv.setVisibility(View.GONE);
        } else {
            saveTv.setVisibility(View.GONE);
            deleteTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Matched by view id; with no listener set, taps leave the dialog open.
        if(v.getId()==R.id.tv_save_image){
            if(mItemClickListener!=null){
                mItemClickListener.saveClick(lqInfoImgBean);
                this.dismiss();
            }
        }else if(v.getId()==R.id.tv_delete){
            if(mItemClickListener!=null){
                mItemClickListener.delClick();
                this.dismiss();
            }
        }
    }

    public interface DialogOnItemClickListener {

        void saveClick(LqInfoImgBean lqInfoImgBean);
        void delClick();

    }
    private DialogOnItemClickListener mItemClickListener;

    public void setOnClickListener(DialogOnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


}
