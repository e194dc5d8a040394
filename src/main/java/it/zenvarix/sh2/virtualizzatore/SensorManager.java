package it.zenvarix.sh2.virtualizzatore;

import android.content.Context;
import android.util.Log;

import it.zenvarix.sh2.virtualizzatore.android.SmartphoneDevice;
import it.zenvarix.sh2.virtualizzatore.btle.BluetoothLeManager;
import it.zenvarix.sh2.virtualizzatore.btle.BtLeDevice;

import java.util.HashMap;
import java.util.Set;

/**
 * Class which allows to search and manage all devices connected to the smartphone via wireless
 *
 */
public class SensorManager {
    private final String DEFAULT_DEVICE_NAME="unkown_device";
	private BluetoothLeManager myBtLeManager = null;
	private HashMap<DeviceType, HashMap<String, MedicalDevice>> listOfDevices;	
	private Context ctx;
	/**
	 * One shared instance; the Context given on the first getInstance call is kept and later
	 * arguments are ignored.
	 */
	private static SensorManager mySensorManager = null;
	private SmartphoneDevice mySmartphoneDevice = null;


	/**
	 * The smartphone entry is registered here, so listOfDevices always holds SMARTPHONE_DEVICE
	 * before any lookup.
	 */
	private SensorManager(Context c){
		super();	
		listOfDevices = new HashMap<DeviceType, HashMap<String,MedicalDevice>>();
        setMySmartphoneDevice(new SmartphoneDevice(c));

		ctx = c; 
	}
	
	public static SensorManager getInstance(Context c){
		if(mySensorManager == null){
			mySensorManager = new SensorManager(c);
		}
		return mySensorManager;
	}
	/**
	 * Searches all Bluetooth LE devices paired with the smartphone
     *
     * @return A sets with all the name of divice availables
	 */
	public Set<String> searchBtLeAvailableDevices(Context ctx, long TIME_SCAN){

        // Stays null when Bluetooth LE is off or the scan finds nothing, so callers get null
        // rather than an empty set.
        Set<String> availableDevices=null;

		if(myBtLeManager == null){
			myBtLeManager = new BluetoothLeManager(ctx);
		}

		if(myBtLeManager.checkBTStatus() != true){
			//Bluetooth LE is not available => exit
			return availableDevices;
		}else{
            // Clearing the old map empties any key set returned by an earlier scan; putAll then
            // replaces the BTLE entry with the new scan's map.
            if(listOfDevices.containsKey(DeviceType.BTLE_DEVICE)) {
                //If already exists a devices list => is cleared to insert now ones
                listOfDevices.get(DeviceType.BTLE_DEVICE).clear();
            }
            //Starts the exploration
            listOfDevices.putAll(myBtLeManager.startScan(TIME_SCAN));
            // The returned set is a view of the stored map, so the next scan empties it.
            if(listOfDevices.get(DeviceType.BTLE_DEVICE)!=null && !listOfDevices.get(DeviceType.BTLE_DEVICE).isEmpty())
                availableDevices = listOfDevices.get(DeviceType.BTLE_DEVICE).keySet();
		}
		return availableDevices;

	}

    /**
     * Activates the connection with a Bluetooth Le device
     *
     * @param c
     * @param devType
     * @param deviceName
     * @return True is the connection was successful, False otherwise
     */
	public boolean getConnectionToDevice(Context c, DeviceType devType, String deviceName){
		boolean result=false;
		// Only code 1 (Bluetooth LE) connects; every other code returns false. deviceName must
		// come from a prior scan that found it.
		switch (devType.getCode()) {
		case 1:
			BtLeDevice deviceToConnect = listOfDevices.containsKey(DeviceType.BTLE_DEVICE) ? (BtLeDevice) listOfDevices.get(DeviceType.BTLE_DEVICE).get(deviceName) : null;
			if(deviceToConnect != null)
				result = deviceToConnect.getConnection(c);
		}
		return result;
	}

