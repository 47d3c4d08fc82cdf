/*
 * Shows a full-width dialog at the bottom of the screen with a grid of share targets, and sends
 * the share info to the target that is tapped. A grid tap calls share(position), which routes to
 * WeChat, QQ, QQ zone, an SMS composer or another presenter request, and then the dialog closes.
 * When the share info asks for a source tag, the WeChat and SMS paths add a numeric suffix to the
 * URL and record the same number in the static Constants.type. onComplete and msgShare turn that
 * number into a success ShareEvent on the EventBus and reset it to 0. The Sina Weibo code uploads
 * the summary and an image when a stored OAuth token is valid; otherwise it runs SSO authorization
 * first.
 */
package com.custom.share.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.common.ui.library.R;
import com.custom.share.Constants;
import com.custom.share.model.ShareEvent;
import com.custom.share.model.ShareInfo;
import com.custom.share.presenter.ISharePresenter;
import com.custom.share.presenter.SharePresenterImpl;
import com.custom.share.util.ShareUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.demo.AccessTokenKeeper;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class ShareDialog extends Dialog implements IShareView, IWXAPIEventHandler{
	private Button mCancel;
	private ShareInfo shareInfo;
	private Context context;
	/**
	 * Chains to the private constructor, which builds the views. Only afterwards does it store the
	 * share info and the context field, which the share paths read later when an item is tapped.
	 */
	public ShareDialog(Context context,ShareInfo shareInfo) {
		this(context, R.style.quick_option_dialog);
		this.shareInfo = shareInfo;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// Bottom gravity plus a width equal to the display width makes the dialog span the screen
		// along its bottom edge.
		window.setGravity(Gravity.BOTTOM);
		WindowManager m = window.getWindowManager();
		Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth();
        window.setAttributes(p);
	}
	@SuppressLint("InflateParams")
	private ShareDialog(final Context context, int defStyle) {
		super(context, defStyle);
		View contentView = getLayoutInflater().inflate(R.layout.share_layout_dialog, null);
		GridView gridView = (GridView) contentView.findViewById(R.id.share_gridview);
		ShareDialogAdapter adapter = new ShareDialogAdapter(context);
		gridView.setAdapter(adapter);
		mCancel = (Button) contentView.findViewById(R.id.btn_cancel);
		mCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		gridView.setOnItemClickListener(new ShareItemClickListener());
		// This must run before setContentView below, because Android rejects window feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示窗口标题
		// Touches that reach the container itself, not the grid or the cancel button, dismiss the
		// dialog.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return true;
			}
		});
		super.setContentView(contentView);
	}
	/**
	 * Maps a grid position to a channel: 0 is WeChat friend, 1 and 3 are QQ friend, 2 is SMS, 4 is
	 * QQ zone and 5 is the tencentWeibo presenter request. Positions above 5 do nothing. For 0 and
	 * 1 the client app must be installed; if it is not, a toast is shown and the dialog closes.
	 */
	private void share(int position){
		if(position == 0){
			if (ShareUtil.isWeixinAvilible(context)) {
				weixin();
			} else {
				Toast.makeText(context, "没有安装微信客户端，请先下载安装！", Toast.LENGTH_SHORT).show();
				this.dismiss();
			}
		}else if(position == 1){
			if (ShareUtil.isQQClientAvailable(context)) {
				qq_friend();
			} else {
				Toast.makeText(context, "没有安装QQ客户端，请先下载安装！", Toast.LENGTH_SHORT).show();
				this.dismiss();
			}
		}else if(position == 2){
			msgShare();
		}
		else if(position == 3){
			qq_friend();
		}else if(position == 4){
			qzone();
		}
		else if(position == 5){
			tencentWeibo();
		}
	}
	
	private class ShareItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The dialog closes after every tap, including the paths where share() has already
			// dismissed it.
			ShareDialog.this.share(position);
			ShareDialog.this.dismiss();
		}
		
	}
	SmsLisener lisener;
	public void setSmsLisener(SmsLisener lisener){
		this.lisener = lisener;
	}
	public static interface SmsLisener{
		public void onSend();
	}
	/**
	 * Each request builds a new presenter from this dialog, the context and the share info, so no
	 * presenter is kept between taps.
	 */
	private void qq_friend(){
		ISharePresenter sharePresenter = new SharePresenterImpl(this,context,shareInfo);
		sharePresenter.requestQQShare();
	}
	private void qzone(){
		ISharePresenter sharePresenter = new SharePresenterImpl(this,context,shareInfo);
		sharePresenter.requestQzoneShare();
	}
	private void tencentWeibo(){
		ISharePresenter sharePresenter = new SharePresenterImpl(this,context,shareInfo);
		sharePresenter.requestTencentWeiboShare();
	}
	
	
	//   ==========新浪微博==============
	
	
	/**读取Access Token的对象。 */
	private Oauth2AccessToken mAccessToken;
	/** 微博官方提供的，用于获取微博信息流等操作的API。 */
	private StatusesAPI mStatusesAPI;
	
	/** 微博授权认证信息。 */
    private AuthInfo mAuthInfo;
	
	/**
	 * When a stored token is valid, uploads the summary with the bitmap of shareInfo's drawable
	 * resource. Otherwise it starts SSO authorization, and AuthListener repeats the upload once a
	 * token is granted. The context must be an Activity for the SsoHandler cast, and the resource
	 * must be a BitmapDrawable for the cast below.
	 */
	private void weibo(){
		mAccessToken = AccessTokenKeeper.readAccessToken(context);
		mStatusesAPI = new StatusesAPI(context, "YOUR_WEIBO_APP_KEY", mAccessToken);
		if(mAccessToken != null && mAccessToken.isSessionValid()){
			Drawable drawable = context.getResources().getDrawable(shareInfo.getResource());
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			mStatusesAPI.upload(shareInfo.getSummary(), bitmap, null, null, mListener);
		}else{
	    	mAuthInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://share.example",
	    			"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
	    	mSsoHandler = new SsoHandler((Activity) context, mAuthInfo);
			mSsoHandler.authorize(new AuthListener());
		}
	}
	
    private SsoHandler mSsoHandler;
    /**
     * Handles Weibo API replies by their JSON prefix. A reply starting with a statuses key is
     * parsed as a list, and its size is shown when total_number is positive. A reply starting with
     * created_at counts as a posted status and shows the success toast. Any other non-empty reply
     * is shown as is, and an empty reply is ignored.
     */
    private RequestListener mListener = new RequestListener() {
		
		@Override
		public void onWeiboException(WeiboException e) {
			   LogUtil.e("weibo", e.getMessage());
		       // The exception message is parsed as an API error body, and that body's text is
		       // shown in a toast.
		       ErrorInfo info = ErrorInfo.parse(e.getMessage());
		       Toast.makeText(context, info.toString(), Toast.LENGTH_LONG).show();
			
		}
		
		@Override
		public void onComplete(String response) {
			if (!TextUtils.isEmpty(response)) {
	            LogUtil.i("weibo", response);
	            if (response.startsWith("{\"statuses\"")) {
	                // 调用 StatusList#parse 解析字符串成微博列表对象
	                StatusList statuses = StatusList.parse(response);
	                if (statuses != null && statuses.total_number > 0) {
	                    Toast.makeText(context, 
	                            "获取微博信息流成功, 条数: " + statuses.statusList.size(), 
	                            Toast.LENGTH_LONG).show();
	                }
	            } else if (response.startsWith("{\"created_at\"")) {
	                // 调用 Status#parse 解析字符串成微博对象
	                 Status.parse(response);
	                Toast.makeText(context, 
	                        "分享成功", 
	                        Toast.LENGTH_SHORT).show();
	            } else {
	                Toast.makeText(context, response, Toast.LENGTH_LONG).show();
	            }
	        }
			
		}
	};
	
	
	/**
	 * Receives the SSO result. With a valid token it saves the token, reads it back, and repeats
	 * the upload-or-authorize step of weibo().
	 */
	class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            //从这里获取用户输入的 电话号码信息
            mAccessToken.getPhoneNum();
            if (mAccessToken.isSessionValid()) {
                // 保存 Token 到 SharedPreferences
                AccessTokenKeeper.writeAccessToken(context, mAccessToken);
                Toast.makeText(context, 
                        "授权成功", Toast.LENGTH_SHORT).show();
                
                mAccessToken = AccessTokenKeeper.readAccessToken(context);
        		mStatusesAPI = new StatusesAPI(context, "YOUR_WEIBO_APP_KEY", mAccessToken);
        		if(mAccessToken != null && mAccessToken.isSessionValid()){
        			Drawable drawable = context.getResources().getDrawable(shareInfo.getResource());
        			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        			Bitmap bitmap = bitmapDrawable.getBitmap();
        			mStatusesAPI.upload(shareInfo.getSummary(), bitmap, null, null, mListener);
        		}else{
        	    	mAuthInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://share.example",
        	    			"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        	    	mSsoHandler = new SsoHandler((Activity) context, mAuthInfo);
        			mSsoHandler.authorize(new AuthListener());
        		}
            }
            else {
                // With an invalid token, the bundle's code value, if present, is added to the
                // failure toast.
                String code = values.getString("code");
                String message = "授权失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(context, 
                    "取消授权", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(context, 
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
	
	//===========微信============
	private void wx_circle() {
		// Shares shareInfo as a web page to the WeChat timeline (scene 1). It is built like
		// weixin() except for the /2 suffix, type 2 and the scene.
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		
		WXWebpageObject webpage = new WXWebpageObject();
		// With the source flag on, the URL gets the channel suffix and Constants.type records it
		// for a later success event. For example, a target URL T becomes T/2.
		if(shareInfo.isAddShareSource()){
			String url = String.format(Locale.getDefault(), "%s/2", shareInfo.getTargetUrl());
			webpage.webpageUrl = url;
			Constants.type = 2;
		}else{
			webpage.webpageUrl = shareInfo.getTargetUrl();
		}
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareInfo.getTitle();
		msg.description = shareInfo.getSummary();
		String localImageUrl = shareInfo.getLocalImageUrl();
		// The local image becomes the thumbnail only when its file is under 32*1024 = 32768 bytes.
		// Otherwise the thumbnail is decoded from shareInfo's drawable resource and turned into
		// bytes by the SDK helper.
		if(localImageUrl != null && new File(localImageUrl).length() < 32*1024){
			File file = new File(shareInfo.getLocalImageUrl()); 
			msg.thumbData = file2byte(file);
		}else{
			Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), shareInfo.getResource());
			msg.thumbData = Util.bmpToByteArray(thumb, true);
		}
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// 1: 朋友圈
		req.scene = 1;
		api.sendReq(req);
		api.handleIntent(((Activity)context).getIntent(), this);
	}
	
	/**
	 * Appends the current time in milliseconds to the type. For example, type webpage at 1234 ms
	 * gives webpage1234, and a null type gives just 1234.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()): type + System.currentTimeMillis();
	}
	
	
	/**
	 * Shares shareInfo as a web page to a WeChat chat (scene 0). With the source flag set, it adds
	 * /1 to the URL and sets Constants.type to 1.
	 */
	private void weixin(){
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		
		WXWebpageObject webpage = new WXWebpageObject();
		if(shareInfo.isAddShareSource()){
			String url = String.format(Locale.getDefault(), "%s/1", shareInfo.getTargetUrl());
			webpage.webpageUrl = url;
			Constants.type = 1;
		}else{
			webpage.webpageUrl = shareInfo.getTargetUrl();
		}
		WXMediaMessage msg = new WXMediaMessage(webpage);
	    msg.title = shareInfo.getTitle();
		msg.description = shareInfo.getSummary();
		String localImageUrl = shareInfo.getLocalImageUrl();
		// The same 32768-byte limit as in wx_circle decides whether the local file is used as the
		// thumbnail.
		if(localImageUrl != null && new File(localImageUrl).length() < 32*1024){
			File file = new File(shareInfo.getLocalImageUrl()); 
			msg.thumbData = file2byte(file);
		}else{
			Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), shareInfo.getResource());
			msg.thumbData = Util.bmpToByteArray(thumb, true);
		}
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// 0: 微信好友会话
		req.scene = 0;
		api.sendReq(req);
		api.handleIntent(((Activity)context).getIntent(), this);
	}
	
	//分享短信接口
	private void msgShare(){
		 // Opens the SMS composer with no recipient. The body is the summary followed directly by
		 // the target URL, with no separator: summary S and URL U give SU, or SU/6 with the source
		 // flag.
		 Uri smsToUri = Uri.parse("smsto:");  
		 
		 StringBuffer sb = new StringBuffer();
		 
		 String value = shareInfo.getSummary()+shareInfo.getTargetUrl();
		 if(shareInfo.isAddShareSource()){
			 sb.append(value).append("/6");
			 Constants.type = 6;
		 }else{
			sb.append(value);
		 }
		 // Success is posted as soon as the composer is launched, not after a message is sent.
		 // With the source flag off, whatever non-zero type an earlier share left in
		 // Constants.type is the one posted.
		 if(Constants.type != 0){
			 	ShareEvent event = new ShareEvent();
				event.success = true;
				event.type = Constants.type;
				EventBus.getDefault().post(event);
		 }
		 // Resetting here keeps the same type from being posted again by a later onComplete or SMS
		 // share.
		 Constants.type = 0;
		 Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);  
		 intent.putExtra("sms_body",sb.toString());  
		 context.startActivity(intent); 
	}
	
	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		
	}
	//=====接口实现====
	@Override
	public void onComplete() {
		
		// Posts a success ShareEvent for the channel recorded in Constants.type, and nothing when
		// it is 0. For example, after weixin() with the source flag, the event carries type 1.
		if(Constants.type != 0){
			ShareEvent event = new ShareEvent();
			event.success = true;
			event.type = Constants.type;
			EventBus.getDefault().post(event);
		}
			
		// Reset after every completion so the next share starts from no recorded channel.
		Constants.type = 0;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError() {
		
	}
	/**
	 * Reads the whole file into memory in 1024-byte chunks. For example, a 2500-byte file takes
	 * reads of 1024, 1024 and 452 bytes before read returns -1. Returns null if the file cannot be
	 * opened or read.
	 */
	private byte[] file2byte(final File file) { 
	    byte[] buffer = null;  
	    FileInputStream fis = null;
	    ByteArrayOutputStream bos = null;
		try {
			fis = new FileInputStream(file);
			bos = new ByteArrayOutputStream();
		    byte[] b = new byte[1024];  
		    int n;  
		    while ((n = fis.read(b)) != -1) 
		    {
		    	bos.write(b, 0, n);  
		    }
		    fis.close(); 
		    bos.close();  
		    buffer = bos.toByteArray();  
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    return buffer;  
	} 
}
