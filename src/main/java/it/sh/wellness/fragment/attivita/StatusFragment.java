/*
 * Shows the GPS and Bluetooth status panels of the activity-monitoring screen and lets the user
 * switch either one on from them. The shared ActivitiesMonitoring object supplies the initial GPS
 * state, the GoogleApiClient and the calls that enable GPS or scan for and connect Bluetooth
 * devices. Panel taps start background tasks: GpsTask enables GPS, and ProgressTask scans and then
 * shows a dialog for picking a device. After that, GPS status events and fused location updates
 * keep the GPS panel current. The GPS status listener is added in onCreateView and onResume and
 * removed in onPause, and onDestroyView detaches this fragment from the shared client.
 */
package it.sh.wellness.fragment.attivita;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import it.zenvarix.mls.R;
import it.zenvarix.sh2.virtualizzatore.activitiesmonitoring.ActivitiesMonitoring;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.util.Costant;

import java.util.Set;

public class StatusFragment extends Fragment implements GpsStatus.Listener,
		LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private LinearLayout gpsStatusLayout;
	private LinearLayout btleStatusLayout;
	private ImageView gpsDisabilitatoView;
	private ImageView btleDisabilitatoView;
	private ImageView gpsAbilitatoView;
	private ImageView btleAbilitatoView;
	private TextView testoGps;
	private TextView testoBtle;
	/**
	 * Set to true only when a device is picked in the scan dialog and never reset here, so later
	 * taps on the Bluetooth panel only show the already-enabled toast.
	 */
	private boolean btleIsActivated = false;
	/**
	 * Mirrors the last GPS start or stop event (or the check at creation); GpsTask reads it to
	 * decide whether to warn or to activate.
	 */
	private boolean gpsIsActivated = false;

	/**
	 * Used only to add and remove the GPS status listener.
	 */
	LocationManager locManager;

	private ActivitiesMonitoring myActivitiesMonitoring;
	/**
	 * Taken from the shared monitoring object rather than built here, so this fragment never
	 * connects it; onConnected runs only once the client's owner has connected it.
	 */
	private GoogleApiClient mGoogleApiClient;
	private LocationRequest mLocationRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_status, container, false);

		myActivitiesMonitoring = ActivitiesMonitoring
				.getInstance(WellnessApplicationContext.getAppContext(), true);

		gpsStatusLayout = (LinearLayout) v.findViewById(R.id.gps_status);

		btleStatusLayout = (LinearLayout) v.findViewById(R.id.btle_status);

		gpsDisabilitatoView = (ImageView) v
				.findViewById(R.id.gps_disabilitato);
		btleDisabilitatoView = (ImageView) v.findViewById(R.id.bt_disabilitato);
		gpsAbilitatoView = (ImageView) v.findViewById(R.id.gps_abilitato);
		btleAbilitatoView = (ImageView) v.findViewById(R.id.bt_abilitato);

		testoGps = (TextView) v.findViewById(R.id.testo_gps);
		testoBtle = (TextView) v.findViewById(R.id.testo_bt);

		// Only the enabled case is applied; otherwise the layout's default images and text stay
		// until a GPS_EVENT_STARTED arrives.
		if (myActivitiesMonitoring.gpsIsEnabled(WellnessApplicationContext
				.getAppContext())) {
			// posso disabilitare l'immagine
			gpsDisabilitatoView.setVisibility(View.INVISIBLE);
			gpsAbilitatoView.setVisibility(View.VISIBLE);
			testoGps.setText(getString(R.string.abilitato));
			gpsIsActivated = true;
		}

		gpsStatusLayout.setOnClickListener(getGpsListener());

		btleStatusLayout.setOnClickListener(getBtleListener());

		locManager = (LocationManager) WellnessApplicationContext
				.getAppContext().getSystemService(Context.LOCATION_SERVICE);

		mGoogleApiClient = myActivitiesMonitoring.getGoogleApiClient();
		
		mGoogleApiClient.registerConnectionCallbacks(this);

		locManager.addGpsStatusListener(this);

		return v;
	}

	private View.OnClickListener getGpsListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new task is created on each click because an AsyncTask instance can be
				// executed only once.
				new GpsTask().execute();
			}
		};
	}

	@Override
	public void onGpsStatusChanged(int event) {
		// Any other event, such as a first fix or a satellite update, is ignored.
		switch (event) {
		case GpsStatus.GPS_EVENT_STARTED:
			gpsDisabilitatoView.setVisibility(View.INVISIBLE);
			gpsAbilitatoView.setVisibility(View.VISIBLE);
			testoGps.setText(getString(R.string.abilitato));
			gpsIsActivated = true;
			break;
		case GpsStatus.GPS_EVENT_STOPPED:
			gpsDisabilitatoView.setVisibility(View.VISIBLE);
			gpsAbilitatoView.setVisibility(View.INVISIBLE);
			testoGps.setText(getString(R.string.disabilitato));
			gpsIsActivated = false;
			break;
		}
	}

	private View.OnClickListener getBtleListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The fragment is passed in so the task can build its progress and selection
				// dialogs on the fragment's activity.
				new ProgressTask(StatusFragment.this).execute();
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		locManager.addGpsStatusListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Accuracy is a radius in metres: a fix of 5.0 shows the "connected" text, while 12.0
		// leaves it unchanged. The text is not reverted when later fixes become less accurate.
		if (location.getAccuracy() < 7)
			testoGps.setText(getString(R.string.connesso));
	}

	protected synchronized void buildGoogleApiClient() {
		// cattura dell'ubicazione dell'utente

		mGoogleApiClient = new GoogleApiClient.Builder(
				WellnessApplicationContext.getAppContext()).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
	}

	// metodo che permette la lettura della latitudine e della longitudine
	@Override
	public void onConnected(Bundle arg0) {
		// High-accuracy updates every 5000 ms, accepted as often as every 1000 ms, are delivered
		// to onLocationChanged.
		mLocationRequest = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval(5000) // 5 seconds
				.setFastestInterval(1000); // 1 seconds

		// richiedo gli aggiornamenti della posizione
		LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
				mLocationRequest, this);
	}

	@Override
	public void onConnectionSuspended(int arg0) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
				mLocationRequest, this);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Matches the listener added in onResume, so GPS events stop updating the views while the
		// fragment is paused.
		locManager.removeGpsStatusListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The shared client outlives this view, so its callbacks are detached here; location
		// updates can be removed only while the client is connected, hence the check.
		mGoogleApiClient.unregisterConnectionCallbacks(this);
		if (mGoogleApiClient.isConnected())
			LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
	}

	/**
	 * Runs onPreExecute on the UI thread to warn when GPS is already on, then calls activateGps
	 * with the hosting activity in the background only while the flag is false.
	 */
	class GpsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			if (!gpsIsActivated)
				myActivitiesMonitoring.activateGps(getActivity());

			return null;
		}

		@Override
		protected void onPreExecute() {
			if (gpsIsActivated)
				Toast.makeText(WellnessApplicationContext.getAppContext(),
						getString(R.string.error_gps_gia_abilitato),
						Toast.LENGTH_LONG).show();
			super.onPreExecute();
		}

	}

	/**
	 * Scans for Bluetooth devices in the background behind a progress dialog, then lists the
	 * returned names in a single-choice dialog whose pick starts the connection and updates the
	 * Bluetooth panel.
	 */
	class ProgressTask extends AsyncTask<Void, Void, Set<String>> {

		private ProgressDialog progress;
		private Set<String> lista = null;
		private StatusFragment fragment = null;
		private ArrayAdapter<String> arrayAdapter = null;

		public ProgressTask(StatusFragment f) {
			fragment = f;
			// The dialog is built in the constructor, so the fragment must already be attached to
			// an activity when the task is created.
			progress = new ProgressDialog(fragment.getActivity());
		}

		@Override
		protected Set<String> doInBackground(Void... args) {
			// A null result means no devices were found and selects the "no device available"
			// title in onPostExecute.
			lista = myActivitiesMonitoring.activateBluetooth();
			return lista;
		}

		@Override
		protected void onPreExecute() {
			if (btleIsActivated) {
				Toast.makeText(WellnessApplicationContext.getAppContext(),
						getString(R.string.error_btle_gia_abilitato),
						Toast.LENGTH_LONG).show();
				// Cancelling here means onPostExecute is not called, so neither the progress
				// dialog nor the device list appears.
				cancel(true);
			} else {
				progress.setMessage(getString(R.string.info_ricerca_in_corso));
				progress.show();
			}
		}

		@Override
		protected void onPostExecute(Set<String> lista) {
			progress.dismiss();
			AlertDialog.Builder ad = new AlertDialog.Builder(
					fragment.getActivity());
			ad.setCancelable(false);

			arrayAdapter = new ArrayAdapter<String>(fragment.getActivity(),
					android.R.layout.select_dialog_singlechoice);
			// A non-null but empty set still gets the "select a device" title with an empty list.
			if (lista != null) {
				ad.setTitle(getString(R.string.info_selezionare_dispositivo_da_collegare));
				for (String dispositivo : lista) {
					Log.i(Costant.LOG_TAG.DISPOSITIVI.name(),
							"nome dispositivo: " + dispositivo);
					arrayAdapter.add(dispositivo);
				}
			} else {
				ad.setTitle(getString(R.string.info_nessun_dispositivo_disponibile));
			}

			// "which" indexes the adapter, whose order follows the iteration order of the returned
			// set.
			ad.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String daCollegare = arrayAdapter.getItem(which);
					myActivitiesMonitoring.setBluetoothConnection(daCollegare);
					// mi devo collegare ad uno dei dispositivi trovati
					Toast.makeText(fragment.getActivity(),
							getString(R.string.collegamento_a) + daCollegare,
							Toast.LENGTH_LONG).show();
					btleDisabilitatoView.setVisibility(View.INVISIBLE);
					btleAbilitatoView.setVisibility(View.VISIBLE);
					testoBtle.setText(daCollegare);
					btleIsActivated = true;
				}

			});
			// The positive button carries the "cancel" label and only closes the dialog.
			ad.setPositiveButton(getString(R.string.annulla),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			ad.setNegativeButton(getString(R.string.aggiorna),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// "Refresh" starts a fresh scan with a new task, because this one has
							// already run and cannot be executed again.
							cancel(true);
							new ProgressTask(fragment).execute();
						}
					});

			ad.show();

		}
	}

}
