/*
 * Runs the activity monitor against Robolectric's GPS, step detector and a simulated heart rate
 * band, and checks the values it reports to its listener and keeps in its history. The first test
 * takes a run through start, pause, resume and close. It feeds fixes and sensor events in that
 * order and idles the main looper so that queued callbacks are delivered. The second test checks
 * that with GPS off the monitor asks the user to turn it on.
 */
package it.zenvarix.sh2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import it.zenvarix.sh2.virtualizzatore.activitiesmonitoring.ActivitiesMonitoring;

/** Recording a run: GPS fixes, steps and a band's heart rate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SensorAppTest.RadioInRange.class)
public class ActivitiesMonitoringTest {

    /**
     * Builds a fix at the given latitude with a fixed longitude and 5 m accuracy. Each call first
     * advances the clock 2 s, so successive fixes get later, distinct wall and elapsed times. A
     * latitude step of 0.0009° is about 100 m.
     */
    public static Location fix(double latitude, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(14.25);
        location.setAccuracy(5);
        location.setSpeed(speed);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void aRunCountsDistanceSpeedStepsAndHeartRateWhileRunningAndKeepsItsHistory() throws Exception {
        ShadowSensorManager phoneSensors = SensorAppTest.phoneAndBandsInRange();
        Context app = RuntimeEnvironment.getApplication();
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Sensor stepDetector = ((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);

        ActivitiesMonitoring run = ActivitiesMonitoring.getInstance(app, true);
        Map<Integer, Double> shown = new HashMap<>();
        // The listener keeps only the latest value of each type, and that is what the assertions
        // read.
        run.setMonitoringEventListener((value, type) -> shown.put(type, value), ActivitiesMonitoring.TYPE_ALL);
        SensorAppTest.idle();
        run.startMonitoring();
        // Three step-detector events of value 1 give a step count of 3.
        for (int i = 0; i < 3; i++)
            phoneSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepDetector)
                    .setValues(new float[] {1}).setTimestamp(i).build());
        gps.simulateLocation(fix(40.8500, 0));
        // The two fixes differ by 0.0009° of latitude, about 100 m; the speed shown is the second
        // fix's 3.5 m/s.
        gps.simulateLocation(fix(40.8509, 3.5f));
        SensorAppTest.idle();
        assertEquals(3.0, shown.get(ActivitiesMonitoring.TYPE_STEP), 0);
        assertEquals(100, shown.get(ActivitiesMonitoring.TYPE_DISTANCE), 1);
        assertEquals(3.5, shown.get(ActivitiesMonitoring.TYPE_SPEED), 1e-6);

        assertTrue(run.activateBluetooth().contains("Fascia HR"));
        run.setBluetoothConnection("Fascia HR");
        SensorAppTest.sendHeartRate(SensorAppTest.connectBand(SensorAppTest.RadioInRange.inRange.get(0)), 95);
        assertEquals(95, shown.get(ActivitiesMonitoring.TYPE_HEART_RATE), 0);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(40));
        run.pauseMonitoring();
        // This fix, sent during the pause, is 0.0091° away, about 1 km. The distance still stays
        // near 100 m, so paused fixes are not added.
        gps.simulateLocation(fix(40.8600, 3));
        SensorAppTest.idle();
        assertEquals(100, run.getMonitoringValues()[ActivitiesMonitoring.TYPE_DISTANCE], 1);
        HashMap<Long, Float[]> history = run.getStoredValues();
        assertEquals(2, history.size());
        // The entry with the largest key holds the values at the pause: three steps and about 100
        // m.
        Float[] atPause = history.get(java.util.Collections.max(history.keySet()));
        assertEquals(3, atPause[ActivitiesMonitoring.TYPE_STEP], 0);
        assertEquals(100, atPause[ActivitiesMonitoring.TYPE_DISTANCE], 1);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        run.startMonitoring();
        // After resuming, a fix 0.0009° from the one received in the pause adds about 100 m, for
        // 200 in all. Measuring from 40.8509 instead would have added about 1.1 km.
        gps.simulateLocation(fix(40.8609, 3));
        SensorAppTest.idle();
        assertEquals(200, shown.get(ActivitiesMonitoring.TYPE_DISTANCE), 1);

        run.closeMonitoring();
        assertNull(run.getMonitoringValues());
        // Closing clears the values and leaves no location listener registered.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withTheGpsOffItAsksToTurnItOn() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitiesMonitoring run = ActivitiesMonitoring.getInstance(app, false);
        // With the provider disabled, the monitor shows a dialog whose positive button opens the
        // location settings screen.
        run.activateGps(screen);
        SensorAppTest.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SensorAppTest.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        run.closeMonitoring();
    }
}
