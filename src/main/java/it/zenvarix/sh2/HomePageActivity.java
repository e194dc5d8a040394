/*
 * Lets the user scan for Bluetooth LE measurement devices, pick some, and open SensoriDisponibili.
 * onCreate binds the views and builds empty collections, and onResume attaches the click handlers
 * that drive everything else. A scan fills lwDeviceBT through listaDeviceAdapter with the names
 * returned by the shared SensorManager. Tapping a name toggles it in listaBT and, on selection,
 * calls getConnectionToDevice. The connect button passes the first name in listaBT as the
 * DEVICE_NAME extra.
 */
package it.zenvarix.sh2;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import it.zenvarix.sh2.virtualizzatore.DeviceType;
import it.zenvarix.sh2.virtualizzatore.SensorManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class HomePageActivity extends Activity {

	private Button startScan, stopScan, connectDevice;
	private ListView lwDeviceBT, lwDeviceOther;
	private ArrayAdapter<String> listaDeviceAdapter;
	private Set<String> elencoDispositivi;
	private Set<BluetoothDevice> pairedDevices;
	private ArrayList<String> listaBT;
	private ArrayList<BluetoothDevice> listaSW;
	private SensorManager mySensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		startScan = (Button)findViewById(R.id.startScan);
		stopScan = (Button)findViewById(R.id.stopScan);
		connectDevice = (Button)findViewById(R.id.connectDevice);
		lwDeviceBT = (ListView)findViewById(R.id.lwDeviceBT);
		lwDeviceOther = (ListView)findViewById(R.id.lwDeviceOther);
		pairedDevices = new HashSet<BluetoothDevice>();
		listaBT = new ArrayList<String>();
		listaSW = new ArrayList<BluetoothDevice>();
		// Rows use listitem_device, with the name shown in its device_name view; the adapter
		// starts empty and is filled only by a scan.
		listaDeviceAdapter =  new ArrayAdapter<String>(this, R.layout.listitem_device, R.id.device_name);
		mySensorManager = SensorManager.getInstance(this);
			
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.actionmenu, menu);
		return true;
	}
	
	/**
	 * Handlers are set again on every resume, each replacing the one from the previous resume; the
	 * final Context lets the anonymous listener hand the activity to the scan.
	 */
	protected void onResume(){
		super.onResume();
		final Context activity = this;
		this.startScan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				//clear the listView containing bt misurements devices
				listaDeviceAdapter.clear();
				lwDeviceBT.setAdapter(listaDeviceAdapter);
				// The button stays disabled only until searchBtLeAvailableDevices returns, because
				// it is re-enabled right after that call.
				startScan.setEnabled(false);
				/**
				 * cerco dispositivi di misurazioni
				 */
				elencoDispositivi = mySensorManager.searchBtLeAvailableDevices(activity, 5000);
				Log.i("elenco", "elencoDispositivi==null : " + (elencoDispositivi == null));
				startScan.setEnabled(true);
				// If devices were found, show their names in the ListView
				if (elencoDispositivi != null) {
					String[] arrayStrings = new String[elencoDispositivi.size()];
					arrayStrings = elencoDispositivi.toArray(arrayStrings);
					listaDeviceAdapter.addAll(arrayStrings);
					lwDeviceBT.setAdapter(listaDeviceAdapter);
				}
			}
		});	
		final AdapterView.OnItemClickListener clickListener1 = new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView parent, View v, int position, long id)
            {
            	String deviceSelezionato = (String) parent.getItemAtPosition(position);
                // A second tap on a name removes it from listaBT, but only the list changes; the
                // manager is called only when a name is added.
                if (listaBT.contains(deviceSelezionato)){
                	listaBT.remove(deviceSelezionato);
                	Toast.makeText(getApplicationContext(), deviceSelezionato + " rimosso", Toast.LENGTH_SHORT).show();
                } else{
	                listaBT.add(deviceSelezionato);
	                //ora aggiungo anche il device al sensorManager
	                mySensorManager.getConnectionToDevice(getApplicationContext(), DeviceType.BTLE_DEVICE, deviceSelezionato);
	                Toast.makeText(getApplicationContext(), deviceSelezionato + " aggiunto", Toast.LENGTH_SHORT).show();
                }
            }
        };
		this.lwDeviceBT.setOnItemClickListener(clickListener1);
		
		this.connectDevice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(), SensoriDisponibili.class);
				Log.i("deviceBT", "dimensione lista: " + listaBT.size());
				// Only the first selected name is forwarded; with none, SensoriDisponibili gets no
				// DEVICE_NAME extra and requests only the phone's sensors.
				if (listaBT.size() != 0){
				    intent.putExtra("DEVICE_NAME", listaBT.get(0));
				}
				startActivity(intent);
				
			}
		});	

	}

}
