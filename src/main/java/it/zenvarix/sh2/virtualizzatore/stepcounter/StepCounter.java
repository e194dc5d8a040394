/*
 * Counts steps through one shared instance. startCount zeroes the count and registers for the step
 * detector, or for the accelerometer when there is none, and stopCount unregisters. Each detector
 * event is one step. With the accelerometer, a step is a rise of the acceleration magnitude above
 * PEAK followed by a fall below VALLEY. Every step raises the count and passes the new total to
 * the listener set with setStepListener.
 */
package it.zenvarix.sh2.virtualizzatore.stepcounter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts the steps taken between startCount and stopCount from the phone's sensors: the step
 * detector where there is one, otherwise the peaks of the accelerometer's magnitude.
 */
public class StepCounter implements SensorEventListener {

	/**
	 * Accelerometer magnitudes (m/s²) a step must rise above, then fall below, to be counted.
	 */
	private static final float PEAK = 11.5f, VALLEY = 10.5f;

	/**
	 * Created once by getInstance from the application context.
	 */
	private static StepCounter myStepCounter;

	private final SensorManager mSensorManager;
	private StepCountListener stepListener;
	private int numSteps;
	/**
	 * True between a rise above PEAK and the next fall below VALLEY. The gap between the two
	 * thresholds keeps small wobbles from counting twice.
	 */
	private boolean aboveThreshold;

	public interface StepCountListener {
		public void onStepCountChanged(int numPassi);
	}

	public interface StepBasedDistanceListener {
		public void onStepBasedDistanceChanged(float meters);
	}

	private StepCounter(Context ctx) {
		mSensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
	}

	public static StepCounter getInstance(Context ctx) {
		if (myStepCounter == null) {
			myStepCounter = new StepCounter(ctx.getApplicationContext());
		}
		return myStepCounter;
	}

	public void setStepListener(StepCountListener listener) {
		stepListener = listener;
	}

	/**
	 * Starts a new count from 0.
	 */
	public void startCount() {
		numSteps = 0;
		aboveThreshold = false;
		Sensor detector = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		Sensor sensor = detector != null ? detector : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stopCount() {
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
			step();
		} else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			double magnitude = Math.sqrt(x * x + y * y + z * z);
			// Example: magnitudes 9.8, 12.0, 11.0, 10.0 count one step, at 10.0; 11.0 lies between
			// the thresholds and changes nothing.
			if (!aboveThreshold && magnitude > PEAK) {
				aboveThreshold = true;
			} else if (aboveThreshold && magnitude < VALLEY) {
				aboveThreshold = false;
				step();
			}
		}
	}

	private void step() {
		numSteps++;
		if (stepListener != null) {
			stepListener.onStepCountChanged(numSteps);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
