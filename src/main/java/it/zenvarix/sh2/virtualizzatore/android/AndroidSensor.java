/*
 * Adapts an Android Sensor to the MedicalSensor interface and converts between Android sensor type
 * numbers and their constant-name strings. The type string, not the number, is what getType
 * returns, so the rest of the package compares sensors by these names. makeMedicalSensorList turns
 * the platform's sensor list into wrappers with only one entry per type.
 */
package it.zenvarix.sh2.virtualizzatore.android;

import android.hardware.Sensor;

import it.zenvarix.sh2.virtualizzatore.MedicalSensor;

import java.util.LinkedList;
import java.util.List;

public class AndroidSensor implements MedicalSensor {

	private Sensor sensor;
	
	public AndroidSensor(Sensor s) {
		this.sensor = s;
	}
	
	@Override
	public String getName() {
		return this.sensor.getName();
	}

	@Override
	public String getType() {
		// Returns the mapped type name, so any unlisted type number reports as the unknown-sensor
		// text instead of failing.
		return AndroidSensor.getSensorName(this.sensor.getType());
	}
	
	public Sensor getSensor() {
		return sensor;
	}
	
	/**
	 * Maps a type number to its constant name through a fixed switch; numbers with no case fall to
	 * the default text.
	 */
	public static final String getSensorName(int i) {
        String s;
        switch (i) {
            case 22:
                s = "TYPE_AUTO_ROTATION";
                break;
            case 19:
                s = "TYPE_STEP_COUNTER";
                break;
            case 18:
                s = "TYPE_STEP_DETECTOR";
                break;
            case 17:
                s = "TYPE_SIGNIFICANT_MOTION";
                break;
            case 16:
                s = "TYPE_GYROSCOPE_UNCALIBRATED";
                break;
            case 15:
                s = "TYPE_GAME_ROTATION_VECTOR";
                break;
            case 14:
                s = "TYPE_MAGNETIC_FIELD_UNCALIBRATED";
                break;
            case 1:
                s = "TYPE_ACCELEROMETER";
                break;
            case 2:
                s = "TYPE_MAGNETIC_FIELD";
                break;
            case 3:
                s = "TYPE_ORIENTATION";
                break;
            case 4:
                s = "TYPE_GYROSCOPE";
                break;
            case 5:
                s = "TYPE_LIGHT";
                break;
            case 6:
                s = "TYPE_PRESSURE";
                break;
            case 7:
                s = "TYPE_TEMPERATURE";
                break;
            case 8:
                s = "TYPE_PROXIMITY";
                break;
            case 9:
                s = "TYPE_GRAVITY";
                break;
            case 10:
                s = "TYPE_LINEAR_ACCELERATION";
                break;
            case 11:
                s = "TYPE_ROTATION_VECTOR";
                break;
            case 13:
                s = "TYPE_AMBIENT_TEMPERATURE";
                break;
            case 12:
                s = "TYPE_RELATIVE_HUMIDITY";
                break;
			case 20:
				s = "TYPE_GEOMAGNETIC_ROTATION_VECTOR";
				break;
            case 65558:
                s = "TYPE_SCREEN_ORIENTATION";
                break;
			case 21:
				s = "TYPE_HEART_RATE";
				break;
            default:
                // Shared result for every unlisted number, so different unknown types produce
                // equal strings and cannot be told apart by getType.
                s = "Sensore sconosciuto";
                break;
        }
        return s;
	}

    /**
     * Reverse of getSensorName, using case-sensitive exact matches; a null argument throws on the
     * first equals call.
     */
    public static final int getSensorNumber(String s) {
        int i;
        if(s.equals("TYPE_AUTO_ROTATION")){
            i = 22;
        }
        else if(s.equals("TYPE_STEP_COUNTER")){
            i = 19;
        }
        else if(s.equals("TYPE_STEP_DETECTOR")){
            i = 18;
        }
        else if(s.equals("TYPE_SIGNIFICANT_MOTION")){
            i = 17;
        }
        else if(s.equals("TYPE_GYROSCOPE_UNCALIBRATED")){
            i = 16;
        }
        else if(s.equals("TYPE_GAME_ROTATION_VECTOR")){
            i = 15;
        }
        else if(s.equals("TYPE_MAGNETIC_FIELD_UNCALIBRATED")){
            i = 14;
        }
        else if(s.equals("TYPE_ACCELEROMETER")){
            i = 1; }
        else if(s.equals("TYPE_MAGNETIC_FIELD")){
            i = 2;
        }
        else if(s.equals("TYPE_ORIENTATION")){
            i = 3;
        }
        else if(s.equals("TYPE_GYROSCOPE")){
            i = 4;
        }
        else if(s.equals("TYPE_LIGHT")){
            i = 5;
        }
        else if(s.equals("TYPE_PRESSURE")){
            i = 6;
        }
        else if(s.equals("TYPE_TEMPERATURE")){
            i = 7;
        }
        else if(s.equals("TYPE_PROXIMITY")){
            i = 8;
        }
        else if(s.equals("TYPE_GRAVITY")){
            i = 9;
        }
        else if(s.equals("TYPE_LINEAR_ACCELERATION")){
            i = 10;
        }
        else if(s.equals("TYPE_ROTATION_VECTOR")){
            i = 11;
        }
        else if(s.equals("TYPE_AMBIENT_TEMPERATURE")){
            i = 13;
        }
        else if(s.equals("TYPE_RELATIVE_HUMIDITY")){
            i = 12;
        }
		else if(s.equals("TYPE_GEOMAGNETIC_ROTATION_VECTOR")){
			i = 20;
		}
        else if(s.equals("TYPE_SCREEN_ORIENTATION")){
            i = 65558;
        }
		else if(s.equals("TYPE_HEART_RATE")){
			i = 21;
		}
		else{
			// Any unmatched string yields -1, which is Sensor.TYPE_ALL in Android;
			// SmartphoneDevice relies on this when it passes "ALL" to request every sensor.
			i = -1;
		}

        return i;
    }

	/**
	 * Keeps only the first sensor of each type number and preserves the input order. For example,
	 * two accelerometers followed by a gyroscope produce two wrappers: the first accelerometer and
	 * the gyroscope. An empty input gives an empty list.
	 */
	public static LinkedList<MedicalSensor> makeMedicalSensorList(List<Sensor> listaSensori) {
		LinkedList<MedicalSensor> listOfMedicalSensors = new LinkedList<MedicalSensor>();
		LinkedList<Integer> alreadyPresent = new LinkedList<Integer>();
		for (Sensor s : listaSensori) {
			// The type int is autoboxed, and contains compares with equals, so value matching
			// works; each check scans the list, which is linear per sensor.
			if (alreadyPresent.contains(s.getType())) {
				continue;
			}
			listOfMedicalSensors.add(new AndroidSensor(s));
			alreadyPresent.add(s.getType());
		}
		return listOfMedicalSensors;
	}
}
