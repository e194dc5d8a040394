/*
 * Finds Bluetooth LE devices by running a timed scan and collecting results into a map grouped by
 * DeviceType and keyed by device name. checkBTStatus must run first because it is the only place
 * the adapter is obtained. startScan starts the scan, schedules its stop after timeSearch ms and
 * blocks for that same interval, then returns a copy of what the callback gathered. The callback
 * and startScan share the map under its lock.
 */
package it.zenvarix.sh2.virtualizzatore.btle;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import it.zenvarix.sh2.virtualizzatore.CommunicationProtocol;
import it.zenvarix.sh2.virtualizzatore.DeviceType;
import it.zenvarix.sh2.virtualizzatore.MedicalDevice;

import java.util.HashMap;

public class BluetoothLeManager implements CommunicationProtocol{
	private Context context;
	private BluetoothAdapter mBluetoothAdapter;
	private HashMap<DeviceType, HashMap<String, MedicalDevice>> listOfDevices;
	private Handler mHandler;
	
	public BluetoothLeManager(Context c){
		this.context=c;
		listOfDevices = new HashMap<DeviceType, HashMap<String, MedicalDevice>>();
	}
	
	public boolean checkBTStatus(){
		BluetoothManager bluetoothManager= (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		if(mBluetoothAdapter==null){
			return false;
		}
		// If the adapter exists but is off, this only asks the system to show the enable prompt
		// and returns true without waiting for Bluetooth to turn on.
		if (!mBluetoothAdapter.isEnabled()) {
			Intent turnOnIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			turnOnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //--- required when starting an activity from a non-activity context
			this.context.startActivity(turnOnIntent);
		}
		return true;
	}	
	
	@Override
	public HashMap<DeviceType, HashMap<String, MedicalDevice>> startScan(long timeSearch) {
		// Posting to the main looper runs the stop on the main thread, whichever thread called
		// startScan.
		mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mBluetoothAdapter.stopLeScan(mLeScanCallback);
			}
		}, timeSearch);
		mBluetoothAdapter.startLeScan(mLeScanCallback);
		// Blocks the caller for the whole scan interval so the returned snapshot includes devices
		// found during it.
		SystemClock.sleep(timeSearch);
		synchronized (listOfDevices) {
			return new HashMap<DeviceType, HashMap<String, MedicalDevice>>(listOfDevices);
		}
	}

	 // Device scan callback.
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			synchronized (listOfDevices) {

			// The first callback creates the inner map with a null-to-null placeholder, so the
			// snapshot has a BTLE entry once any device has been seen.
			if (!listOfDevices.containsKey(DeviceType.BTLE_DEVICE)) {
				HashMap<String, MedicalDevice> temp = new HashMap<String, MedicalDevice>();
				temp.put(null, null);
				listOfDevices.put(DeviceType.BTLE_DEVICE, temp);
			}

			// Devices are keyed by name, so a later device with the same name is ignored. While
			// the placeholder is present, containsKey(null) is true, so unnamed devices are
			// skipped until a named one arrives.
			if (!listOfDevices.get(DeviceType.BTLE_DEVICE).containsKey(device.getName())) {
				// The devices found before stay; the placeholder goes at the first named one.
				HashMap<String, MedicalDevice> temp = new HashMap<String, MedicalDevice>(listOfDevices.get(DeviceType.BTLE_DEVICE));
				temp.remove(null);
				MedicalDevice medicalDevice = new BtLeDevice(device);
				temp.put(device.getName(), medicalDevice);
				listOfDevices.put(DeviceType.BTLE_DEVICE, temp);
			}
			}
        }
    };
}
