/*
 * Modal dialog that shows per-photo upload progress while UploadPhotosService does the uploading.
 * newInstance stores a type and a PhotoBean list in the arguments, and onAttach reads them back.
 * onCreateView turns each PhotoBean into a HousePhotos row and binds the rows to the adapter.
 * onActivityCreated then sizes the window and starts the service, handing it a Messenger around
 * MyHandler. The handler updates rows on progress messages and closes the dialog on failure or
 * success. In both of those cases it posts an UploadImageFinishEvent. The dialog cannot be
 * cancelled by the user, so only those two messages close it.
 */
package com.belrario.onsite.checkorder.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.base.activity.BasicDialogFragment;
import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.adapter.UploadPhotosProgressAdapter;
import com.belrario.onsite.checkorder.entities.HousePhotos;
import com.belrario.onsite.checkorder.event.UploadImageFinishEvent;
import com.belrario.onsite.seeconfirm.entities.PhotoBean;
import com.belrario.onsite.service.UploadPhotosService;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InvestigationUploadPhotosFragment extends BasicDialogFragment {

    /**
     * Bundle keys the handler reads from progress messages; a sender must use the same strings,
     * since Bundle.getInt and getLong return 0 for an absent key.
     */
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_POSITION = "position";
    public static final String KEY_UPLOAD_SIZE = "size";
    private UploadPhotosProgressAdapter mAdapter;
    private TextView tipTV;
    /**
     * Read from the arguments in onAttach and copied into every UploadImageFinishEvent this dialog
     * posts.
     */
    private int type;

    /**
     * handler
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Static, holding the fragment only weakly, so the Messenger given to the service does not
     * keep the fragment alive; once it is collected, messages are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<InvestigationUploadPhotosFragment> mFragment;

        public MyHandler(InvestigationUploadPhotosFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InvestigationUploadPhotosFragment fragment = mFragment.get();
            if (fragment != null) {
                switch (msg.what) {
                    /**
                     * 进度更新
                     */
                    case 0:
                        Bundle bundle = msg.getData();
                        int progress = bundle.getInt(KEY_PROGRESS);
                        int position = bundle.getInt(KEY_POSITION);
                        long uploadSize = bundle.getLong(KEY_UPLOAD_SIZE);
                        // position indexes housePhotosList, which has one row per PhotoBean in the
                        // order of the list sent to the service; an index outside it throws
                        // IndexOutOfBoundsException.
                        fragment.housePhotosList.get(position).setProgress(progress);
                        fragment.housePhotosList.get(position).setUploadSize(uploadSize);
                        fragment.mAdapter.refresh(fragment.housePhotosList);
                        Log.d("onSite", "position : " + position + " -- progress : " + progress + " -- uploadSize : " + uploadSize);
                        break;
                    /**
                     * 上传失败
                     */
                    case 2:
                        // dismiss can throw once the fragment state is saved or the dialog is
                        // detached; catching here keeps the event post below reachable.
                        try {
                            ToastUtil.showSingletonToast(fragment.getActivity(), "\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5");
                            fragment.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new UploadImageFinishEvent(fragment.type, null));
                        break;
                    /**
                     * 上传成功
                     */
                    case 5:
                        ToastUtil.showSingletonToast(fragment.getActivity(), "\u56fe\u7247\u5df2\u5168\u90e8\u4e0a\u4f20\u5b8c\u6bd5");
                        fragment.dismissAllowingStateLoss();
                        // msg.obj is cast unchecked; a non-List would only fail when a receiver
                        // reads the elements.
                        EventBus.getDefault().post(new UploadImageFinishEvent(fragment.type, (List<PhotoBean>) msg.obj));
                        break;
                }
            }
        }
    }

    /**
     * 上传照片的内容
     */
    private List<HousePhotos> housePhotosList = new ArrayList<>();
    /**
     * 需要上传的图片
     */
    ArrayList<HousePhotos> upLoadList = new ArrayList<>();
    private List<PhotoBean> photosList = new ArrayList<>();  // 上传列表

    String albumListJson = "";

    /**
     * Arguments carry type and the photo list; the cast requires the list implementation to be
     * Serializable, as ArrayList is.
     */
    public static InvestigationUploadPhotosFragment newInstance(int type, List<PhotoBean> photos) {
        InvestigationUploadPhotosFragment fragment = new InvestigationUploadPhotosFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", (Serializable) photos);
        fragment.setArguments(bundle);
        fragment.setStyle(STYLE_NO_TITLE, 0);
        // Together with the outside-touch and back-key settings in onCreateView, this leaves
        // messages 2 and 5 as the only ways the dialog closes.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so photosList is set before initData iterates it; a
        // null "data" argument would make that loop throw.
        type = getArguments().getInt("type");
        photosList = (List<PhotoBean>) getArguments().getSerializable("data");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置弹窗居中及大小
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings; only width and
        // height are replaced.
        lp.copyFrom(window.getAttributes());
        // Element 0 of getDisplayMetrics is used as width and element 1 as height. For example,
        // with 1080 by 1920, dip2px giving 96 and 264, and a 72-pixel status bar, the dialog is
        // 984 by 1512.
        lp.width = CommonUtils.getDisplayMetrics(getActivity())[0] - CommonUtils.dip2px(getActivity(), 32);
        lp.height = (CommonUtils.getDisplayMetrics(getActivity())[1]
                - CommonUtils.dip2px(getActivity(), 88) - CommonUtils.getStatusBarHeight(getActivity()) * 2);
        window.setAttributes(lp);
        /**
         * 开启上传服务
         */
        Intent intent = new Intent(getActivity(), UploadPhotosService.class);
        // The same list whose entries initData turned into rows, so row order matches the order of
        // this list.
        intent.putExtra("photos", (Serializable) photosList);
        // Messages the service sends through this Messenger are delivered to
        // MyHandler.handleMessage on the Looper the handler was created on.
        intent.putExtra("com.wei.android.learning.ServiceDownloader.UploadMessage", new Messenger(handler));  // handler回调
        // Started only after onCreateView has built the rows and the adapter, so early progress
        // messages find both in place.
        getActivity().startService(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key so it cannot close the dialog; every
                    // other key is passed on.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        View view = inflater.inflate(R.layout.fragment_investigation_upload_photos, container, false);
        // Must run before initView so the adapter is created over an already filled list.
        initData();
        initView(view);
        return view;
    }

    private void initView(View view) {
        ListView lv = (ListView) view.findViewById(R.id.lv_upload_photo);
        tipTV = (TextView) view.findViewById(R.id.tv_upload_tip);
        // The adapter receives the same list object that the handler later mutates and passes to
        // refresh.
        mAdapter = new UploadPhotosProgressAdapter(getActivity(), housePhotosList);
        lv.setAdapter(mAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Clearing first keeps rows from being duplicated if the view is created again.
        housePhotosList.clear();
        for (int i = 0; i < photosList.size(); i++) {
            PhotoBean bean = photosList.get(i);
            HousePhotos housePhotos = new HousePhotos();
            housePhotos.setParentTypeName(bean.getPicName());
            // Only the name and local path are copied; progress and uploadSize start at 0 until
            // the first progress message arrives.
            housePhotos.setPhotoPath(bean.getLocalUrl());
            housePhotosList.add(housePhotos);
        }
    }

}
