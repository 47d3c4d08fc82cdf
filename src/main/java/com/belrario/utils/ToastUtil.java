/*
 * Shows centred toasts in two ways. showToast builds a new Toast for each call, so messages queue
 * one after another. showSingletonToast reuses one static Toast, so a new message replaces the
 * text of the toast already showing. Each method ignores a null context and silently swallows any
 * exception thrown while building or showing a toast.
 */
package com.belrario.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil{

    /**
     * Created lazily from the application context, so this static reference does not hold on to an
     * Activity.
     */
    private static Toast mToast = null;

    public static void showToast(Context context,String text){
        if(context != null) {
            showToast(context, text, false);
        }
    }

    public static void showToast(Context context,String text,boolean isLongShow){
        if(context != null){
            try{
                Toast toast = null;
                if(isLongShow){
                    toast = Toast.makeText(context,text, Toast.LENGTH_LONG);
                }else{
                    toast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
                }
                toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);
                toast.show();
            }catch(Exception e){
            }
        }
    }
    public static void showSingletonToast(Context context,String text){
        if(context != null){
            showSingletonToast(context,text,false);
        }
    }
    public static void showSingletonToast(Context context,String text,boolean isLongShow){
        if(context != null){
            try{
                Toast toast = getSingletonToast(context,text,isLongShow);
                toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);
                toast.show();
            }catch(Exception e){
            }
        }
    }

    // Reuses one Toast so that repeated messages replace each other
    private static Toast getSingletonToast(Context context,String text,boolean isLongShow){
        if(mToast == null){
            // The short duration given here is replaced just below, since the duration is set
            // again on every call.
            mToast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_SHORT);
        }else{
            mToast.setText(text);
        }
        if(isLongShow){
            mToast.setDuration(Toast.LENGTH_LONG);
        }else{
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        return mToast;
    }

}
