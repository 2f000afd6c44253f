/*
 * Counts steps for the current session and publishes the count as text under "steps" in the
 * "relevant_data" preferences. onCreate zeroes and saves the count, then registers this service
 * with the first sensor found among step counter, step detector and accelerometer. onSensorChanged
 * turns each event into a number of new steps, adds it unless paused, saves the count and calls
 * the registered callback. Clients bind to reach the service through StepBinder, then use
 * registerCallback, onPause and onContinue.
 */
package com.app.cy.GsFit.genser.step;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * 计步服务：用计步传感器（没有时用加速度传感器）统计本次运动的步数，
 * 以字符串写入 "relevant_data" 的 "steps"
 */
public class StepService extends Service implements SensorEventListener {

    // 加速度计步：合加速度越过上阈值再落回下阈值算一步，两步至少间隔 250 ms
    private static final float ACC_HIGH = 11.5f;
    private static final float ACC_LOW = 9.0f;
    private static final long ACC_MIN_STEP_MS = 250;

    private final StepBinder stepBinder = new StepBinder();
    private SensorManager sensorManager;
    private SharedPreferences sharedPreferences;
    private UpdateUiCallBack callBack;
    /**
     * Stays -1 when no sensor is found, and then no branch in onSensorChanged matches.
     */
    private int sensorType = -1;
    private int steps = 0;
    private boolean paused = false;
    // 计步器传感器的上一个累计值
    private float lastCounter = -1;
    /**
     * True once the magnitude has gone above ACC_HIGH, until it falls under ACC_LOW.
     */
    private boolean accAbove = false;
    /**
     * Starts at 0, so the first accelerometer step is never held back by the spacing check.
     */
    private long lastAccStep = 0;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before saveSteps below, which writes through it.
        sharedPreferences = getSharedPreferences("relevant_data", Context.MODE_PRIVATE);
        // A new session starts at 0, not at the count of the last one.
        steps = 0;
        saveSteps();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) return;
        // The sensors are tried in this order; the first one present is used and the rest are
        // ignored.
        int[] types = {Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_STEP_DETECTOR, Sensor.TYPE_ACCELEROMETER};
        for (int type : types) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorType = type;
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                break;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return stepBinder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        callBack = null;
        super.onDestroy();
    }

    public void registerCallback(UpdateUiCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Steps taken while paused are not counted.
     */
    public void onPause() {
        paused = true;
    }

    public void onContinue() {
        paused = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int newSteps = 0;
        if (sensorType == Sensor.TYPE_STEP_COUNTER) {
            // The counter is the total since boot: only its growth counts.
            float counter = event.values[0];
            // The first event only sets the baseline. For example, readings of 5000 then 5012 add
            // 12 steps. A lower reading adds nothing and becomes the new baseline.
            if (lastCounter >= 0 && counter > lastCounter) {
                newSteps = (int) (counter - lastCounter);
            }
            // Updated even while paused, so steps taken during a pause are never counted later.
            lastCounter = counter;
        } else if (sensorType == Sensor.TYPE_STEP_DETECTOR) {
            newSteps = 1;
        } else if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // At rest the magnitude sits near gravity, about 9.8, which is between the two
            // thresholds, so standing still counts nothing.
            float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
            if (!accAbove && magnitude > ACC_HIGH) {
                accAbove = true;
            } else if (accAbove && magnitude < ACC_LOW) {
                // The flag is cleared before the spacing check, so a drop within 250 ms of the
                // last step is discarded, not kept for later.
                accAbove = false;
                long now = System.currentTimeMillis();
                // For example, two drops 200 ms apart count one step, while drops 300 ms apart
                // count two.
                if (now - lastAccStep >= ACC_MIN_STEP_MS) {
                    lastAccStep = now;
                    newSteps = 1;
                }
            }
        }
        // lastCounter and lastAccStep have already moved even when paused, so a pause also shifts
        // the baseline and restarts the spacing.
        if (newSteps <= 0 || paused) return;
        steps += newSteps;
        // Saved on every counted step and before the callback, so the callback can read the new
        // value from the preferences.
        saveSteps();
        if (callBack != null) {
            callBack.updateUi();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void saveSteps() {
        sharedPreferences.edit().putString("steps", String.valueOf(steps)).apply();
    }
}
