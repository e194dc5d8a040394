/*
 * Carries one sensor reading, together with the sensor it came from, for delivery to
 * MedicalEventListener callbacks.
 */
package it.zenvarix.sh2.virtualizzatore.btle;

import it.zenvarix.sh2.virtualizzatore.MedicalSensorEvent;

public class BtLeEvent implements MedicalSensorEvent {
	
	private BtLeSensor sensor;
	private float[] value;

	public BtLeEvent(BtLeSensor sensor, float v){
		this.sensor=sensor;
		// Stored as a one-element array; getData returns this same array.
		value = new float[1];
		value[0]=v;
	}

	
	public BtLeSensor getSensor(){
		return sensor;
	}
	
	public float[] getData(){
		return value;
	}

}
