/*
 * Static helpers that build system intents for adding contacts, calling, texting, camera capture
 * and gallery picking, then start them from the caller's Context, Activity or Fragment. Methods
 * taking a phone number show a toast instead of launching when it is null or empty. The camera
 * helpers that check storage likewise toast when external storage is not mounted. Capture and pick
 * results come back to the caller's onActivityResult under the request code it passed in.
 */
package com.belrario.onsite.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.belrario.onsite.OnSiteApplication;
import com.belrario.utils.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class IntentUtils {
	/**
	 * 新建联系人
	 */
	public static void createNewContact(Context context, String phonenum){
		// ACTION_INSERT on the contacts provider's contacts table opens the add-contact screen,
		// and the phone extra pre-fills the number field.
		Intent intent = new Intent(Intent.ACTION_INSERT,Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
		intent.putExtra("phone", phonenum);
		context.startActivity(intent);
	}
	
	/**
	 * 拨打电话
	 */
	public static void callPhone(Context context, String phoneNum){
		if(TextUtils.isEmpty(phoneNum)){
			ToastUtil.showSingletonToast(context, "手机号码不正确");
		}else{
			// ACTION_CALL dials at once with no confirmation screen, so the app needs the
			// CALL_PHONE permission.
			Intent phoneIntent = new Intent("android.intent.action.CALL", 
	                Uri.parse("tel:" + phoneNum));    
	        //启动    
	        context.startActivity(phoneIntent); 
		}
	}
    public static void callPhoneNewTask(Context context, String phoneNum){
        if(TextUtils.isEmpty(phoneNum)){
            ToastUtil.showSingletonToast(context, "手机号码不正确");
        }else{
            Intent phoneIntent = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:" + phoneNum));
            // Needed when context is not an Activity, such as an application or service context,
            // because starting an activity from one of those requires a new task.
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //启动
            context.startActivity(phoneIntent);
        }
    }
	public static void sendMsg(Context context, String phoneNum){
		if(TextUtils.isEmpty(phoneNum)){
			ToastUtil.showSingletonToast(context, "手机号码不正确");
		}else{
			// ACTION_VIEW on an sms: URI opens the messaging app with the recipient filled in;
			// nothing is sent by this call.
			Intent intent = new Intent( Intent.ACTION_VIEW,Uri.parse( "sms:" + phoneNum )  );  
			context.startActivity(intent);
		}
	}

	public static String takePhoto(Fragment fragment, final int requestCode){
		// Stays null when storage is not mounted, so a null return means no capture was started.
		String imgPath = null;
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){  
			Intent intent = new Intent();

			File dir = new File( Environment.getExternalStorageDirectory(), "/DCIM/Camera/" );

			if (!dir.exists()) {
				dir.mkdirs();
			}

			// The name only goes down to the second, so two captures in the same second target the
			// same file.
			String phtotoName = DateFormat.format("yyyyMMdd_kkmmss",Calendar.getInstance(Locale.CHINA)) + ".jpg";

			File takePhtoFile = new File(dir, phtotoName);
			// Returned so the caller can later read the photo that the camera writes to the
			// EXTRA_OUTPUT location.
			imgPath = takePhtoFile.getAbsolutePath();

			Uri u = Uri.fromFile(takePhtoFile);

			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, u);

			fragment.startActivityForResult(intent, requestCode);
		}else{
			ToastUtil.showSingletonToast(OnSiteApplication.getInstance(), "内存卡不存在");
		}
		return imgPath;
	}

	public static void tackPicIntent(Activity context, final int requestCode,String savePath){
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){  
			Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));  
			context.startActivityForResult(getImageByCamera, requestCode);  
		}else{
			ToastUtil.showSingletonToast(OnSiteApplication.getInstance(), "内存卡不存在");
		}
	}
    /**
     * Unlike the Activity overload, this one starts the camera without checking whether external
     * storage is mounted.
     */
    public static void tackPicIntent(Fragment context, final int requestCode,String savePath){
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
        context.startActivityForResult(getImageByCamera, requestCode);
    }
	public static void openPicIntent(Activity context, final int requestCode){
		Intent intent = new Intent();  
		intent.setAction(Intent.ACTION_PICK);     
		// Limits picking to images in shared external storage; the chosen item's content URI comes
		// back as the result intent's data.
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); 
		context.startActivityForResult(intent, requestCode);
	}
    public static void openPicIntent(Fragment context, final int requestCode){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startActivityForResult(intent, requestCode);
    }
}
