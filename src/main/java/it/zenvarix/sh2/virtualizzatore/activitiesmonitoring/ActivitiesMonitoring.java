/*
 * Service that collects step, distance, heart-rate and speed readings into one shared float array
 * and pushes each change to listeners registered per measurement type. Steps and step-based
 * distance come from StepCounter callbacks, GPS distance and speed come from fused location
 * updates through GoogleApiClient, and heart rate comes from Bluetooth LE sensor events routed
 * through SensorManager. One static instance is built by getInstance, whose constructor connects
 * the API client; onConnected then requests location updates. Readings change the array only while
 * monitoringIsStarted is true, which startMonitoring and pauseMonitoring toggle. The Bluetooth
 * path needs activateBluetooth, then setBluetoothConnection per device, after which
 * onListSensorsChanged subscribes to heart rate.
 */
package it.zenvarix.sh2.virtualizzatore.activitiesmonitoring;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import it.zenvarix.sh2.ui.GpsAlertDialogFragment;
import it.zenvarix.sh2.virtualizzatore.DeviceType;
import it.zenvarix.sh2.virtualizzatore.MedicalDevice;
import it.zenvarix.sh2.virtualizzatore.MedicalEventListener;
import it.zenvarix.sh2.virtualizzatore.MedicalSensor;
import it.zenvarix.sh2.virtualizzatore.MedicalSensorEvent;
import it.zenvarix.sh2.virtualizzatore.SensorManager;
import it.zenvarix.sh2.virtualizzatore.stepcounter.StepCounter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Manager of activities monitoring
 */
public class ActivitiesMonitoring extends Service implements GoogleApiClient.ConnectionCallbacks, StepCounter.StepCountListener, GoogleApiClient.OnConnectionFailedListener, LocationListener, StepCounter.StepBasedDistanceListener, MedicalEventListener {

    /**
     * Created only when the instance is built with saveHistory true; otherwise it stays null and
     * start, pause and close skip the history calls.
     */
    private MonitoringValuesHistory historyValues;

    /**
     * The TYPE_ values double as indices into monitoringValues and as keys of monitoringListeners;
     * TYPE_ALL (-1) is only a selector meaning every key when adding or removing listeners, and
     * N_MEASUREMENT matches the five indices 0 to 4.
     */
    public final static int TYPE_STEP=0, TYPE_DISTANCE=1, TYPE_HEART_RATE=2, TYPE_CALORIES_BURN=3,TYPE_SPEED=4,TYPE_ALL=-1;
    public static final int N_MEASUREMENT=5;
    public static final int MALE=0, FEMALE=1;
    private Float[] monitoringValues = new Float[N_MEASUREMENT];

    /**
     * Each type maps to a HashSet, so registering the same listener twice for one type keeps a
     * single entry and it is notified once.
     */
    private HashMap<Integer,Set<MonitoringEventListener>> monitoringListeners;
    private boolean historyIsStarted=false, monitoringIsStarted = false, monitoringIsPaused = false;
    /**
     * pausedTime accumulates milliseconds spent paused, and endMonitoringTime is overwritten at
     * each pause, so getDurationTime measures up to the latest pause.
     */
    private long pausedTime=0, startMonitoringTime, endMonitoringTime;

    private SensorManager mySensorManager;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    LocationManager mlocationManager;
    Location precLocation;
    private Context mContext;
    private Profile userProfile;
    private static ActivitiesMonitoring myActivitiesMonitoring;
    private StepCounter sc;
    List<String> listOfConnectedBtDevice;
    private final static int GPS_INTERVAL = 2;
    public final static int BTLE_TIME_SEARCH = 2000;
    boolean gpsIsEnabled=false;

    /**
     * ctx and saveHistory only matter on the first call, or the first after closeMonitoring clears
     * the instance; later calls return the existing object unchanged.
     */
    public static ActivitiesMonitoring getInstance(Context ctx, boolean saveHistory){

        if ( myActivitiesMonitoring == null ){

            myActivitiesMonitoring = new ActivitiesMonitoring(ctx, saveHistory );
        }
        return myActivitiesMonitoring;
    }

    private ActivitiesMonitoring(Context ctx, boolean saveHistory){

        mContext=ctx;
        monitoringListeners = new HashMap<Integer, Set<MonitoringEventListener>>( );
        mySensorManager=SensorManager.getInstance(ctx);
        monitoringListeners.put(TYPE_STEP, new HashSet<MonitoringEventListener>());
        monitoringListeners.put(TYPE_HEART_RATE, new HashSet<MonitoringEventListener>());
        monitoringListeners.put(TYPE_DISTANCE, new HashSet<MonitoringEventListener>());
        monitoringListeners.put(TYPE_CALORIES_BURN, new HashSet<MonitoringEventListener>());
        monitoringListeners.put(TYPE_SPEED, new HashSet<MonitoringEventListener>());

        for(int i=0; i < N_MEASUREMENT; i++){
            monitoringValues[i]=(float)0;
        }
        if(saveHistory){
            historyValues = new MonitoringValuesHistory(mContext, this);
        }
        // Connecting here means location fixes start arriving before startMonitoring; until then
        // they only refresh precLocation.
        apiClientConnect();

    }

