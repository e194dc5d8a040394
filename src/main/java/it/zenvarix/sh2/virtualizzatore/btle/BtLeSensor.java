/*
 * Describes one Bluetooth LE characteristic as a MedicalSensor and holds static tables that map
 * GATT UUIDs to type names and back. The static block fills both tables in step, so each type name
 * in one table has its UUID in the other. getTypeFromUUID names characteristics during discovery,
 * and sensors are later matched by the type it returns.
 */
package it.zenvarix.sh2.virtualizzatore.btle;

import it.zenvarix.sh2.virtualizzatore.MedicalSensor;

import java.util.HashMap;

public class BtLeSensor implements MedicalSensor {
	
	private String sensorName;
	private String sensorType;
	
	/**
	 * Maps UUID strings to type names. The lookup is exact: java.util.UUID.toString yields
	 * lower-case hex, which matches these keys, while an upper-case string would give "unknow".
	 */
	private static HashMap<String,String> attributes = new HashMap<String,String>(); //mappa uuid con i tipi di sensore (forse non serve andare ulteriormente nel dettaglio) 
	/**
	 * The inverse of attributes, from type name to UUID.
	 */
	private static HashMap<String,String> uuidMap = new HashMap<String,String>(); //mappa tipi di sensore con i riferimenti uuid (forse non serve andare ulteriormente nel dettaglio)
	
	 static {
		    // Sample Services.chiavi uuid
			attributes.put("0000180d-0000-1000-8000-00805f9b34fb", "TYPE_HEART_RATE_SERVICE");
			uuidMap.put("TYPE_HEART_RATE_SERVICE", "0000180d-0000-1000-8000-00805f9b34fb");
			
		    attributes.put("0000180a-0000-1000-8000-00805f9b34fb", "TYPE_DEVICE_INFORMATION_SERVICE");
		    uuidMap.put("TYPE_DEVICE_INFORMATION_SERVICE", "0000180a-0000-1000-8000-00805f9b34fb");
		    
		    attributes.put("0000180f-0000-1000-8000-00805f9b34fb", "TYPE_BATTERY_SERVICE");
		    uuidMap.put("TYPE_BATTERY_SERVICE", "0000180f-0000-1000-8000-00805f9b34fb");
		    
		    attributes.put("00002902-0000-1000-8000-00805f9b34fb", "TYPE_CLIENT_CHARACTERISTIC_CONFIG");
		    uuidMap.put("TYPE_CLIENT_CHARACTERISTIC_CONFIG", "00002902-0000-1000-8000-00805f9b34fb");
		    
		    // Sample Characteristics.
		    attributes.put("00002a37-0000-1000-8000-00805f9b34fb", "TYPE_HEART_RATE");
		    uuidMap.put("TYPE_HEART_RATE", "00002a37-0000-1000-8000-00805f9b34fb");
		    
		    attributes.put("00002a29-0000-1000-8000-00805f9b34fb", "TYPE_MANUFACTURER_NAME");
		    uuidMap.put("TYPE_MANUFACTURER_NAME", "00002a29-0000-1000-8000-00805f9b34fb");
		    
		    attributes.put("00002a38-0000-1000-8000-00805f9b34fb", "TYPE_BODY_SENSOR_LOCATION");
		    uuidMap.put("TYPE_BODY_SENSOR_LOCATION", "00002a38-0000-1000-8000-00805f9b34fb");
		    
		    attributes.put("00002a39-0000-1000-8000-00805f9b34fb", "TYPE_CONTROL_POINT");
		    uuidMap.put("TYPE_CONTROL_POINT", "00002a39-0000-1000-8000-00805f9b34fb");
		    
		    attributes.put("00002a19-0000-1000-8000-00805f9b34fb", "TYPE_BATTERY_LEVEL");
		    uuidMap.put("TYPE_BATTERY_LEVEL", "00002a19-0000-1000-8000-00805f9b34fb");
		    
		    
		    
	    
	  }
	 
	 /**
	  * Returns "unknow" for any unmapped UUID; callers compare against that exact spelling to skip
	  * unrecognised characteristics.
	  */
	 public static String getTypeFromUUID(String uuid) {
	        String type = attributes.get(uuid);
	        return type == null ? "unknow" : type;
	    }
	 
	 /**
	  * Uses the same "unknow" fallback for type names that are not mapped.
	  */
	 public static String getId(String nameType) {
	        String uuid = uuidMap.get(nameType);
	        return uuid == null ? "unknow" : uuid;
	    }

	/**
	 * When BtLeDevice builds a sensor, the name argument receives a characteristic UUID and the
	 * type argument receives a name from attributes.
	 */
	public BtLeSensor(String name, String type){
		this.sensorName=name;
		this.sensorType=type;
		
	}
	
	@Override
	public String getName() {
		return sensorName;
	}

	@Override
	public String getType() {
		return sensorType;
	}

}
