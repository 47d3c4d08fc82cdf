/*
 * Turns accelerometer readings into a device rotation angle and posts that angle to a Handler.
 * init creates one shared instance on first use and sets the caller's handler on every call; start
 * registers the sensor listener and stop removes it. A screen therefore calls init, then start,
 * and calls stop when it leaves.
 */
package com.belrario.onsite.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

/**
 * 收款码横竖屏切换：监听重力感应，把手机的旋转角度（0-359）以 what 888、arg1 发给 handler。
 */
public class BarCodeScreenSwitchUtils {

    /** Message what carrying the angle in arg1. */
    public static final int MSG_ORIENTATION = 888;

    /**
     * Shared by all callers; only the handler changes from one init call to the next.
     */
    private static BarCodeScreenSwitchUtils instance;

    private Handler handler;
    private SensorManager sensorManager;
    private Sensor sensor;

    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Negated so the vector points along gravity instead of along the reaction force the
            // sensor reports.
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            // Ignore a phone lying flat: the angle is only meaningful when held up.
            if (4 * (x * x + y * y) < z * z) {
                return;
            }
            // Upright portrait (values 0, 9.8, 0) gives atan2(9.8, 0) = 90, so the angle is 0.
            // Left edge down (9.8, 0, 0) gives 90 - 180 = -90, which wraps to 270. Right edge down
            // gives 90.
            int orientation = 90 - (int) Math.round(Math.atan2(-y, x) * 180 / Math.PI);
            // atan2 lies between -180 and 180, so the raw value falls between -90 and 270; these
            // loops bring it into 0 to 359.
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
            // With no handler set, the reading is dropped.
            if (handler != null) {
                Message msg = handler.obtainMessage(MSG_ORIENTATION);
                msg.arg1 = orientation;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private BarCodeScreenSwitchUtils(Context context) {
        // Uses the application context, so the shared instance holds no reference to the first
        // activity.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    /**
     * The shared instance, now reporting to handler.
     */
    public static BarCodeScreenSwitchUtils init(Activity activity, Handler handler) {
        if (instance == null) {
            instance = new BarCodeScreenSwitchUtils(activity);
        }
        instance.handler = handler;
        return instance;
    }

    /**
     * Starts listening to the accelerometer.
     */
    public void start(Activity activity) {
        // If the device has no accelerometer, start does nothing and no angles are posted.
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Stops listening.
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }
}
