/*
 * Bridges device sensors, vibration and volume controls to the game's JavaScript side. Each start
 * method registers one shared listener for one sensor type, after first unregistering any earlier
 * registration of that type. The listener either forwards raw readings or, while rotation-angle
 * mode is on, combines accelerometer and magnetometer readings into pitch, roll and azimuth. Every
 * reading is wrapped in a map with a state tag and data, serialized to JSON and passed to the
 * Egret runtime's sendToJS interface.
 */
package com.garvefen.sdk.ad2;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Vibrator;
import android.support.annotation.NonNull;

import com.bradalix.sdk.util.GsonUtil;
import com.bradalix.sdk.util.LOG;

import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class SensorHandler extends SendJsManager {
    private static final String TAG = "SensorManager";
    private final SensorManager sensorManager;
    private final Vibrator vibrator;
    private final AudioManager audioManager;
    /**
     * Scratch 3x3 rotation matrix reused by every rotation-angle computation, so no new array is
     * created per event.
     */
    private final float[] rotationMatrix = new float[9];

    private float[] geomagneticValues = null;
    private float[] gravityValues = null;
    /**
     * Also serves as the mode flag: null means raw forwarding. A 3-element array, set by
     * startRotationAngle, means fused rotation-angle mode, and it also receives the getOrientation
     * output.
     */
    private float[] orientationAngles = null;


    public SensorHandler(Activity activity, EgretNativeAndroid nativeAndroid) {
        super(nativeAndroid);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Readings the system marks as unreliable are dropped before any forwarding or
            // caching.
            if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE)
                return;
            int type = event.sensor.getType();
            if (orientationAngles == null) {
                if (type == Sensor.TYPE_GYROSCOPE) {
                    sendGyroscopeData(event.values);
                } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                    sendMagneticFieldData(event.values);
                } else if (type == Sensor.TYPE_ACCELEROMETER) {
                    sendAccelerometerData(event.values);
                } else if (type == Sensor.TYPE_ORIENTATION) {
                    sendOrientationData(event.values);
                }
            } else {
                // Rotation-angle mode keeps only the latest magnetometer and accelerometer arrays;
                // gyroscope and orientation events reach this branch and are not used.
                if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                    geomagneticValues = event.values;
                } else if (type == Sensor.TYPE_ACCELEROMETER) {
                    gravityValues = event.values;
                }

                // Nothing is sent until both sensors have reported at least once. After that,
                // every new event from either sensor recomputes the angles using the other
                // sensor's cached values.
                if (geomagneticValues != null && gravityValues != null) {
                    SensorManager.getRotationMatrix(rotationMatrix, null, gravityValues, geomagneticValues);
                    SensorManager.getOrientation(rotationMatrix, orientationAngles);
                    // 弧度转角度：[0] 磁北方位角，[1] 倾斜角，[2] 旋转角
                    double azimuthAngle = Math.toDegrees(orientationAngles[0]);
                    double pitchAngle = Math.toDegrees(orientationAngles[1]);
                    double rollAngle = Math.toDegrees(orientationAngles[2]);
                    // Values go to JavaScript in the order pitch, roll, azimuth, not in
                    // getOrientation's order of azimuth, pitch, roll. For example, outputs of 0,
                    // -0.5 and 1.0 radians are sent as about -28.6, 57.3 and 0 degrees.
                    double[] values = {pitchAngle, rollAngle, azimuthAngle};
                    sendRotationAngleData(values);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private Sensor gyroscope;

    /**
     * Calling stop first means a repeated start does not leave the previous sensor object
     * registered. The gyroscope uses the faster game delay; the other sensors use the normal
     * delay.
     */
    public void startGyroscope() {
        stopGyroscope();
        if (sensorManager != null) {
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Does nothing if start was never called, because the gyroscope field is still null.
     */
    public void stopGyroscope() {
        if (sensorManager != null && gyroscope != null)
            sensorManager.unregisterListener(sensorListener, gyroscope);
    }

    private Sensor magneticField;

    public void startMagneticField() {
        stopMagneticField();
        if (sensorManager != null) {
            magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorListener, magneticField, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stopMagneticField() {
        if (sensorManager != null && magneticField != null)
            sensorManager.unregisterListener(sensorListener, magneticField);
    }

    private Sensor accelerometer;

    public void startAccelerometer() {
        stopAccelerometer();
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stopAccelerometer() {
        if (sensorManager != null && accelerometer != null)
            sensorManager.unregisterListener(sensorListener, accelerometer);
    }

    private Sensor orientationSensor;

    public void startOrientation() {
        stopOrientation();
        if (sensorManager != null) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stopOrientation() {
        if (sensorManager != null && orientationSensor != null)
            sensorManager.unregisterListener(sensorListener, orientationSensor);
    }

    /**
     * Creating orientationAngles before registering puts the listener into fused mode before the
     * first event arrives. This mode shares the magneticField and accelerometer fields with the
     * single-sensor start methods, so those stop methods also end this mode's inputs.
     */
    public void startRotationAngle() {
        stopRotationAngle();
        orientationAngles = new float[3];
        if (sensorManager != null) {
            magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorListener, magneticField, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Clearing orientationAngles first returns the listener to raw forwarding, so any event
     * delivered after this point is sent as raw data instead of writing into a null array.
     */
    public void stopRotationAngle() {
        orientationAngles = null;
        if (sensorManager != null && magneticField != null)
            sensorManager.unregisterListener(sensorListener, magneticField);
        if (sensorManager != null && accelerometer != null)
            sensorManager.unregisterListener(sensorListener, accelerometer);
    }

    public void vibrateShort() {
        // Waits 10 ms, vibrates for 500 ms and, with repeat index -1, plays only once.
        long[] pattern = {10, 500};
        vibrator.vibrate(pattern, -1);
    }

    public void vibratePattern() {
        // Repeat index 0 loops the whole pattern (off 10, on 500, off 1000, on 500, off 1000 ms)
        // until cancelVibrate is called.
        long[] pattern = {10, 500, 1000, 500, 1000};
        vibrator.vibrate(pattern, 0);
    }

    public void volumeUp() {
        // FLAG_SHOW_UI makes the system volume panel appear along with the change.
        audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void volumeDown() {
        audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    public void cancelVibrate() {
        vibrator.cancel();
    }


    /**
     * Raw sensor arrays are passed unchanged and become JSON number arrays when serialized; the
     * state string tells the JavaScript side which sensor produced them.
     */
    public void sendGyroscopeData(@NonNull Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", "sensor_gyro_back");
        map.put("data", data);
        trySendToJs(map);
    }

    public void sendMagneticFieldData(@NonNull Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", "sensor_magnetic_field_back");
        map.put("data", data);
        trySendToJs(map);
    }

    public void sendAccelerometerData(@NonNull Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", "sensor_accelerometer_back");
        map.put("data", data);
        trySendToJs(map);
    }

    public void sendOrientationData(@NonNull Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", "sensor_orientation_back");
        map.put("data", data);
        trySendToJs(map);
    }

    public void sendRotationAngleData(@NonNull Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", "sensor_rotation_angle_back");
        map.put("data", data);
        trySendToJs(map);
    }
    /**
     * Serializes before the null check, so the payload is logged even when no runtime is attached.
     * With a runtime present, any exception from the external call is caught, so a failed send
     * does not propagate into the sensor callback.
     */
    public void trySendToJs(@NonNull Object payload) {
        String js = GsonUtil.bean2Json(payload);
        if (nativeAndroid == null) {
            LOG.d(TAG, "nativeAndroid为空:" + js);
        } else {
            LOG.e(TAG, "sendToJS:" + js);
            try {
                nativeAndroid.callExternalInterface("sendToJS", js);
            } catch (Exception e) {
            }
        }
    }
}
