/*
 * Turns accelerometer readings into an angle through AngleUtil and reports it to one listener only
 * when it differs from the last angle reported. A single lazily created instance owns the sensor
 * registration; setting a listener starts readings, and clearing it or calling stop ends them and
 * forgets the last angle.
 */
package com.valsavio.hszm.jiaozi;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.valsavio.hszm.utils.AngleUtil;

/**
 * 屏幕方向监听：设置监听者后按重力感应判断手机方向（0、90、180、270 度），方向变化时回调；stop 停止感应
 */
public class ScreenRotateUtils implements SensorEventListener {
    private static ScreenRotateUtils instance;

    private SensorManager sensorManager;
    private Sensor sensor;
    private OrientationChangeListener listener;
    /**
     * -1 means nothing reported yet, so the first reading after a start always reaches the
     * listener.
     */
    private int orientation = -1;

    public interface OrientationChangeListener {
        void orientationChange(int orientation);
    }

    private ScreenRotateUtils(Context context) {
        // Uses the application context so the shared instance keeps no activity alive.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static ScreenRotateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenRotateUtils(context);
        }
        return instance;
    }

    /**
     * 设置监听者并开始感应；传 null 即清除监听并停止
     */
    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.listener = listener;
        if (listener == null) {
            stop();
        } else if (sensor != null) {
            // Registration happens only when an accelerometer exists; otherwise the listener is
            // stored but never called.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        orientation = -1;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] and values[1] are the accelerometer's x and y axes.
        int angle = AngleUtil.getSensorAngle(event.values[0], event.values[1]);
        if (angle != orientation) {
            orientation = angle;
            if (listener != null) {
                listener.orientationChange(angle);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