    /* ********************************************************
     *       GESTIONE AVVIO STOP MONITORAGGIO ATTIVITA'
     ****************************************************** */

    public void startMonitoring(){

        // First start records the start time and begins step counting; a call while already
        // running and not paused does nothing.
        if(!monitoringIsStarted() && !monitoringIsPaused) {
            startMonitoringTime = System.currentTimeMillis();
            sc = StepCounter.getInstance(mContext.getApplicationContext());
            sc.setStepListener(this);
            sc.startCount();
            if(historyValues !=null)
                historyValues.startStoricoValori();
            historyIsStarted = historyValues != null;
            monitoringIsStarted=true;
        }else if(monitoringIsPaused){
            // On resume the pause length is added, e.g. paused at 10000 ms and resumed at 16000 ms
            // adds 6000 to pausedTime.
            pausedTime +=  (System.currentTimeMillis()-endMonitoringTime);
            monitoringIsStarted=true;
            monitoringIsPaused=false;
            if(historyValues !=null)
                historyValues.startStoricoValori();
            historyIsStarted = historyValues != null;
        }
    }

    public void pauseMonitoring(){
        // Only a running, unpaused session can be paused; the pause time stamp feeds both the
        // resume arithmetic and the duration.
        if(monitoringIsStarted() && !monitoringIsPaused()) {
            endMonitoringTime=System.currentTimeMillis();
            monitoringIsStarted=false;
            monitoringIsPaused=true;
            if(historyValues !=null)
                historyValues.pauseStoricoValori();
            historyIsStarted=false;
        }
    }

