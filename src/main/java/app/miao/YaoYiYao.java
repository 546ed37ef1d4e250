/*
 * Detects shakes from the accelerometer. start() registers this singleton with the SensorManager,
 * and each reading is converted to g and compared with SHAKE_THRESHOLD. A shake at least
 * SHAKE_INTERVAL after the previous one triggers the vibration and the current listener. Only one
 * listener is held at a time, so setting a new one replaces the old.
 */
package app.miao;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇：start()后监听加速度传感器，摇动手机时震动一下并通知OnShakeListener，stop()停止监听。
 */
public class YaoYiYao implements SensorEventListener {
    /** 加速度超过重力的这个倍数算作摇动 */
    private static final float SHAKE_THRESHOLD = 2.0f;
    /** 两次摇动之间至少间隔的毫秒数 */
    private static final long SHAKE_INTERVAL = 1000;

    private static YaoYiYao instance;
    private SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    /**
     * Time of the last accepted shake; it starts at 0, so the first qualifying reading always
     * passes the interval check.
     */
    private long lastShakeTime;

    private YaoYiYao() {
    }

    public static YaoYiYao getInstance() {
        if (instance == null) {
            instance = new YaoYiYao();
        }
        return instance;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    /** Lets go of listener, unless another has been set since. */
    public void removeOnShakeListener(OnShakeListener listener) {
        if (onShakeListener == listener) {
            onShakeListener = null;
        }
    }

    public void start() {
        sensorManager = (SensorManager) App.getContext().getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service or an accelerometer nothing is registered, so start() then does
        // nothing and no shake is ever reported.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // Magnitude of the acceleration in g, about 1 at rest; e.g. (19.6, 0, 9.8) m/s² gives (2,
        // 0, 1), √5 ≈ 2.24, which counts as a shake.
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_THRESHOLD) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastShakeTime < SHAKE_INTERVAL) {
            return;
        }
        lastShakeTime = now;
        new MyZhenDong().playVibrate(new long[]{0, 200}, -1);
        if (onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
