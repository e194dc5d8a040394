package it.sh.wellness.fragment.attivita;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.zenvarix.sh2.virtualizzatore.activitiesmonitoring.ActivitiesMonitoring;
import it.sh.wellness.base.WellnessApplicationContext;

/**
 * Essendo considerato un fragment Statico, deve avere un costruttore
 * vuoto.
 *
 */
public class InfoRegistraAttivitaFragment extends Fragment implements
		ActivitiesMonitoring.MonitoringEventListener {

	private TextView passiView;
	private TextView distanzaView;
	private TextView velocitaView;
	private TextView bpmView;

	private Chronometer chrono;
	private ActivitiesMonitoring monitoraggioAttivita;

	// Variabile che tiene conto di quando chronometer è stato messo in pausa
	private long timeWhenPaused = 0;

	/**
	 * Assigns chrono and the TextViews; start(), pause(), stop() and the setters assume this has
	 * already run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate del layout con il cronometro e i valori monitorati
		View rootView = inflater.inflate(
				R.layout.fragment_info_registra_attivita, container, false);

		// Inizializza un Oggetto di tipo Chronometer per la conta del tempo
		chrono = (Chronometer) rootView.findViewById(R.id.chronometer);

		passiView = (TextView) rootView
				.findViewById(R.id.attivita_conta_passi);
		distanzaView = (TextView) rootView
				.findViewById(R.id.attivita_distanza);
		velocitaView = (TextView) rootView
				.findViewById(R.id.attivita_velocita);
		bpmView = (TextView) rootView
				.findViewById(R.id.attivita_pulsazioni);

		monitoraggioAttivita = ActivitiesMonitoring.getInstance(
				WellnessApplicationContext.getAppContext(), true);

		// Tipi di misura: 0 passi, 1 distanza, 2 battito, 4 velocita
		monitoraggioAttivita.setMonitoringEventListener(this, 1);
		// The same fragment is registered for every measure type, so onMonitoringDataChanged has
		// to tell the values apart by measureType.
		monitoraggioAttivita.setMonitoringEventListener(this, 0);
		monitoraggioAttivita.setMonitoringEventListener(this, 4);
		monitoraggioAttivita.setMonitoringEventListener(this, 2);

		// Se attivo abilita GPS
		monitoraggioAttivita.activateGps(getActivity());

		return rootView;
	}

	public void start() {
		// timeWhenPaused is zero or negative, so the base moves back by the time already counted.
		// For example, after pausing at 1:30 it is -90000, and resuming shows 1:30 again instead
		// of 0:00.
		chrono.setBase(SystemClock.elapsedRealtime() + timeWhenPaused);
		chrono.start();
	}

	public void pause() {
		// Stores the elapsed time as a negative offset (base - now) for start() to reuse.
		timeWhenPaused = chrono.getBase() - SystemClock.elapsedRealtime();
		chrono.stop();
	}

	public void stop() {
		// Resets the offset so the next start() counts from zero.
		timeWhenPaused = 0;
		chrono.stop();
	}

	/**
	 * Imposto il nuovo valore del numero di passi nella TextView
	 * 
	 * @param passi
	 */
	public void setPassi(int passi) {
		passiView.setText(Integer.toString(passi));
	}

	/**
	 * Imposto il nuovo valore di velocita nella TextView
	 * 
	 * @param velocita
	 */
	public void setVelocita(double velocita) {
		// Converts m/s to km/h with one decimal. For example, 2.5 m/s shows as "9.0". The default
		// locale sets the decimal separator.
		velocitaView.setText(String.format("%.1f", (velocita * 3.6)));
	}

	/**
	 * Imposto il nuovo valore di distanza (in km) nella TextView
	 * 
	 * @param metri
	 */
	public void setDistanza(double metri) {
		// For example, 1234 m gives 1.234 km, which shows as "1.23".
		double km = metri / 1000;
		distanzaView.setText(String.format("%.2f", km));
	}

	/**
	 * Imposto il nuovo valore del battito nella TextView
	 * 
	 * @param battito
	 */
	public void setBpm(int battito) {
		bpmView.setText(Integer.toString(battito));
	}

	/**
	 * Crea una nuova istanza del InfoRegistraAttivitaFragment.
	 * 
	 * @return InfoRegistraAttivitaFragment creato
	 */
	public static InfoRegistraAttivitaFragment newInstance() {
		InfoRegistraAttivitaFragment f = new InfoRegistraAttivitaFragment();
		return f;
	}

	@Override
	public void onDestroy() {
		// Stops the chronometer and clears the pause offset before the fragment goes away.
		stop();
		super.onDestroy();
	}

	public Chronometer getChrono() {
		return chrono;
	}

	/**
	 * Implementazione del metodo ereditato da MonitoringEventListener
	 */
	@Override
	public void onMonitoringDataChanged(double dataMonitoring, int measureType) {

		// The cases must match the types registered in onCreateView. Any other measureType is
		// ignored.
		switch (measureType) {
		case 1:
			setDistanza(dataMonitoring);
			break;
		case 0:
			// The cast truncates, so 12.9 steps show as 12.
			setPassi((int) dataMonitoring);
			break;
		case 2:
			setBpm((int) dataMonitoring);
			break;
		case 4:
			setVelocita(dataMonitoring);
			break;
		}
	}

}
