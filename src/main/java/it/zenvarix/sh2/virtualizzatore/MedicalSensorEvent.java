package it.zenvarix.sh2.virtualizzatore;

/**
 * Interface which represents an event of the sensor
 *
 */
public interface MedicalSensorEvent {
	/**
	 * Readings of the event; onDataChanged reads index 0 as the heart rate.
	 */
	public float[] getData();

	/**
	 * The sensor that produced this event.
	 */
	public MedicalSensor getSensor();
}