    /**
     * Gets the sensors list of smartphone
     *
     * @param ctx
     * @param listener
     * @param deviceType
     */
	public void getSensorsFromDevice(Context ctx, MedicalEventListener listener, DeviceType deviceType){
		// Code 0 looks the smartphone up by its own name, so the default name is never used as a
		// key.
		getSensorsFromDevice(ctx,listener, deviceType,DEFAULT_DEVICE_NAME);
	}

    /**
     * Gets the sensors list of given device
     *
     * @param ctx
     * @param listener
     * @param devType
     * @param nameDevice
     */
	public void getSensorsFromDevice(Context ctx, MedicalEventListener listener,DeviceType devType, String nameDevice){
		
		// Code 0 is the smartphone and 1 is Bluetooth LE; other codes do nothing and the listener
		// is never called.
		switch (devType.getCode()) {
		case 0:
			if(listOfDevices != null && listOfDevices.containsKey(DeviceType.SMARTPHONE_DEVICE)){
				SmartphoneDevice sensorOfSmartphone = (SmartphoneDevice) listOfDevices.get(DeviceType.SMARTPHONE_DEVICE).get(mySmartphoneDevice.getDeviceName());
				
				sensorOfSmartphone.getAllSensorsList(ctx, listener);
			}
			break;
		case 1:
			if(listOfDevices != null && listOfDevices.containsKey(DeviceType.BTLE_DEVICE)){	
				Log.i("heartRate","getSensorsList");
				BtLeDevice sensorOfDevice = (BtLeDevice) listOfDevices.get(DeviceType.BTLE_DEVICE).get(nameDevice);
				if(sensorOfDevice != null)
					sensorOfDevice.getAllSensorsList(ctx, listener);
			}
			break;
		}
	}

    /**
     * Register the listener to the sensor of smartphone
     *
     * @param ctx
     * @param listener
     * @param medicalSensorName
     * @param devType
     * @return
     */
	public boolean registerListenerToSensor(Context ctx, MedicalEventListener listener, 
			String medicalSensorName, DeviceType devType)  {
		// On code 0 the device name is not used, so this placeholder only fills the parameter.
		return registerListenerToSensor(ctx,listener, medicalSensorName, devType,"unknow_device");
	}

    /**
     * Register the listener to the sensor of device
     *
     * @param ctx
     * @param listener
     * @param medicalSensorName
     * @param devType
     * @param nameDevice
     * @return
     */
	public boolean registerListenerToSensor(Context ctx, MedicalEventListener listener, 
			String medicalSensorName, DeviceType devType, String nameDevice) {
		boolean result=false; 
		// Returns true only when the device exists and has the named sensor, and the listener was
		// registered.
		switch (devType.getCode()) {
		case 0:	
			SmartphoneDevice sensorsOfSmartphone = (SmartphoneDevice) listOfDevices.get(DeviceType.SMARTPHONE_DEVICE).get(mySmartphoneDevice.getDeviceName());
			Log.i("controllo","Mi registro al sensore: "+medicalSensorName+" smart.hasSensor()? "+sensorsOfSmartphone.hasSensor(medicalSensorName));
			if(sensorsOfSmartphone != null && sensorsOfSmartphone.hasSensor(medicalSensorName)){	
				MedicalSensor sensorSelected = sensorsOfSmartphone.getSensor(medicalSensorName);
				sensorsOfSmartphone.registerListenerToSensor(listener,sensorSelected);
				result=true;
			} 
			break;
		case 1:
			BtLeDevice sensorsOfDevice = (BtLeDevice) listOfDevices.get(DeviceType.BTLE_DEVICE).get(nameDevice);
			if(sensorsOfDevice != null && sensorsOfDevice.hasSensor(medicalSensorName)){	
				MedicalSensor sensorSelected = sensorsOfDevice.getSensor(medicalSensorName);
				sensorsOfDevice.registerListenerToSensor(ctx,listener,sensorSelected);
				result=true;
			} 
			break;
		// Codes 2 and 3 fall through to default and return false.
		case 2:
		case 3:
			
		default:
			break;
		}
		return result;
	}
	
	/********
	 * UNREGISTRAZIONE
	 ********/

