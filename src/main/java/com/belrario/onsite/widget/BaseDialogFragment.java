/*
 * Shows a bottom-sheet style panel by adding its own overlay straight into the activity's content
 * frame, not by returning a view from onCreateView. onAttach prepares the inflater and the
 * background id. onCreateView builds a dim background and a bottom panel, fills the panel through
 * the subclass's createContentView, and animates both in. show and dismiss add or remove the
 * fragment through a back-stack transaction, and mDismissed makes repeat calls do nothing.
 * onDestroyView animates the overlay out and detaches it after a delay. Subclasses read their
 * settings from the fragment arguments.
 */
package com.belrario.onsite.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.deal.library.base.utils.ViewAnimtionUtils;
import com.belrario.onsite.R;

import java.util.List;

public abstract class BaseDialogFragment extends Fragment implements View.OnClickListener {

	private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "CANCLEABLE_OUTSIDE";

	private static final int ALPHA_DURATION = 300;
	protected static final String TAG = BaseDialogFragment.class.getSimpleName();
	/**
	 * Filled in onAttach from a resource integer and given to the dim background, so onClick can
	 * tell background taps from other clicks.
	 */
	protected int BG_VIEW_ID;

	private View mBg;
	private LinearLayout mPanel;
	/**
	 * True while not shown. show acts only when it is true and dismiss only when it is false, so
	 * repeat calls neither add the fragment twice nor pop the back stack twice.
	 */
	private boolean mDismissed = true;
	
	private ViewGroup mGroup;

	private boolean isCancelableOnTouchOutside = true;

	  public View mView;

	  protected int layoutParamsType;

	  protected Context context;

	  protected int type;
	  protected int msgWhat;
	  protected String title = "";
	  protected String startData;
	  protected String endData;
	  protected int isNeedBuXian;
	  protected int rsType = 1;
	  protected String fhId;
	  protected List<String> list;
	  protected LayoutInflater inflater = null;
	  protected TextView tv;
	  protected TextView tvClear;
	  protected Handler handler;
	  OnDismissListener dismissLisitener;
	  protected TextView pwTitle = null;
	  public static final String IS_NEED_BUXIAN = "isNeedBuXian";


	@SuppressLint("NewApi")
	public void setHandler(Handler handler) {
	    this.handler = handler;
	    Bundle bundle = getArguments();
	    try{
	    	type = bundle.getInt("type");
	    }catch(Exception e){
	    	
	    }
	    try{
	    	title = bundle.getString("title");
	    }catch(Exception e){
	    	
	    }
	    try{
	       	startData = bundle.getString("startData");
	    }catch(Exception e){
	    	
	    }
	    try{
	    	 msgWhat = bundle.getInt("msgWhat");
	    }catch(Exception e){
	    	
	    }
	    try{
	    	 endData = bundle.getString("endData");
	    }catch(Exception e){
	    	
	    }
	    try{
	    	 rsType = bundle.getInt("rsType", 1);
	    }catch(Exception e){
	    	
	    }
	    try{
	    	 fhId = bundle.getString("fhId");
	    }catch(Exception e){
	    	
	    }
	    try{
	    	list=bundle.getStringArrayList("list");
	    }catch(Exception e){
	    	
	    }
	}
	public void setView(TextView tv){
		// Unlike setHandler, these first reads are unguarded, so the fragment must already have
		// its arguments; only isNeedBuXian is wrapped.
		this.tv = tv;
		Bundle bundle = getArguments();
	    type = bundle.getInt("type");
	    title = bundle.getString("title");
        rsType = bundle.getInt("rsType", 1);
        try{
        	isNeedBuXian = bundle.getInt(IS_NEED_BUXIAN);
        }catch(Exception e){
        	
        }

	}
	TextView tvClear1;
	public void setView2(TextView tv,TextView tvClear){
		this.tvClear=tvClear;
		setView(tv);
	}
	public void setView2(TextView tv,TextView tvClear,TextView tvClear1){
		this.tvClear=tvClear;
		this.tvClear1=tvClear1;
		setView(tv);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Runs before onCreateView, so context, inflater and BG_VIEW_ID are ready when createView
		// and the subclass's createContentView use them.
		context = activity;
		inflater = LayoutInflater.from(context);
		BG_VIEW_ID = getResources().getInteger(R.integer.bg_view_id);
	}