    public void closeMonitoring(){

        if(historyIsStarted)
            historyValues.pauseStoricoValori();

        // Listeners are removed for every device name added by setBluetoothConnection before the
        // step counter and location sources are stopped.
        if(listOfConnectedBtDevice!=null && !listOfConnectedBtDevice.isEmpty()) {
            for (String deviceName:listOfConnectedBtDevice) {
                Log.i("heartRate","Cancello i listener");

                mySensorManager.unregisterAll(mContext, DeviceType.BTLE_DEVICE, deviceName);
          }
        }

        if(sc!=null)
            sc.stopCount();

        // Location updates are removed only while the client is connected; the client is
        // disconnected in either case.
        if(mGoogleApiClient!=null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        if(mGoogleApiClient!=null) {
            mGoogleApiClient.disconnect();
        }

		mContext=null;
		precLocation=null;
		monitoringValues=null;
		monitoringIsStarted=false;
		historyValues=null;
		// Clearing the static reference makes the next getInstance build a fresh instance with
		// zeroed values and new listener sets.
		myActivitiesMonitoring=null;
	}


    /* ********************************************************
     *       IMPLEMENTAZIONE DELLA GESTIONE DEI LISTENER
     ****************************************************** */

    public void setMonitoringEventListener(MonitoringEventListener listener, int measure_Type){
        if(measure_Type!=TYPE_ALL) {
            monitoringListeners.get(measure_Type).add(listener);
        }else{
            Set<Integer> typeKey= monitoringListeners.keySet();
            for(Integer type:typeKey){
                monitoringListeners.get(type).add(listener);
            }
        }
    }

    public void deleteMonitoringEventListener(MonitoringEventListener listener, int measure_Type){
        if(measure_Type!=TYPE_ALL)
            monitoringListeners.get(measure_Type).remove(listener);
        else{
            Set<Integer> typeKey= monitoringListeners.keySet();
            for(Integer type:typeKey){
                monitoringListeners.get(type).remove(listener);
            }
        }
    }



    @Override
    public void onStepCountChanged(int numPassi) {
        if(monitoringIsStarted()) {
            // The count is stored as reported, not added, so this slot holds whatever total
            // StepCounter delivers.
            monitoringValues[TYPE_STEP] = (float) numPassi;
            myNotify(TYPE_STEP);
        }
    }

    private synchronized void buildGoogleApiClient() {

        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // Updates are asked for every GPS_INTERVAL seconds (2000 ms) but may arrive as often as
        // every 1000 ms.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(GPS_INTERVAL * 1000)        // 2 seconds, in milliseconds
                .setFastestInterval(1 * 1000); // 1 second, in milliseconds
    }

    private void apiClientConnect(){
        buildGoogleApiClient();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    public Set<String> activateBluetooth(){
        // The connected-device list is reset on each scan; the returned set is null when Bluetooth
        // LE is unavailable or no device was found.
        listOfConnectedBtDevice = new LinkedList<String>();
        return mySensorManager.searchBtLeAvailableDevices(mContext,BTLE_TIME_SEARCH);
    }

    public void setBluetoothConnection(String deviceConnection){
        // The connection result is ignored, so the name is added even if connecting failed;
        // activateBluetooth must run first or the list is null.
        mySensorManager.getConnectionToDevice(mContext, DeviceType.BTLE_DEVICE, deviceConnection );
        listOfConnectedBtDevice.add(deviceConnection);

        // The device answers asynchronously through onListSensorsChanged, which performs the
        // heart-rate registration.
        mySensorManager.getSensorsFromDevice(mContext, this, DeviceType.BTLE_DEVICE, deviceConnection);

    }


    @Override
    public void onLocationChanged(Location newLocation) {
        // Only fixes with accuracy under 7 meters are used; the first accepted fix just seeds
        // precLocation, and each later one adds its straight-line distance, e.g. two fixes 5 m
        // apart add 5.
        if(newLocation.getAccuracy()<7) {
            if (precLocation != null && monitoringIsStarted()) {
                    monitoringValues[TYPE_DISTANCE] += newLocation.distanceTo(precLocation);
                    monitoringValues[TYPE_SPEED]=newLocation.getSpeed();
                    myNotify(TYPE_SPEED);
                    myNotify(TYPE_DISTANCE);
            }
            precLocation = newLocation;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each listener of the given type receives the current value widened from float to double.
     */
    private void myNotify(int measure_type){
        Set<MonitoringEventListener> listenersList = monitoringListeners.get(measure_type);
        for (MonitoringEventListener listener:listenersList) {
            listener.onMonitoringDataChanged(monitoringValues[measure_type], measure_type);
        }
    }

    @Override
    public void onStepBasedDistanceChanged(float meters) {
        if(monitoringIsStarted()) {
            // This overwrites the distance slot with the step-based total, while onLocationChanged
            // adds GPS increments to the same slot, so the value reflects whichever source
            // reported last.
            monitoringValues[TYPE_DISTANCE] = (float) meters;
            myNotify(TYPE_DISTANCE);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public boolean monitoringIsStarted(){
        return monitoringIsStarted;
    }

    public void activateGps(Activity activ){
        if(!gpsIsEnabled(activ)) {
            // The dialog is shown only when the GPS provider is reported off.
            new GpsAlertDialogFragment(activ).show(activ.getFragmentManager(), "GpsDialog");
        }

    }

    public boolean gpsIsEnabled(Context activ) {
        LocationManager lm = (LocationManager)activ.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsEnabled = false;
        try {
            gpsIsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}
   return gpsIsEnabled;
    }

    public Float[] getMonitoringValues(){
        return monitoringValues;
    }

    public HashMap<Long,Float[]> getStoredValues(){
        return  historyValues.getValuesHistory();
    }

    @Override
    public void onListSensorsChanged(LinkedList<MedicalSensor> sensoriDevice, DeviceType type, MedicalDevice device) {
        // Reacts only for Bluetooth LE devices connected through setBluetoothConnection,
        // subscribing this object to their heart-rate sensor so readings arrive in onDataChanged.
        if(DeviceType.BTLE_DEVICE == type && listOfConnectedBtDevice.contains(device.getDeviceName())) {

            mySensorManager.registerListenerToSensor(mContext, this, MedicalSensor.TYPE_HEART_RATE, DeviceType.BTLE_DEVICE, device.getDeviceName());

        }
    }

    @Override
    public void onDataChanged(DeviceType type, MedicalSensorEvent myevent) {
        Log.i("heartRate", "ottengo un dato dall'heart rate");
        if(monitoringIsStarted) {
            // The first element of the event data is taken as the heart-rate reading.
            monitoringValues[TYPE_HEART_RATE]=(float) myevent.getData()[0];
            myNotify(TYPE_HEART_RATE);
        }

    }

    public class Profile{
        private int gender;
        private float height, weight;
        private int age;

        public Profile(int gender, float height, float weight, int age) {
            super();
            this.gender = gender;
            this.height = height;
            this.weight = weight;
            this.age = age;
        }
    }

    /*******
     * FUNZIONI GETTER
     ********/

    public long getStartTime(){
        return startMonitoringTime;
    }
    public long getEndTime(){
        return endMonitoringTime;
    }

    public long getDurationTime(){
            // Result in seconds, e.g. start 1000, pause 61000, resume 71000 and pause 131000 give
            // (131000 - 1000 - 10000) / 1000 = 120.
            return (endMonitoringTime - startMonitoringTime - pausedTime)/1000;
    }

    public boolean monitoringIsPaused(){
        return monitoringIsPaused;

    }

    public GoogleApiClient getGoogleApiClient(){
        return mGoogleApiClient;
    }

    public interface MonitoringEventListener{
        public void onMonitoringDataChanged(double value, int measure_type);
    }
}
