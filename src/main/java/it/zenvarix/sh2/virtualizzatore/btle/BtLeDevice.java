/*
 * Wraps one Bluetooth LE device as a MedicalDevice. It binds to BluetoothLeService and turns that
 * service's broadcasts into listener callbacks. A caller binds with getConnection, then asks for
 * sensors through getAllSensorsList. When service discovery is broadcast, the shared receiver
 * rebuilds the sensor list from the GATT characteristics and passes it to every sensor-list
 * listener. registerListenerToSensor files a listener under a sensor and starts data broadcasts,
 * which the same receiver turns into BtLeEvent objects for that sensor's listeners. Callbacks fill
 * the service reference, the sensor list and the type-to-characteristic map, so discovery has to
 * happen before characteristics can be read or notified.
 */
package it.zenvarix.sh2.virtualizzatore.btle;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import it.zenvarix.sh2.virtualizzatore.DeviceType;
import it.zenvarix.sh2.virtualizzatore.MedicalDevice;
import it.zenvarix.sh2.virtualizzatore.MedicalEventListener;
import it.zenvarix.sh2.virtualizzatore.MedicalSensor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class BtLeDevice extends MedicalDevice {

	/**
	 * Listeners that receive the whole sensor list after each service discovery.
	 */
	private LinkedList<MedicalEventListener> listenerListOfSensors;
	/**
	 * Per-sensor listeners for data broadcasts; the receiver finds the key by comparing sensor
	 * types through getSensorKey, not by hashing a sensor it already holds.
	 */
	private HashMap<MedicalSensor, LinkedList<MedicalEventListener>> listenersForSensors;
	/**
	 * Replaced as a whole by getListOfSensors; stays empty until the first discovery that finds a
	 * known characteristic.
	 */
	private LinkedList<MedicalSensor> sensorsList;
	/**
	 * Set by the service connection callbacks and read by getConnection.
	 */
	private boolean connectionState = false;

	public BtLeDevice(BluetoothDevice d) {
		super();
		mDevice=d;
		sensorsList = new LinkedList<MedicalSensor>();
		listenerListOfSensors = new LinkedList<MedicalEventListener>();
		listenersForSensors = new HashMap<MedicalSensor, LinkedList<MedicalEventListener>>();
	}

	private BluetoothLeService mBluetoothLeService;
	private BluetoothDevice mDevice;
	
	/**
	 * Runs after bindService completes; if initialize fails, the device stays marked disconnected
	 * and no connect is attempted.
	 */
	private final ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {

			mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
			
			if (!mBluetoothLeService.initialize()) {
				connectionState = false;
				return;
			}
			
			Log.i("deviceBT","connect with: "+mDevice.getAddress());
			
			// Connects to the device once the service is bound.
			mBluetoothLeService.connect(mDevice.getAddress());
			connectionState = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			// Cleared so that registerListenerToSensor and getAllSensorsList skip their reconnect
			// step while the service is unbound.
			mBluetoothLeService = null;
			connectionState = false;
		}
	};
	
	/**
	 * For each service in discovery order, that service's characteristics; the only use outside
	 * getListOfSensors is a null check showing that discovery has run.
	 */
	private  ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics;
	/**
	 * Maps a sensor type string to its characteristic; filled during getListOfSensors, and only
	 * for UUIDs that BtLeSensor recognises.
	 */
	private HashMap<String,BluetoothGattCharacteristic> mappaNomeCaratteristica;
	
	//questo receiver si preoccupa di aggiungere i sensori alla lista in base a i servizi e caratteristiche disponibili (dati forniti dalla activity)
	final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	
        	Log.i("heartRate", "riceve broadcast receiver");
        	
            final String action = intent.getAction();
            // Action strings are compared literally, so they must equal the strings the broadcasts
            // carry.
            if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {    	
            	 // May be null when no services or no known characteristics are found; listeners
            	 // are then handed null.
            	 LinkedList<MedicalSensor> list = getListOfSensors(); //va a recuperare la lista dei sensori disponibili
            	 for(MedicalEventListener l:listenerListOfSensors){
            		 l.onListSensorsChanged(list, DeviceType.BTLE_DEVICE, BtLeDevice.this);	      	
            	 }
            	 
            	  return;
            			
            }else if("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)){
            	
            	// The "CHAR" extra is treated as a sensor type; a type with no registered
            	// listeners, or a missing extra, gives null and the broadcast is ignored.
            	LinkedList<MedicalEventListener> listOfListenersForSensor = listenersForSensors.get(getSensorKey(intent.getStringExtra("CHAR")));
            	
            	if(listOfListenersForSensor != null) {//se il sensore non ha listener allora non fa niente
            		// The reading must be a decimal string, because Float.parseFloat throws on
            		// null or non-numeric text; for example "72" becomes 72.0f. The sensor is
            		// taken from sensorsList, so it is null if discovery has not produced that
            		// type.
            		BtLeEvent e = new BtLeEvent(getSensor(intent.getStringExtra("CHAR")), Float.parseFloat(intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA")));
            		for (MedicalEventListener l:listOfListenersForSensor){
                		l.onDataChanged(DeviceType.BTLE_DEVICE, e);                	
                	}	
            		
            	}
            	
            	
 
            }
        
        }
    };
	
	/**
	 * Starts binding with BIND_AUTO_CREATE and returns the flag as it stands at that moment;
	 * onServiceConnected runs later, so the value reflects the state before this bind completes.
	 */
	public boolean getConnection(Context c){
		Intent gattServiceIntent = new Intent(c, BluetoothLeService.class);
		c.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
		
		return connectionState;
	}

	@Override
	public String getDeviceName() {

		return mDevice.getName();
	}

	/**
	 * Adds the listener under the sensor, creating the sensor's list on first use, then registers
	 * the shared receiver for data broadcasts.
	 */
	public void registerListenerToSensor(Context ctx, MedicalEventListener listener, MedicalSensor sensorSelected) { //registra i listener per un certo sensore
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
		
		if (!(listenersForSensors.containsKey(sensorSelected))){
			LinkedList<MedicalEventListener> newList = new LinkedList<MedicalEventListener>();
			newList.add(listener);
			listenersForSensors.put(sensorSelected, newList);
			
		}else{		
			listenersForSensors.get(sensorSelected).add(listener);
		}	
		
    	registerGattReceiver(ctx, intentFilter);
    	
        // Reconnects only if the service is already bound.
        if (mBluetoothLeService != null) {
            mBluetoothLeService.connect(mDevice.getAddress());
        }
		        
    	//TODO vedere se ha senso cio che segue
        if(mGattCharacteristics!= null){
        	BluetoothGattCharacteristic characteristic = mappaNomeCaratteristica.get(sensorSelected.getType());
        	final int charaProp = characteristic.getProperties();
            // The property bits are tested separately. A characteristic with both READ (0x02) and
            // NOTIFY (0x10), so properties 0x12, gets a read request and also has notifications
            // enabled.
            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                mBluetoothLeService.readCharacteristic(characteristic);
            }
            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                mBluetoothLeService.setCharacteristicNotification(characteristic, true);
            }
        
        }
        
	
		
	}

	/**
	 * Removes the listener from that sensor's list; nothing happens if the sensor or the listener
	 * is not registered there.
	 */
	public void unregisterListenerFromSensor(Context ctx, MedicalEventListener listener, MedicalSensor selectedSensor) {
		
		if (listenersForSensors.containsKey(selectedSensor)){
			if (listenersForSensors.get(selectedSensor).contains(listener)){
				LinkedList<MedicalEventListener> list = listenersForSensors.get(selectedSensor);
				list.remove(listener);
				listenersForSensors.put(selectedSensor, list);

				// All listeners share one receiver, so it is unregistered only when this listener
				// appears in no per-sensor list and not among the sensor-list listeners.
				boolean stillUsed = listenerListOfSensors.contains(listener);
				for (LinkedList<MedicalEventListener> l : listenersForSensors.values()) {
					if (l.contains(listener)) stillUsed = true;
				}
				if (!stillUsed) {
					ctx.unregisterReceiver(mGattUpdateReceiver);
				}

			}
		}
	}

	/**
	 * Unregisters the receiver and unbinds the service through the given Context, then removes
	 * that same object from every listener list.
	 */
	public void unregisterAll(Context listener) {
		
		Log.i("heartRate", "unregister all");
		
		listener.unregisterReceiver(mGattUpdateReceiver);
		listener.unbindService(mServiceConnection);

		for (LinkedList<MedicalEventListener> l : listenersForSensors.values()) {
			l.remove(listener);
		}
		listenerListOfSensors.remove(listener);

	}

	/**
	 * Adds the listener for sensor-list updates and registers the receiver for discovery, connect
	 * and disconnect broadcasts; the receiver acts only on discovery.
	 */
	@Override
	public void getAllSensorsList(Context ctx,
			MedicalEventListener listener) { //registra un listener per ricevere la lista dei sensori presenti
		
		Log.i("heartRate", "register receiver");
		listenerListOfSensors.add(listener);

		//TODO si puo usare questo filtro direttamente senza passare per il recever principale. poi lo rivedo se ha senso...
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		
		registerGattReceiver(ctx, intentFilter);
		
		

		
		  if (mBluetoothLeService != null) {
	          mBluetoothLeService.connect(mDevice.getAddress());
	      }
		
	}

	/**
	 * From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from other
	 * apps are not delivered to it; older versions use the plain overload.
	 */
	private void registerGattReceiver(Context ctx, IntentFilter intentFilter) {
		if (Build.VERSION.SDK_INT >= 33) {
			ctx.registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			ctx.registerReceiver(mGattUpdateReceiver, intentFilter);
		}
	}

	/**
	 * Walks the bound service's GATT services and their characteristics, naming each UUID through
	 * BtLeSensor, and keeps a sensor for each characteristic with a known type. The service must
	 * be bound, since mBluetoothLeService is dereferenced first.
	 */
	protected LinkedList<MedicalSensor> getListOfSensors() { //parsing dati per costruire la lista dei sensori esistenti
		

		
		String LIST_NAME = "NAME";
		String LIST_UUID = "UUID";
		

		List<BluetoothGattService> gattServices = mBluetoothLeService.getSupportedGattServices();
			
		
        if (gattServices == null) return null;
        String uuid = null;
        
        ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<HashMap<String, String>>();
        ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData
                = new ArrayList<ArrayList<HashMap<String, String>>>();
        mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();

        mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
        // Rebuilt on each discovery, so entries from an earlier service list do not carry over.
        mappaNomeCaratteristica = new HashMap<String,BluetoothGattCharacteristic>();
        
        // Loops through available GATT Services.
        for (BluetoothGattService gattService : gattServices) {

            HashMap<String, String> currentServiceData = new HashMap<String, String>(); //mappa che contiene il nome e uuid per ogni servizio
            uuid = gattService.getUuid().toString();                    
            
            currentServiceData.put(LIST_NAME, BtLeSensor.getTypeFromUUID(uuid));
            currentServiceData.put(LIST_UUID, uuid);
            gattServiceData.add(currentServiceData);

            ArrayList<HashMap<String, String>> gattCharacteristicGroupData = //lista di caratteristiche disponibili per ogni servizio
                    new ArrayList<HashMap<String, String>>();
            List<BluetoothGattCharacteristic> gattCharacteristics =
                    gattService.getCharacteristics();
            ArrayList<BluetoothGattCharacteristic> charas =
                    new ArrayList<BluetoothGattCharacteristic>();

            // Loops through available Characteristics.
            for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                charas.add(gattCharacteristic);
                HashMap<String, String> currentCharaData = new HashMap<String, String>(); //mappa che contiene il nome e uuid per ogni caratteristica
                uuid = gattCharacteristic.getUuid().toString();
                
                currentCharaData.put(LIST_NAME, BtLeSensor.getTypeFromUUID(uuid));
                
                  
                currentCharaData.put(LIST_UUID, uuid);
                gattCharacteristicGroupData.add(currentCharaData);
                
                // The map is keyed by type, so if two services each expose a TYPE_HEART_RATE
                // characteristic, the one met last holds the entry.
                if(BtLeSensor.getTypeFromUUID(uuid).equals("unknow")==false){
                	mappaNomeCaratteristica.put(BtLeSensor.getTypeFromUUID(uuid), gattCharacteristic);
                }
                
            }

            mGattCharacteristics.add(charas);
            gattCharacteristicData.add(gattCharacteristicGroupData);

        }
        
        
        //popolamento delle informazioni per i sensori e il salvataggio dei collegamenti sensori-caratteristiche
        LinkedList<String> nomiCaratteristiche = new LinkedList<String>(); //lista dei sensori disponibili presi dalle caratteristiche disponibili; va usata per il recupero del sensore a partire dall'uuid per le notifiche e altro
        LinkedList<MedicalSensor> tempSensorsList = new LinkedList<MedicalSensor>();
        
        for(ArrayList<HashMap<String, String>> lista : gattCharacteristicData){
        	
        	for (HashMap<String, String> mappa : lista ){
        		if(mappa.get(LIST_NAME).equals("unknow")==false ){
        			nomiCaratteristiche.add(mappa.get(LIST_NAME));
        			// The sensor's name holds the characteristic UUID and its type holds the
        			// mapped type string; several characteristics of one type each become a
        			// separate sensor.
        			BtLeSensor tempSensor = new BtLeSensor(mappa.get(LIST_UUID), mappa.get(LIST_NAME)); //TODO potrebbe servire un ente che mantiene le copie di sensori già esistenti in modo da usare lo stesso
        			tempSensorsList.add(tempSensor);
        			
        		}
        	}
        }
        
        // Returns null when no characteristic is recognised, leaving the previous sensorsList in
        // place.
        if(nomiCaratteristiche.size()==0) return null;
        
        sensorsList = tempSensorsList;
        
        return sensorsList;
	}

	/**
	 * Returns the first registered sensor whose type equals sensorType, in HashMap iteration
	 * order, or null if none matches or sensorType is null.
	 */
	protected MedicalSensor getSensorKey(String sensorType) {
		
		Set<MedicalSensor> set = listenersForSensors.keySet();
		Iterator<MedicalSensor> iterator = set.iterator();
		MedicalSensor sensor;
		
		while(iterator.hasNext()) {
		  sensor = (MedicalSensor)iterator.next();
		  if(sensor.getType().equals(sensorType))	 return sensor;
		}

		return null;
	}

	@Override
	public boolean hasSensor(String sensorType) {
		
		// sensorType must not be null, since equals is called on it; each entry is cast to
		// BtLeSensor, the type that getListOfSensors builds.
		for (MedicalSensor s:sensorsList){
			
			if(sensorType.equals(((BtLeSensor) s).getType())) return true;
		}
		
		return false;
	}

	@Override
	public BtLeSensor getSensor(String sensorType) {
		
		// Linear search that returns the first sensor of that type, or null.
		for (MedicalSensor s:sensorsList){
			
			if(sensorType.equals(((BtLeSensor) s).getType())) return (BtLeSensor)s;
		}
		
		return null;
	}

	
}