    /**
     * Unregister the listener from the sensor of smartphone
     *
     * @param ctx the Context the listener was registered with
     * @param listener
     * @param medicalSensorName
     * @param devType
     */
	public void unregisterListenerFromSensor(Context ctx, MedicalEventListener listener, 
			String medicalSensorName, DeviceType devType){
		unregisterListenerFromSensor(ctx,listener,medicalSensorName, devType,"unknow_device");
	}

    /**
     * Unregister the listener from the sensor of device
     *
     * @param ctx the Context the listener was registered with
     * @param listener
     * @param medicalSensorName
     * @param devType
     * @param nameDevice
     */
	public void unregisterListenerFromSensor(Context ctx, MedicalEventListener listener, 
			String medicalSensorName, DeviceType devType, String nameDevice) {

		// A missing device or sensor is skipped without notice.
		switch (devType.getCode()) {
		case 0:
			SmartphoneDevice sensorsOfSmartphone = (SmartphoneDevice) listOfDevices.get(DeviceType.SMARTPHONE_DEVICE).get(mySmartphoneDevice.getDeviceName());
			if(sensorsOfSmartphone != null && sensorsOfSmartphone.getSensor(medicalSensorName)!=null){
				MedicalSensor sensorSelected = sensorsOfSmartphone.getSensor(medicalSensorName);
				sensorsOfSmartphone.unregisterListenerFromSensor(listener, sensorSelected);
			}
			break;
		case 1:
			BtLeDevice sensorsOfDevice = (BtLeDevice) listOfDevices.get(DeviceType.BTLE_DEVICE).get(nameDevice);
			if(sensorsOfDevice != null && sensorsOfDevice.getSensor(medicalSensorName)!=null){
				MedicalSensor sensorSelected = sensorsOfDevice.getSensor(medicalSensorName);
				sensorsOfDevice.unregisterListenerFromSensor(ctx, listener, sensorSelected);
			}
			break;
		case 2:
		
		default:
			break;
		}
	}

    /**
     * Unregister the lisrteners of smartphone devices
     * @param listener
     * @param devType
     */
	public void unregisterAll(Context listener, DeviceType devType){
		unregisterAll(listener, devType,"unknow_device");

	}

    /**
     * Unregister the lisrteners of device
     * @param listener
     * @param devType
     * @param nameDevice
     */
	public void unregisterAll(Context listener, DeviceType devType,String nameDevice) {

		// Removes every listener on the chosen device; an unknown device name does nothing.
		switch (devType.getCode()) {
		case 0:
			SmartphoneDevice sensorsOfSmartphone = (SmartphoneDevice) listOfDevices.get(DeviceType.SMARTPHONE_DEVICE).get(mySmartphoneDevice.getDeviceName());
			if(sensorsOfSmartphone !=null)
                sensorsOfSmartphone.unregisterAll(listener);

			break;
		case 1: 
			BtLeDevice sensorsOfDevice = (BtLeDevice) listOfDevices.get(DeviceType.BTLE_DEVICE).get(nameDevice);
			if(sensorsOfDevice !=null)
                sensorsOfDevice.unregisterAll(listener);

			break;
		case 2:

		default:
			break;
		}
	}

	/**
	 * Must run after listOfDevices is created. Stores the device under its own name; putAll
	 * replaces any earlier smartphone entry.
	 */
	private void setMySmartphoneDevice(SmartphoneDevice smartphoneDevice) {
		mySmartphoneDevice = smartphoneDevice;
		HashMap<DeviceType,HashMap<String,MedicalDevice>> voceSmartphone = new HashMap<DeviceType, HashMap<String,MedicalDevice>>();
		
		HashMap<String, MedicalDevice> smartphone = new  HashMap<String, MedicalDevice>();
		smartphone.put(mySmartphoneDevice.getDeviceName(), mySmartphoneDevice);
		
		voceSmartphone.put(DeviceType.SMARTPHONE_DEVICE, smartphone);
		
		listOfDevices.putAll(voceSmartphone);
	}
}
