/*
 * Provides Robolectric fixtures shared by the sensor tests: a phone with an accelerometer and a
 * step detector, two heart rate bands that a scan reports, and a bound Bluetooth LE service.
 * Helpers connect a band's GATT server and push heart rate notifications to it. The screen test
 * scans for bands, picks one and opens the sensor list. It checks that band and phone values reach
 * a row once that row is tapped, and that an unregistered listener hears nothing. Callbacks are
 * queued on the main looper, so each step that triggers them is followed by idle().
 */
package it.zenvarix.sh2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import it.zenvarix.sh2.virtualizzatore.DeviceType;
import it.zenvarix.sh2.virtualizzatore.MedicalDevice;
import it.zenvarix.sh2.virtualizzatore.MedicalEventListener;
import it.zenvarix.sh2.virtualizzatore.MedicalSensor;
import it.zenvarix.sh2.virtualizzatore.MedicalSensorEvent;
import it.zenvarix.sh2.virtualizzatore.SensorManager;
import it.zenvarix.sh2.virtualizzatore.btle.BluetoothLeService;

/** The sensor app and the band, on Robolectric's sensors and Bluetooth. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SensorAppTest.RadioInRange.class)
public class SensorAppTest {

    /** A radio that reports the devices in range while a scan runs. */
    @Implements(BluetoothAdapter.class)
    public static class RadioInRange extends ShadowBluetoothAdapter {
        /**
         * Bands reported by each scan. The list is static and so shared by every test;
         * phoneAndBandsInRange clears and refills it.
         */
        public static final List<BluetoothDevice> inRange = new ArrayList<>();

        /**
         * Reports every band to the callback with a −60 dBm signal and an empty scan record before
         * handing over to the parent shadow, so the results arrive during the start call itself.
         */
        @Implementation
        protected boolean startLeScan(UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback) {
            for (BluetoothDevice device : inRange)
                callback.onLeScan(device, -60, new byte[0]);
            return super.startLeScan(serviceUuids, callback);
        }
    }

    /**
     * Standard Bluetooth heart rate service and heart rate measurement UUIDs. They are used both
     * to build the band's service and to find the characteristic when a rate is sent.
     */
    static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    static final UUID HEART_RATE = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    Application app;
    ShadowSensorManager phoneSensors;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        phoneSensors = phoneAndBandsInRange();
    }

    /** A phone with an accelerometer and a step detector, and two bands in range. */
    public static ShadowSensorManager phoneAndBandsInRange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager phoneSensors = shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        phoneSensors.addSensor(sensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer"));
        phoneSensors.addSensor(sensor(Sensor.TYPE_STEP_DETECTOR, "Step detector"));
        // Clearing first keeps the list at exactly two bands when this runs more than once in a
        // process.
        RadioInRange.inRange.clear();
        RadioInRange.inRange.add(band("Fascia HR", "00:11:22:33:44:55"));
        RadioInRange.inRange.add(band("Fascia B", "00:11:22:33:44:66"));
        // Creating the service and registering its binder lets the app's bindService call for
        // BluetoothLeService receive this instance.
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        return phoneSensors;
    }

    static Sensor sensor(int type, String name) {
        // The name is set through the shadow because the sensor is created by Robolectric.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        return sensor;
    }

    static BluetoothDevice band(String name, String address) {
        // The adapter returns a device for the address, and its name is then set through the
        // shadow.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        return device;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The band's GATT server: it connects, shows its heart rate service and sends a rate. */
    public static BluetoothGatt connectBand(BluetoothDevice device) {
        // Idling first runs the app's pending connect, so the device has a GATT object. get(0)
        // throws if nothing has connected yet.
        idle();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service offers one heart rate characteristic that can notify. It is made
        // discoverable before the connected state is simulated.
        BluetoothGattService service = new BluetoothGattService(HEART_RATE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(HEART_RATE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        return gatt;
    }

    public static void sendHeartRate(BluetoothGatt gatt, int rate) {
        // This works only after connectBand has added the service. The value is a zero flags byte
        // followed by the rate in one byte, so rates above 255 do not fit.
        BluetoothGattCharacteristic characteristic = gatt.getService(HEART_RATE_SERVICE).getCharacteristic(HEART_RATE);
        characteristic.setValue(new byte[] {0, (byte) rate});
        // The notification is delivered by calling the app's GATT callback directly, then idling
        // so any work it posts runs.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
        idle();
    }

    /**
     * Renders every adapter row. Rows with name and value views appear as name=value, and other
     * rows are read as a single TextView. Each row ends with ';', as in TYPE_HEART_RATE=--;.
     */
    static String rows(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.sensor_name);
            TextView value = row.findViewById(R.id.sensor_value);
            shown.append(name != null ? name.getText() + "=" + value.getText() : ((TextView) row).getText()).append(';');
        }
        return shown.toString();
    }

    public static void tapRow(ListView list, String startingWith) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(startingWith)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        throw new AssertionError(startingWith + " is not listed");
    }

    @Test
    public void scanListsTheBandsAndTheSensorScreenShowsLiveValuesAndSteps() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.startScan).performClick();
        ListView found = home.findViewById(R.id.lwDeviceBT);
        assertEquals(2, found.getAdapter().getCount());
        assertTrue(rows(found), rows(found).contains("Fascia HR;"));

        // Picking the band and then connecting must open the sensor screen with the band's name as
        // an extra.
        tapRow(found, "Fascia HR");
        home.findViewById(R.id.connectDevice).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SensoriDisponibili.class.getName(), opened.getComponent().getClassName());
        assertEquals("Fascia HR", opened.getStringExtra("DEVICE_NAME"));

        SensoriDisponibili sensors = Robolectric.buildActivity(SensoriDisponibili.class, opened).setup().get();
        ListView phone = sensors.findViewById(R.id.sensoriSmartphone);
        assertTrue(rows(phone), rows(phone).contains("TYPE_ACCELEROMETER=--;"));
        BluetoothGatt gatt = connectBand(RadioInRange.inRange.get(0));
        ListView band = sensors.findViewById(R.id.sensoriFascia);
        // Before any data arrives, the band's only sensor shows -- as its value.
        assertEquals("TYPE_HEART_RATE=--;", rows(band));

        // Tapping the row subscribes it, so the next rate, 72, appears as 72.0.
        tapRow(band, "TYPE_HEART_RATE");
        sendHeartRate(gatt, 72);
        assertEquals("TYPE_HEART_RATE=72.0;", rows(band));

        tapRow(phone, "TYPE_ACCELEROMETER");
        Sensor accelerometer = ((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The first sample sits near gravity, then readings swing between 25 and −5 on one axis.
        // The row shows the last sample, 25.0, and the step count must be a positive integer with
        // no leading zero.
        float[][] walk = {{9.8f, 0, 0}, {25, 0, 0}, {-5, 0, 0}, {25, 0, 0}, {-5, 0, 0}, {25, 0, 0}, {-5, 0, 0}, {25, 0, 0}};
        for (float[] sample : walk)
            phoneSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(sample).setTimestamp(System.nanoTime()).build());
        assertTrue(rows(phone), rows(phone).contains("TYPE_ACCELEROMETER=25.0;"));
        assertTrue(((TextView) sensors.findViewById(R.id.step)).getText().toString().matches("[1-9]\\d*"));

        // a listener that is not a screen comes off the band's sensor as well
        List<MedicalSensorEvent> heard = new ArrayList<>();
        MedicalEventListener plain = new MedicalEventListener() {
            public void onListSensorsChanged(LinkedList<MedicalSensor> medicalSensors, DeviceType type, MedicalDevice device) { }
            public void onDataChanged(DeviceType type, MedicalSensorEvent event) {
                heard.add(event);
            }
        };
        SensorManager manager = SensorManager.getInstance(app);
        manager.registerListenerToSensor(app, plain, "TYPE_HEART_RATE", DeviceType.BTLE_DEVICE, "Fascia HR");
        manager.unregisterListenerFromSensor(app, plain, "TYPE_HEART_RATE", DeviceType.BTLE_DEVICE, "Fascia HR");
        // The rate sent after the unregister, 75, must not be delivered to this listener.
        sendHeartRate(gatt, 75);
        assertTrue(heard.isEmpty());
    }
}
