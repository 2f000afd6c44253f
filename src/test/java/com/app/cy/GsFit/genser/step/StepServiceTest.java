/*
 * Checks that the step service counts only the steps taken since it started and skips those taken
 * while it is paused. A stored total of "350" must read "0" once the service is set up. Cumulative
 * step-counter readings are then fed through the shadow sensor manager around an
 * onPause/onContinue pair, and the stored string must end at "15".
 */
package com.app.cy.GsFit.genser.step;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    @Test
    public void countsThisSessionsStepsOnlyWhileRunning() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = app.getSharedPreferences("relevant_data", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the old total is already stored when the service
        // starts and the reset to "0" can be seen.
        sp.edit().putString("steps", "350").commit();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensorManager).addSensor(counter);

        StepService service = Robolectric.setupService(StepService.class);
        assertEquals("0", sp.getString("steps", null));
        count(sensorManager, counter, 1000);
        count(sensorManager, counter, 1010);
        service.onPause();
        // The 20 steps from 1010 to 1030 arrive during the pause. 1000→1010 gives 10 and 1030→1035
        // gives 5, so the expected total is 15.
        count(sensorManager, counter, 1030);
        service.onContinue();
        count(sensorManager, counter, 1035);

        assertEquals("15", sp.getString("steps", null));
    }

    /**
     * Delivers one TYPE_STEP_COUNTER event whose value is the running count, which is how the
     * platform step counter reports steps.
     */
    private static void count(SensorManager sensorManager, Sensor counter, float total) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).setTimestamp(1).build());
    }
}
