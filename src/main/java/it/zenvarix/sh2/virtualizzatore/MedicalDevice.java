package it.zenvarix.sh2.virtualizzatore;

import android.content.Context;

/**
 * Class which represents any device, near smartphone using a wireless communication
 *
 */
public abstract class MedicalDevice {

	/**
	 * Get the name of the device
	 * @return Name of the device
	 */
	public abstract String getDeviceName();

	/**
	 * Check if the device has a given sensor
	 * @param sensorName
	 * @return True if the device mounts the searched sensor, false otherwise.
	 */
	public abstract boolean hasSensor(String sensorName);
	
	/**
	 * Get the searched sensor from the device
	 * @param sensorName
	 * @return The searched sensor, null if it is not present in the device
	 */
	public abstract MedicalSensor getSensor(String sensorName);
	
	/**
	 * Get the list of the sensors available in the device
	 * @param ctx
	 * @param listener
	 */
	public abstract void getAllSensorsList(Context ctx, MedicalEventListener listener);
}
