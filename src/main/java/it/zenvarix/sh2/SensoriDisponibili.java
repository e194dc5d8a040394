/*
 * Shows the sensors of the phone and, when a DEVICE_NAME extra arrives, of the chosen Bluetooth LE
 * band, and lets the user subscribe to each sensor by tapping its row. onCreate requests both
 * sensor lists from the shared SensorManager, and onListSensorsChanged turns each list into a
 * MySimpleArrayAdapter with "--" placeholders. onResume installs tap handlers that register or
 * unregister the activity for a sensor. onDataChanged(DeviceType, MedicalSensorEvent) writes each
 * reading into its row and, for the phone accelerometer, runs a peak-and-valley step detector
 * shown in tView. onDestroy removes the registrations for both device types.
 */
package it.zenvarix.sh2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;

import it.zenvarix.sh2.virtualizzatore.DeviceType;
import it.zenvarix.sh2.virtualizzatore.MedicalDevice;
import it.zenvarix.sh2.virtualizzatore.MedicalEventListener;
import it.zenvarix.sh2.virtualizzatore.MedicalSensor;
import it.zenvarix.sh2.virtualizzatore.MedicalSensorEvent;
import it.zenvarix.sh2.virtualizzatore.SensorManager;
import it.zenvarix.sh2.virtualizzatore.android.AndroidSensor;
import it.zenvarix.sh2.virtualizzatore.stepcounter.StepCounter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class SensoriDisponibili extends Activity implements StepCounter.StepCountListener, MedicalEventListener, DataApi.DataListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * mYOffset and mScale map a raw reading onto a value centred on h/2; with h = 480, mYOffset is
	 * 240.
	 */
	private float mYOffset, mScale[];
	/**
	 * Step-detector state is sized for several slots, but onDataChanged only reads and writes slot
	 * 0 (k2).
	 */
	private float[] mLastValues = new float[3*2];
	private float[] mLastDirections = new float[3*2];
	private float[][] mLastExtremes = { new float[3*2], new float[3*2] };
	private float[] mLastDiff = new float[3*2];
	/**
	 * Extreme type (0 = valley, 1 = peak) of the last swing counted as a step, or -1 when none
	 * counts yet or the last one was rejected.
	 */
	private int mLastMatch = -1;
	/**
	 * Smallest swing, in mapped units, that is considered for a step at all.
	 */
	private int mLimit = 20;
	/**
	 * Steps found by the accelerometer detector; it only ever grows while the activity lives.
	 */
	private int numStep = 0;
	int h = 480;
	float currentY = 0;
	float previousY = 0;
	float media16x, media16y, media16z;
	float media4x, media4y, media4z;
	float xt, yt, zt;
	OutputStreamWriter osw;
	int contatoreDati = 15;
	Assi[] ultimi4 = new Assi[4];
	Assi[] ultimi16 = new Assi[16];
	final int LIMIT = 155;
	final int RA = 3;
	final int RANGE = 256;
	final int MOVE = 1;
	final int PAUSE = 0;
	int stato = 0;
	int aMax = 170;
	int dataLimit = 0;
	int limite = 155;


	private SensorManager mySensorManager;
	private LinkedList<String> tipiSensori, valori, elencoSensori;
	private ListView lwSensoriSmartphone, lwSensoriFascia, lwSensoriSmartwatch;
	private TextView tView;
	/**
	 * Band sensors are keyed by the row's text, phone sensors by the row position.
	 */
	private HashSet<String> sensoriFasciaSelezionati;
	private HashSet<Integer> sensoriSmartphoneSelezionati;
	private MySimpleArrayAdapter mAdapterSmartphone, mAdapterFascia, mAdapterSmartwatch;
	/**
	 * Taken from the DEVICE_NAME extra; it stays null when the extra is absent.
	 */
	private String deviceName;
	private GoogleApiClient mGoogleApiClient;

	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensori_disponibili);
		mySensorManager = SensorManager.getInstance(this); 
		this.mYOffset = h * 0.5f;
	    this.mScale = new float[2];
	    // scale factors: 1 / (2 * standard gravity) and 1 / (max earth magnetic field)
	    this.mScale[0] = (float) - (h * 0.5f * 0.050985810648896415);
	    this.mScale[1] = (float) - (h * 0.5f * 0.016666666666666666);
	    lwSensoriSmartphone = (ListView) findViewById(R.id.sensoriSmartphone);
	    lwSensoriFascia = (ListView) findViewById(R.id.sensoriFascia);
	    lwSensoriSmartwatch = (ListView) findViewById(R.id.sensoriSmartwatch);
		tView = (TextView)findViewById(R.id.step);

		/**ottengo i sensori del device selezionato*/
		Intent i = getIntent();
		Log.i("deviceBT", "esiste l'extra? " + i.hasExtra("DEVICE_NAME"));
		// The band's sensors are requested only when a name was forwarded; the phone's sensors are
		// always requested.
		if (i.hasExtra("DEVICE_NAME")){
			deviceName = i.getStringExtra("DEVICE_NAME");
			Log.i("deviceBT", "nome del device selezionato: " + deviceName);
			mySensorManager.getSensorsFromDevice(getApplicationContext(), this, DeviceType.BTLE_DEVICE, deviceName);
		} 
		mySensorManager.getSensorsFromDevice(getApplicationContext(), this, DeviceType.SMARTPHONE_DEVICE);
		
		//istanzio lo step counter
		StepCounter.getInstance(this);
		
	}
	
	protected void onResume(){
		super.onResume();
		
		
		//creo gli eventi sulla listView dei sensori di smartphone, cosi mi registro agli eventi che mi interessano
		if (this.sensoriSmartphoneSelezionati == null) {
			this.sensoriSmartphoneSelezionati = new HashSet<Integer>();
		}
		
        final AdapterView.OnItemClickListener clickListener1 = new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView parent, View v, int position, long id)
            {
           		// Toggle keyed by list position: the first tap registers the activity for that
           		// phone sensor, the next tap unregisters it.
           		TextView t1 = (TextView) v.findViewById(R.id.sensor_name);
           		int sensorNumber = AndroidSensor.getSensorNumber(String.valueOf(t1.getText()));
           		Log.i("check", "Aggiunta selezione: " + position + " del sensore " + sensorNumber + " sensore di tipo: " + AndroidSensor.getSensorName(sensorNumber));
           		String sensore = Integer.valueOf(sensorNumber).toString();
           		//controllo che non abbia già fatto una registrazione ad un evento sul sensore selezionato, oppure gia fatto un unregitrazione
           		if (!sensoriSmartphoneSelezionati.contains(position)){
           			//iscrivo a qualche evento e nella struttura dati segno che gia mi sono registrato al sensore numero selezionato
    				sensoriSmartphoneSelezionati.add(position);
    				Log.i("unregister", "Mi registro da activity al sensore: " + sensore + " l'activity \u00ef\u00bf\u00bd: " + SensoriDisponibili.this);
    				mySensorManager.registerListenerToSensor(getApplicationContext(), SensoriDisponibili.this, AndroidSensor.getSensorName(sensorNumber), DeviceType.SMARTPHONE_DEVICE);
    			}
   				else {
   					//mi ero già registrato ed ho fatto l'unregister
					sensoriSmartphoneSelezionati.remove(position);
					Log.i("unregister", "Unregister da activity al sensore: " + sensore + " l'activity \u00ef\u00bf\u00bd: " + SensoriDisponibili.this);
					mySensorManager.unregisterListenerFromSensor(getApplicationContext(), SensoriDisponibili.this, AndroidSensor.getSensorName(sensorNumber), DeviceType.SMARTPHONE_DEVICE);
    			}
            }
        };
        this.lwSensoriSmartphone.setOnItemClickListener(clickListener1);
		
        //adesso lappocracy per la listView dei sensori della fascia per registrarmi al sensore
        this.sensoriFasciaSelezionati = new HashSet<String>();
        // This set is rebuilt on every resume, unlike the phone set, so band sensors chosen before
        // a pause are no longer marked and a tap registers them again.
        final AdapterView.OnItemClickListener clickListener2 = new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView parent, View v, int position, long id)
            {
           		TextView t1 = (TextView) v.findViewById(R.id.sensor_name);
           		String sensoreSelezionato = String.valueOf(t1.getText());
           		//controllo che non abbia già fatto una registrazione ad un evento sul sensore selezionato
           		if (!sensoriFasciaSelezionati.contains(sensoreSelezionato)){
           			//iscrivo a qualche evento e nella struttura dati segno che gia mi sono registrato al sensore numero selezionato
        			Log.i("control", "Mi registro al sensore: " + sensoreSelezionato + " di: " + deviceName);
    				mySensorManager.registerListenerToSensor(getApplicationContext(), SensoriDisponibili.this, sensoreSelezionato, DeviceType.BTLE_DEVICE, deviceName);
    				sensoriFasciaSelezionati.add(sensoreSelezionato);
    			}
           		else {
					sensoriFasciaSelezionati.remove(sensoreSelezionato);
					mySensorManager.unregisterListenerFromSensor(getApplicationContext(), SensoriDisponibili.this, sensoreSelezionato, DeviceType.BTLE_DEVICE, deviceName);
   				}

            }
        };
        this.lwSensoriFascia.setOnItemClickListener(clickListener2);		
		
	}
	
	protected void onPause(){
		super.onPause();
	}
	protected void onDestroy(){
		super.onDestroy();
		// The writer is closed only when one exists; after that, every registration on both the
		// band and the phone is removed.
		try 
		{
			if (osw != null) {
				osw.close();
				osw.flush();
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		mySensorManager.unregisterAll(this, DeviceType.BTLE_DEVICE, deviceName);
		mySensorManager.unregisterAll(this, DeviceType.SMARTPHONE_DEVICE);
	}

	protected void onStart(){
	    super.onStart();
	    
	    
	}
	
	@Override
	public void onConnected(Bundle arg0) { 
		Log.i("SENSORI", " Chiamo onConnected da SMARTPHONE" ) ;  
	}

	@Override
	public void onConnectionSuspended(int arg0) {
		
	}

	@Override
	public void onDataChanged(DataEventBuffer events) {
		Log.i("onDataChanged", "onDataChanged in SMARTPHONE");
		// Deleted items are ignored; for a changed item, SENSORI is read as an integer list only
		// when getString also finds it.
		for (DataEvent event : events) {
			if (event.getType() == DataEvent.TYPE_DELETED) {

			}
			else if (event.getType() == DataEvent.TYPE_CHANGED) {
				DataItem item = event.getDataItem();
				DataMapItem dataMap = DataMapItem.fromDataItem(item);
				
				Log.i("TEST", "Esiste sensori in datamap?" + dataMap.getDataMap().getString("Prova"));
				if (dataMap.getDataMap().getString("SENSORI") != null){
					ArrayList<Integer> listaRicevuta = dataMap.getDataMap().getIntegerArrayList("SENSORI");
					for (Integer n : listaRicevuta){
					}
				}
			}
		}
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
	}

	@Override
	public void onListSensorsChanged(LinkedList<MedicalSensor> elencoSensori, DeviceType type, MedicalDevice dispositivo) {
		Log.i("observer", "Elenco dei sensori in activity...\u00ef\u00bf\u00bd null? " + (elencoSensori == null) );
		// creo un elenco da visualizzare con tipo del sensore, nome del sensore, che potrebbe essere uguale, per ora solo tipo
		LinkedList<String> valori = new LinkedList<String>();
		LinkedList<String> arraySensori = new LinkedList<String>();
		LinkedList<String> arrayTipi = new LinkedList<String>();
		Log.i("elenco", "Elenco vuoto? " + (elencoSensori == null));
		// A null list leaves the current adapters untouched; an empty list yields an empty
		// adapter.
		if (elencoSensori != null){
			for (MedicalSensor sensore : elencoSensori) {
			    Log.i("elenco", "nome sensore: " + sensore.getName() + " Tipo: " + sensore.getType());
			    arraySensori.add(sensore.getType());
			    arrayTipi.add(sensore.getType());
			    valori.add("--");
			}
			if (type == DeviceType.BTLE_DEVICE){
				this.mAdapterFascia = new MySimpleArrayAdapter(this, arraySensori, valori);
				this.lwSensoriFascia.setAdapter(this.mAdapterFascia);
			}
			else if (type == DeviceType.SMARTPHONE_DEVICE){
				this.mAdapterSmartphone = new MySimpleArrayAdapter(this, arrayTipi, valori);
				this.lwSensoriSmartphone.setAdapter(this.mAdapterSmartphone);
			}
		}	
	}
	
	/**
	 * Adapter over two parallel lists: names feeds the ArrayAdapter and sensor_name, and values
	 * holds the sensor_value text at the same index. onDataChanged edits values in place and calls
	 * notifyDataSetChanged, so that getView reads the new text.
	 */
	public class MySimpleArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final List<String> names;
		private final List<String> values;

		public MySimpleArrayAdapter(Context context, List<String> names, List<String> values) {
			super(context, R.layout.sensor_row, names);
			this.context = context;
			this.names = names;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.sensor_row, parent, false);
			TextView textViewSensorName = (TextView) rowView.findViewById(R.id.sensor_name);
			TextView textViewValue = (TextView) rowView.findViewById(R.id.sensor_value);
			textViewSensorName.setText(names.get(position));
			textViewValue.setText(values.get(position));
			return rowView;
		}
	}
	

	@Override
	public void onDataChanged(DeviceType device, MedicalSensorEvent event) {
		Log.i("onDataChanged", "Sensor: " + event.getSensor().getType() + " Dato: " + event.getData().toString());
		// Rows are found by sensor type, so onListSensorsChanged must already have built this
		// device's adapter containing that type; a missing type makes indexOf return -1. Only the
		// first data value is displayed.
		if (device == DeviceType.BTLE_DEVICE){
			int j = this.mAdapterFascia.names.indexOf(event.getSensor().getType());
			this.mAdapterFascia.values.set(j, String.valueOf(event.getData()[0]));
			this.mAdapterFascia.notifyDataSetChanged();
		}
		else if (device == DeviceType.SMARTPHONE_DEVICE){
			int j = this.mAdapterSmartphone.names.indexOf(event.getSensor().getType());
			float[] val = event.getData();
			Log.i("onDataChanged", "Valore[0]: " + val[0]);
			this.mAdapterSmartphone.values.set(j, String.valueOf(val[0]));
			this.mAdapterSmartphone.notifyDataSetChanged();
			//qui posso fare lo step detector, chiamando un metodo dell'interfaccia tipo onStepChanged(int numStep)
			if (event.getSensor().getType().equals("TYPE_ACCELEROMETER")){
				int k =0;

				// All three axes are mapped with mScale[0], because k stays 0, and then averaged
				// into v. For example, (0, 0, 9.81) gives (240 + 240 + 240 - 120.04) / 3 ≈ 200.
				float vSum = 0;
			    for (int i=0 ; i<3 ; i++) {
			        final float v = mYOffset + event.getData()[i] * mScale[k%2];
			        vSum += v;
			    }
			    
			    int k2 = 0;
			    float v = vSum / 3;

			    float direction = (v > mLastValues[k2] ? 1 : (v < mLastValues[k2] ? -1 : 0));
			    // A turn is the new direction being the opposite of the last one. Two flat
			    // readings in a row also pass, since -0 equals 0, and they are treated as a peak.
			    if (direction == - mLastDirections[k2]) {
			        // Direction changed
			        int extType = (direction > 0 ? 0 : 1); // minumum or maximum?
			        mLastExtremes[extType][k2] = mLastValues[k2];
			        // Swing height between this extreme and the last opposite one: for example, a
			        // valley at 180 after a peak at 210 gives 30.
			        float diff = Math.abs(mLastExtremes[extType][k2] - mLastExtremes[1 - extType][k2]);

			        if (diff > mLimit) {

			            // A step needs a swing comparable to the previous one, and the last
			            // counted step must not have ended on the opposite type. For example, with
			            // a previous swing of 30 and a current swing of 25, 25 > 20 and 30 > 8.3.
			            // Since mLastDiff starts at 0, the first large swing never counts.
			            boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k2]*2/3);
			            boolean isPreviousLargeEnough = mLastDiff[k2] > (diff/3);
			            boolean isNotContra = (mLastMatch != 1 - extType);
			            
			            if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
		                    numStep++;
		                    tView.setText("" + numStep);
			            	mLastMatch = extType;
			            }
			            else {
			                // Clearing the match lets the next qualifying swing of either type
			                // count.
			                mLastMatch = -1;
			            }
			        }
			        // Small swings are stored too, so a swing of 5 makes a following swing of 30
			        // fail the test 5 > 10.
			        mLastDiff[k2] = diff;
			    }
			    mLastDirections[k2] = direction;
			    mLastValues[k2] = v;
			} //fine if type accelerometer
 
		}
		
	}

	/**
	 * Writes the StepCounter's count into the same tView as the accelerometer detector, so the
	 * text shows whichever source updated last.
	 */
	@Override
	public void onStepCountChanged(int numPassi) {
		Log.i("stampa", "rilevo i passi");
		this.tView.setText("" + numPassi);
		
	}
	
	private class Assi{
		float x,y,z;
		public Assi (float x, float y, float z){
			this.x = x;
			this.y = y;
			this.z = z;
		}
		public float getX(){
			return this.x;
		}
		
		public float getY(){
			return this.y;
		}
		
		public float getZ(){
			return this.z;
		}
	}
	
	

}