	public void setLayoutParamsType(int layoutParamsType) {
		this.layoutParamsType = layoutParamsType;
	}

	public abstract View createContentView();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The overlay goes into the activity's content frame, so it covers the whole layout
		// whatever container is passed in.
		mGroup = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
		
		mView = createView();
		// createView must run first, because it creates mPanel, which receives the subclass
		// content.
		mPanel.addView(createContentView());
		
		mGroup.addView(mView);
		
		mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(0, 1, false));
		mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(1, 0, true));
		
		hideInput();

		// The base Fragment returns null here, so the fragment owns no view of its own; what the
		// user sees is the overlay added above.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * 隐藏软键盘
	 */
	private void hideInput() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is asked to hide only when the input method is active and some view has
        // focus, so the panel opens without the keyboard over it.
        if (imm.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
	}
	
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();  
            ft.add(this, tag);    
            // Adding to the back stack lets the Back key pop this transaction, which destroys the
            // view and resets mDismissed in onDestroyView.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction(); 
            ft.remove(this);
            ft.commit();
        }
    }
    
    @Override
    public void onDestroyView() {
    	
    	mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(0, 1, false));
    	mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1, 0, true));
    	
		// The overlay is removed only after ALPHA_DURATION (300 ms), so the exit animations
		// started above can play before the views leave the content frame.
		mView.postDelayed(new Runnable(){

			@Override
			public void run() {
				
				mGroup.removeView(mView);
			}}, ALPHA_DURATION);
    	
    	// Reset here as well as in dismiss, so a fragment closed by Back can be shown again.
    	mDismissed = true;
    	super.onDestroyView();
    }

    /**
     * 创建布局
     */
    private View createView(){
    	
		// Builds a full-screen frame that holds a dim background and a vertical panel. The panel
		// is added last, so it draws above the background.
		FrameLayout parent = new FrameLayout(getActivity());
		parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	
		mBg = new View(getActivity());
		mBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Black at alpha 136 of 255, a little over half opaque.
		mBg.setBackgroundColor(Color.argb(136, 0, 0, 0));
		mBg.setId(BG_VIEW_ID);
		mBg.setOnClickListener(this);
	
		mPanel = new LinearLayout(getActivity());
		FrameLayout.LayoutParams params;
		// Type 1 makes the panel fill the screen. Any other value, such as the 2 the subclasses
		// here set, makes it wrap its content, so it sits at the bottom.
		switch (layoutParamsType) {
		case 1:
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
			break;
		default:
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			break;
		}
		if (params != null) {
			params.gravity = Gravity.BOTTOM;
			mPanel.setLayoutParams(params);
		}
		mPanel.setOrientation(LinearLayout.VERTICAL);
	
		parent.addView(mBg);
		parent.addView(mPanel);
		
		return parent;
    }

	public void setCancelableOnTouchOutside(boolean isCancelableOnTouchOutside) {
		this.isCancelableOnTouchOutside = isCancelableOnTouchOutside;
	}

	@Override
	public void onClick(View v) {
		// A background tap closes the panel only when cancelable on outside touch, and the
		// listener receives true before dismiss runs. Subclasses that override onClick replace
		// this handling.
		if (v.getId() == BG_VIEW_ID && isCancelableOnTouchOutside) {
			if(dismissLisitener!=null){
				dismissLisitener.onItem(true);
			}
			dismiss();
		}
	}
	public interface OnDismissListener {
		public void onItem(boolean type);
	}
	public void setOnDismissListener(OnDismissListener lisitener) {
		this.dismissLisitener = lisitener;
	}
}
