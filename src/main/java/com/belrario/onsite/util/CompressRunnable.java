/*
 * Compresses the image at path by passing it and size to ImageUtil.compressPic on the running
 * thread, then sends the given what code to the handler so the handler's thread learns the work
 * has finished.
 */
package com.belrario.onsite.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belrario.utils.ImageUtil;

public class CompressRunnable implements Runnable {
	private Handler handler;
	private int what;
	private String path;
	private Context context;
    private long size;

	public CompressRunnable(Context context, Handler handler, long size, int what, String path) {
		this.handler = handler;
		this.what = what;
		this.path = path;
		this.context = context;
        this.size = size;
	}
	@Override
	public void run() {
		ImageUtil.compressPic(context,path,size);
		Message message = handler.obtainMessage();
		message.what = what;
		handler.sendMessage(message);
	}
}
