package it.zenvarix.sh2.virtualizzatore;

/**
 * Interface which represents a generic sensor
 *
 */
public interface MedicalSensor {


	/**
	 * These keys are the names passed to hasSensor and getSensor on a device; each value equals
	 * its constant's name.
	 */
	public static final String TYPE_STEP_DETECTOR = "TYPE_STEP_DETECTOR";
	public static final String TYPE_HEART_RATE = "TYPE_HEART_RATE";
	public static final String TYPE_BODY_SENSOR_LOCATION = "TYPE_BODY_SENSOR_LOCATION";
	public static final String TYPE_CONTROL_POINT = "TYPE_CONTROL_POINT";
	public static final String TYPE_ACCELEROMETER =  "TYPE_ACCELEROMETER";
    public static final String TYPE_GYROSCOPE =  "TYPE_GYROSCOPE";
    public static final String TYPE_GRAVITY = "TYPE_GRAVITY";
    public static final String TYPE_MAGNETIC_FIELD = "TYPE_MAGNETIC_FIELD";
    public static final String TYPE_ORIENTATION = "TYPE_ORIENTATION";
    public static final String TYPE_AMBIENT_TEMPERATURE = "TYPE_AMBIENT_TEMPERATURE";
    public static final String TYPE_PRESSURE = "TYPE_PRESSURE";
	public static final String TYPE_TEMPERATURE = "TYPE_TEMPERATURE";
	public static final String TYPE_SIGNIFICANT_MOTION = "TYPE_SIGNIFICANT_MOTION";
	public static final String TYPE_STEP_COUNTER = "TYPE_STEP_COUNTER";


	/**
	 * Get the name of the sensor
	 * @return Name of the sensor
	 */
	public String getName();

	/**
	 * Get the type of the sensor
	 * @return Type of the sensor
	 */
	public String getType();
}
