/*
 * Exposes the phone's built-in sensors as a MedicalDevice and fans platform sensor events out to
 * registered MedicalEventListeners. The constructor builds a list with one wrapper per sensor
 * type. Clients receive that list through getAllSensorsList, then call registerListenerToSensor,
 * which records the listener in a map and registers this object with the SensorManager.
 * onSensorChanged maps each event back to a map key by sensor name and forwards it. The map and
 * the sensor list are static, so every instance shares them.
 */
package it.zenvarix.sh2.virtualizzatore.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import it.zenvarix.sh2.virtualizzatore.DeviceType;
import it.zenvarix.sh2.virtualizzatore.MedicalDevice;
import it.zenvarix.sh2.virtualizzatore.MedicalEventListener;
import it.zenvarix.sh2.virtualizzatore.MedicalSensor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SmartphoneDevice extends MedicalDevice implements SensorEventListener{
	private String smartphoneModel;
	private SensorManager mSensorManager;	
	private LinkedList<MedicalEventListener> listenerListOfSensors;
	/**
	 * Static fields, so every new instance resets the sensor list shared with earlier ones; the
	 * listener map is created only once.
	 */
	private static HashMap<MedicalSensor, LinkedList<MedicalEventListener>> listenersForSensors;
	private static LinkedList<MedicalSensor> sensorsList;
	
	public SmartphoneDevice(Context c) {
		this.mSensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
		this.smartphoneModel = Build.MODEL;
		sensorsList= new LinkedList<MedicalSensor>();
		listenerListOfSensors= new LinkedList<MedicalEventListener>();
		if (listenersForSensors == null) {
			listenersForSensors=new HashMap<MedicalSensor, LinkedList<MedicalEventListener>>();
		}

		// getSensorNumber("ALL") returns -1, the value of Sensor.TYPE_ALL, so the manager returns
		// every sensor on the device.
		List<Sensor> listaSensori = mSensorManager.getSensorList(AndroidSensor.getSensorNumber("ALL"));
		sensorsList = AndroidSensor.makeMedicalSensorList(listaSensori);
    }

	@Override
	public String getDeviceName() {
		return this.smartphoneModel;
	}

	@Override
	public void getAllSensorsList(Context ctx, MedicalEventListener listener) {
		this.listenerListOfSensors.add(listener);
		// The callback runs at once with the shared list, which holds the sensors found by the
		// most recently constructed instance.
		listener.onListSensorsChanged(sensorsList, DeviceType.SMARTPHONE_DEVICE, this);
	}

    public void registerListenerToSensor (MedicalEventListener listener, MedicalSensor selectedSensor){
		if(!this.listenersForSensors.containsKey(selectedSensor)) { //--- first listener for this sensor
			LinkedList<MedicalEventListener> newList=new LinkedList<MedicalEventListener>();
			newList.add(listener);
			this.listenersForSensors.put(selectedSensor, newList);
		} else {
			this.listenersForSensors.get(selectedSensor).add(listener);
		}
        // Registration goes through the default sensor for the type string, so it uses the
        // platform default for that type and not necessarily the wrapped Sensor object.
        this.mSensorManager.registerListener(this, 
    			 mSensorManager.getDefaultSensor(AndroidSensor.getSensorNumber(selectedSensor.getType())),    //--- selected sensor 
    			 SensorManager.SENSOR_DELAY_NORMAL);
	}
    
    public void unregisterListenerFromSensor (MedicalEventListener listener, MedicalSensor selectedSensor){
    	// Does nothing unless this exact listener is registered for the sensor. The platform
    	// listener is dropped only when the last listener leaves, and the empty list remains in
    	// the map.
    	if (this.listenersForSensors.containsKey(selectedSensor) && this.listenersForSensors.get(selectedSensor).contains(listener)) {
    		LinkedList<MedicalEventListener> list = this.listenersForSensors.get(selectedSensor);
    		list.remove(listener);
    		if (list.isEmpty()) {
    			// The cast requires selectedSensor to be an AndroidSensor; any other MedicalSensor
    			// throws ClassCastException here.
    			this.mSensorManager.unregisterListener(this, ((AndroidSensor)selectedSensor).getSensor());
    		}
    	}
    }
    
    public void unregisterAll(Context ctx){
    	 // Clears the static map, which removes listeners added through every instance, and then
    	 // unregisters this object from all sensors.
    	 this.listenersForSensors.clear();
     	 mSensorManager.unregisterListener(this);
    }


	@Override
	public void onSensorChanged(SensorEvent event) {
		AndroidSensor sensoreScatenante = new AndroidSensor(event.sensor);
		// Each event builds a new wrapper that is not the stored key, so the key is found by
		// matching the sensor name; when no key has that name the lookup yields null and the event
		// is dropped.
		LinkedList<MedicalEventListener> listOfListenersForSensor = this.listenersForSensors.get(this.getSensorKey(sensoreScatenante.getName()));

		if (listOfListenersForSensor != null ) {
			AndroidEvent singleEvent = new AndroidEvent(sensoreScatenante, event);
			for (MedicalEventListener listener : listOfListenersForSensor) {
				listener.onDataChanged(DeviceType.SMARTPHONE_DEVICE, singleEvent);
			}
        }
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { }
	
	/**
	 * Linear scan over the registered keys that returns the first whose name equals sensorName, or
	 * null when none matches.
	 */
	protected MedicalSensor getSensorKey(String sensorName){
        Set<MedicalSensor> set = this.listenersForSensors.keySet();
		MedicalSensor key;
		for (Iterator<MedicalSensor> keyIterator = set.iterator(); keyIterator.hasNext();) {
			key = keyIterator.next();
			if (key.getName().equals(sensorName)) {
				return key;
			}
		}
        return null;
    }

	@Override
	public boolean hasSensor(String sensorType) {
		// Compares type-name strings such as "TYPE_GYROSCOPE"; the cast holds because the
		// constructor fills the list only with AndroidSensor wrappers.
		for(MedicalSensor s : this.sensorsList) {
			if (sensorType.equals(((AndroidSensor)s).getType())) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public AndroidSensor getSensor(String sensorType) {
		for(MedicalSensor s : this.sensorsList) {
			if (sensorType.equals(((AndroidSensor)s).getType())) {
				return (AndroidSensor) s;
			}
		}
		return null;
	}
}
