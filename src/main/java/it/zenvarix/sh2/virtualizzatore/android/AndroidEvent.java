/*
 * Pairs an Android SensorEvent with the AndroidSensor that produced it, exposing them as a
 * MedicalSensorEvent; getData returns the event's own values array.
 */
package it.zenvarix.sh2.virtualizzatore.android;

import android.hardware.SensorEvent;

import it.zenvarix.sh2.virtualizzatore.MedicalSensor;
import it.zenvarix.sh2.virtualizzatore.MedicalSensorEvent;

public class AndroidEvent implements MedicalSensorEvent {

	private AndroidSensor sensor;
	private SensorEvent event;
	
	public AndroidEvent(AndroidSensor sensor, SensorEvent event) {
		this.sensor = sensor;
		this.event = event;
	}

	@Override
	public MedicalSensor getSensor() {
		return this.sensor;
	}

	@Override
	public float[] getData() {
		return this.event.values;
	}

}
