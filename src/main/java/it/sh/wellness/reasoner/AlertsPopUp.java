/*
 * Collects the food alerts that reasoning produces for four periods (current meal, today,
 * yesterday and the previous week), keeps them in in-memory maps mirrored to the database through
 * IndicazioniReasonerDaoHelper, and shows their count on a badge and in a quick-action popup. One
 * shared instance is created by getInstance(View, Activity); its constructor builds the popup and
 * starts an AsyncTask that either reloads the stored alerts or, when a new day or week has begun,
 * clears them and starts fresh reasoning. ReasonerInferenceListener later passes results into the
 * addNewNotifiche* methods. Each of these updates its map and the database, then calls
 * aggiornaNumeroNotifiche, which refreshes the badge on the UI thread. Timestamps in
 * SharedPreferences decide when a day or a week has passed.
 */
package it.sh.wellness.reasoner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.reasoner.ReasonerIndicazioniActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.bean.enumerate.Pasti;
import it.sh.wellness.db.bean.Alerts_alimentari_ieri;
import it.sh.wellness.db.bean.Alerts_alimentari_oggi;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.db.bean.Alerts_alimentari_settimana;
import it.sh.wellness.db.dao.Helper.IndicazioniReasonerDaoHelper;
import it.sh.wellness.reasoner.ui.popup.ActionItem;
import it.sh.wellness.reasoner.ui.popup.QuickAction;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import pelnotia.reasoner.wrappers.alerts.Alert;
import pelnotia.reasoner.wrappers.alerts.AlertAlimentare;
import pelnotia.reasoner.wrappers.alerts.AlertAlimentazioneInsufficiente;

public class AlertsPopUp {
	
	
	/**
	 * Shared instance, null until the first call to getInstance(View, Activity).
	 */
	private static AlertsPopUp myInstance;
	/**
	 * Name of the SharedPreferences file that holds the DATAGIORNO and DATASETTIMANA timestamps.
	 */
	private static final String DATACONTROL = "DATACONTROL";
	/**
	 * Running badge total: the add methods raise it, and only resetNumeroNotifiche sets it back to
	 * zero.
	 */
	private int notificheNumber = 0;
	private static View iconaNotificheReasoner;
	private TextView uiNotificheNumber;
	private QuickAction quickAction;
	private ActionItem alimentazioneItem;
	
	/**
	 * Used for runOnUiThread, for SharedPreferences and to start the indications screen; each
	 * getInstance(View, Activity) call replaces it.
	 */
	private Activity myActivity;
	
	
	private List<AlertAlimentare> alertsAlimentariList;
	
	//PASTI
	private HashMap<Pasti,List<Alerts_alimentari_pasto>> mAlertAlimentariPasto = new HashMap<Pasti,List<Alerts_alimentari_pasto>>();
	/**
	 * The today, yesterday and weekly maps hold one entry per food name, and a newer alert for the
	 * same food replaces the stored one only when its consumed quantity differs.
	 */
	private HashMap<String,Alerts_alimentari_oggi> mAlertAlimentariOggi = new HashMap<String,Alerts_alimentari_oggi>();
	private HashMap<String,Alerts_alimentari_ieri> mAlertAlimentariIeri = new HashMap<String,Alerts_alimentari_ieri>();
	private HashMap<String,Alerts_alimentari_settimana> mAlertAlimentariSettimanaPrec = new HashMap<String,Alerts_alimentari_settimana>();
	/**
	 * Set after the first load from the database on a day that is not new, so later loads within
	 * the same instance do nothing.
	 */
	private Boolean indicazioniCaricate = false;
	
	/**
	 * Application context, used for string and drawable lookups so they do not depend on the
	 * current activity.
	 */
	private Context myCtx = WellnessApplicationContext.getAppContext();
	
	/**
	 * The database load started last runs in the background, so the maps may still be empty when
	 * the constructor returns.
	 */
	private AlertsPopUp(View popUpIcon, Activity act) {
		
		iconaNotificheReasoner = popUpIcon;
		uiNotificheNumber = (TextView) iconaNotificheReasoner.findViewById(R.id.numero_notifica);	
		alertsAlimentariList = new LinkedList<AlertAlimentare>();
		this.myActivity = act;
		setQuickAction();
		caricaIndicazioniFromDB();
	}
	
	/**
	 * Returns null until getInstance(View, Activity) has run once; ReasonerInferenceListener
	 * relies on that earlier call.
	 */
	public static AlertsPopUp getInstance() {
		
		return myInstance;	
	}
	
	/**
	 * On reuse, the alerts and counts are kept and only the view, badge and activity are rebound
	 * to the caller's screen.
	 */
	public static AlertsPopUp getInstance(View popUpIcon, Activity act) {
		
		if (myInstance == null) {
		
			myInstance = new AlertsPopUp(popUpIcon, act);			
		}else {
			
			iconaNotificheReasoner = popUpIcon;
			myInstance.uiNotificheNumber = (TextView) iconaNotificheReasoner.findViewById(R.id.numero_notifica);
			// Re-applies the stored count so the new badge view shows the same number as the
			// previous one.
			myInstance.aggiornaNumeroNotifiche(myInstance.notificheNumber);
			myInstance.myActivity = act;
		}
		return myInstance;
	}
	
	
	/**
	 * Meal alerts are grouped by Pasti and never deduplicated; Pasti.valueOf throws
	 * IllegalArgumentException when tipo_pasto matches no constant name.
	 */
	public void addNewNotifichePasto(List<Alert> listaAlerts) {
		
		int newNotificheCount = 0;
		for(Alert alert : listaAlerts) {
			
			if(alert instanceof AlertAlimentare) {
				AlertAlimentare alertAlim = (AlertAlimentare) alert;
				
				if(!(alertAlim instanceof AlertAlimentazioneInsufficiente)) {
				
					Alerts_alimentari_pasto alertPasto = new Alerts_alimentari_pasto(alertAlim);
					Pasti pasto = Pasti.valueOf(alertPasto.getTipo_pasto());
					
					if (!mAlertAlimentariPasto.containsKey(pasto))
						mAlertAlimentariPasto.put(pasto, new LinkedList<Alerts_alimentari_pasto>());
					
					mAlertAlimentariPasto.get(pasto).add(alertPasto);
				
					IndicazioniReasonerDaoHelper.salvaAlertAlimentarePasto(alertPasto);	
				}
			}

			// The count rises for every alert in the list, stored or not: a list of three alerts
			// where one is AlertAlimentazioneInsufficiente stores two and adds 3 to the badge.
			AlertsEnum.ALIMENTAZIONE.addAlert();
			newNotificheCount++;
		}
		
		aggiornaNumeroNotifiche(notificheNumber + newNotificheCount);
	}
	
	
	/**
	 * Only new foods or changed quantities count, so the same result arriving twice adds to the
	 * badge once.
	 */
	public void addNewNotificheOggi(List<Alert> listaAlerts) {
		
		int newNotificheCount = 0;
		for(Alert alert : listaAlerts) {
			
			if(alert instanceof AlertAlimentare) {
				AlertAlimentare alertAlim = (AlertAlimentare) alert;
				
				//Dobbiamo gestire in maniera speciale
				if(alertAlim instanceof AlertAlimentazioneInsufficiente) continue;

				Alerts_alimentari_oggi alertOggi = new Alerts_alimentari_oggi(alertAlim);
				//Inserisco elemento nuovo
				String alimento = alertOggi.getAlimento();
				if (!mAlertAlimentariOggi.containsKey(alimento)) {
					mAlertAlimentariOggi.put(alimento, alertOggi);
					
					IndicazioniReasonerDaoHelper.salvaAlertAlimentareOggi(alertOggi);
					
					AlertsEnum.ALIMENTAZIONE.addAlert();
					newNotificheCount++;
				}else {
					//Controllo se la quantità è cambiata e nel caso aggiorno
					Alerts_alimentari_oggi alimentoMap = mAlertAlimentariOggi.get(alimento);
					
					// The stored entry was put under its own food name, so the decision rests on
					// the quantity: with Pane stored at 2, an alert for Pane at 3 replaces it and
					// adds 1, while Pane at 2 again is ignored.
					if (alimentoMap.getAlimento().equals(alertOggi.getAlimento()) 
							&&!alimentoMap.getQuantita_consumata().equals(alertOggi.getQuantita_consumata())){
						//Cancello il vecchio dal db e da map
						mAlertAlimentariOggi.put(alimento, alertOggi);
	
						IndicazioniReasonerDaoHelper.deleteAlertAlimentareOggi(alimentoMap);

						IndicazioniReasonerDaoHelper.salvaAlertAlimentareOggi(alertOggi);
						
						AlertsEnum.ALIMENTAZIONE.addAlert();
						newNotificheCount++;
					}
				}
			}
		}
		
		aggiornaNumeroNotifiche(notificheNumber + newNotificheCount);
	}
	
	
	/**
	 * Same deduplication by food name as the today alerts, but AlertAlimentazioneInsufficiente
	 * alerts are not skipped here.
	 */
	public void addNewNotificheIeri(List<Alert> listaAlerts) {
		
		int newNotificheCount = 0;
		for(Alert alert : listaAlerts) {
			
			if(alert instanceof AlertAlimentare) {
				AlertAlimentare alertAlim = (AlertAlimentare) alert;
				

				Alerts_alimentari_ieri alertIeri = new Alerts_alimentari_ieri(alertAlim);
				//Inserisco elemento nuovo
				String alimento = alertIeri.getAlimento();
				if (!mAlertAlimentariIeri.containsKey(alimento)) {
					mAlertAlimentariIeri.put(alimento, alertIeri);
					
					IndicazioniReasonerDaoHelper.salvaAlertAlimentareIeri(alertIeri);
					
					AlertsEnum.ALIMENTAZIONE.addAlert();
					newNotificheCount++;
				}else {
					//Controllo se la quantità è cambiata e nel caso aggiorno
					Alerts_alimentari_ieri alimentoMap = mAlertAlimentariIeri.get(alimento);
					
					// On a changed quantity the map entry is replaced and only the new record is
					// saved; this path makes no delete call.
					if (!alimentoMap.getQuantita_consumata().equals(alertIeri.getQuantita_consumata())){
						mAlertAlimentariIeri.put(alimento, alertIeri);
	
						IndicazioniReasonerDaoHelper.salvaAlertAlimentareIeri(alertIeri);
						
						AlertsEnum.ALIMENTAZIONE.addAlert();
						newNotificheCount++;
					}
				}
			}
		}
		
		aggiornaNumeroNotifiche(notificheNumber + newNotificheCount);
	}
	
	/**
	 * Follows the same new-or-changed-quantity rule as the yesterday alerts, filling the
	 * previous-week map.
	 */
	public void addNewNotificheSettimana(List<Alert> listaAlerts) {
		
		int newNotificheCount = 0;
		for(Alert alert : listaAlerts) {
			
			if(alert instanceof AlertAlimentare) {
				AlertAlimentare alertAlim = (AlertAlimentare) alert;
				

				Alerts_alimentari_settimana alertSett = new Alerts_alimentari_settimana(alertAlim);
				//Inserisco elemento nuovo
				String alimento = alertSett.getAlimento();
				if (!mAlertAlimentariSettimanaPrec.containsKey(alimento)) {
					mAlertAlimentariSettimanaPrec.put(alimento, alertSett);
					
					IndicazioniReasonerDaoHelper.salvaAlertAlimentareSettimanale(alertSett);
					
					AlertsEnum.ALIMENTAZIONE.addAlert();
					newNotificheCount++;
				}else {
					//Controllo se la quantità è cambiata e nel caso aggiorno
					Alerts_alimentari_settimana alimentoMap = mAlertAlimentariSettimanaPrec.get(alimento);
					
					if (!alimentoMap.getQuantita_consumata().equals(alertSett.getQuantita_consumata())){	
						mAlertAlimentariSettimanaPrec.put(alimento, alertSett);
						IndicazioniReasonerDaoHelper.salvaAlertAlimentareSettimanale(alertSett);
						
						AlertsEnum.ALIMENTAZIONE.addAlert();
						newNotificheCount++;
					}
				}
			}
		}
		
		aggiornaNumeroNotifiche(notificheNumber + newNotificheCount);
	}
	
	/**
	 * Only the tally of the given type is reset, but the badge total drops to zero whichever type
	 * is passed.
	 */
	public void resetNumeroNotifiche(AlertsEnum type) {
		
		switch(type) {
		case ALIMENTAZIONE:
			AlertsEnum.ALIMENTAZIONE.resetAlertsNumber();
			break;
		case ATTIVITAFISICA:
			AlertsEnum.ATTIVITAFISICA.resetAlertsNumber();
			break;
		}
		
		notificheNumber = 0;
		aggiornaNumeroNotifiche(notificheNumber);
	}
	
	/**
	 * Stores the new total at once; the badge and the popup title update later, on the UI thread,
	 * and only when a badge view is bound.
	 */
	private void aggiornaNumeroNotifiche(final int newNotificheNumber) {

		this.notificheNumber = newNotificheNumber;	  
		if(uiNotificheNumber != null) {
			
			// Android views may be changed only on the UI thread, so the update is posted there.
			this.myActivity.runOnUiThread(new Runnable() {
			    public void run() {

			    	// A zero count hides the badge instead of showing "0".
			    	if(newNotificheNumber == 0)
			    		uiNotificheNumber.setVisibility(View.INVISIBLE);
			    	else {
			    		uiNotificheNumber.setVisibility(View.VISIBLE);
			    		uiNotificheNumber.setText(Integer.toString(newNotificheNumber));
			    		
			    	}
			    	
			    	// Keeps the popup item's title in step with the AlertsEnum.ALIMENTAZIONE
			    	// counter.
			    	aggiornaItem();
			    }
			});
		}
	}
	
	
	/**
	 * Rebuilds the popup on every call, so its title shows the counter as it stands at that
	 * moment.
	 */
	public void showPopUp(View icon) {
		
		setQuickAction();
		quickAction.show(icon);
	}
	
	public int getNotificheNumber() {
		
		return notificheNumber;
	}
	
	private void setQuickAction() {
		
		// The item's action id is the ALIMENTAZIONE ordinal, which the click listener below
		// compares against.
		alimentazioneItem = new ActionItem(
				AlertsEnum.ALIMENTAZIONE.ordinal(), 
				myCtx.getString(R.string.indicazioni_alimentari_alert_alimentazione)+" ("+AlertsEnum.ALIMENTAZIONE.counter+")", 
				myCtx.getResources().getDrawable(R.drawable.ic_aliment));


		quickAction = new QuickAction(WellnessApplicationContext.getAppContext(), 1);	
		quickAction.addActionItem(alimentazioneItem);
		
	    //setup the action item click listener
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
	        @Override
	        public void onItemClick(QuickAction source, int pos, int actionId) {

	            if (actionId == AlertsEnum.ALIMENTAZIONE.ordinal()) {
	            	// When the indications screen is already showing, a click neither resets the
	            	// count nor starts the screen again.
	            	if(!(myActivity instanceof ReasonerIndicazioniActivity)){
	            		resetNumeroNotifiche(AlertsEnum.ALIMENTAZIONE);
	            		Intent i = new Intent(myActivity,ReasonerIndicazioniActivity.class);
	            		myActivity.startActivity(i);
	            	}
	            } else {
	            	// The ATTIVITAFISICA branch does nothing, and no item with that id is added.
	            	if(actionId == AlertsEnum.ATTIVITAFISICA.ordinal()) {

	            		
	            	}
	            }
	        }
	    });
		
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
	        @Override
	        public void onDismiss() {

	        }
	    });
	}
	
	private void aggiornaItem() {
				
		// Changes the title of the item held by the current popup; the next showPopUp builds a
		// fresh item anyway.
		alimentazioneItem.setTitle(WellnessApplicationContext.getAppContext().getString(R.string.indicazioni_alimentari_alert_alimentazione)+" ("+AlertsEnum.ALIMENTAZIONE.counter+")");
	}
	
	/**
	 * These getters return the live maps; a new day replaces the maps, so a reference taken
	 * earlier keeps the old contents.
	 */
	public HashMap<String, Alerts_alimentari_oggi> getAlertsAlimentazioneOggi() {
		return mAlertAlimentariOggi;
	}
	
	public HashMap<Pasti,List<Alerts_alimentari_pasto>> getAlertsAlimentazionePasto() {
		return mAlertAlimentariPasto;
	}
	
	public HashMap<String,Alerts_alimentari_ieri> getAlertsAlimentazioneIeri() {
		return mAlertAlimentariIeri;
	}
	
	public HashMap<String,Alerts_alimentari_settimana> getAlertsAlimentazioneSettimanaPrec() {
		return mAlertAlimentariSettimanaPrec;
	}
	
	/**
	 * Each call starts a new task, but on a day that is not new the stored alerts load at most
	 * once per instance.
	 */
	public void caricaIndicazioniFromDB() {
		
		
		/* Metteremo nel db:
		 * - Le indicazioni giornaliere
		 * - Le indicazioni pasto-specifiche
		 * 
		 * All'avvio verificherò se nel DB ci sono indicazioni nel periodo, se si lavoro con quelle
		 * altrimenti chiedo le nuove*/
		new CaricaIndicazioniAsyncTask().execute();
	}
	
	
	private void caricaIndicazioniPasto() {
		
		// Loaded alerts are appended to any lists already in the map; a null list from the helper
		// leaves the map as it is.
		List<Alerts_alimentari_pasto> alertsPastoList = IndicazioniReasonerDaoHelper.getAllAlertsAlimentariPasto();
		
		if(alertsPastoList==null) return;
		
		for(Alerts_alimentari_pasto alertAlimentare : alertsPastoList) {
			
			Pasti pasto = Pasti.valueOf(alertAlimentare.getTipo_pasto());
			
			if (!mAlertAlimentariPasto.containsKey(pasto))
				mAlertAlimentariPasto.put(pasto, new LinkedList<Alerts_alimentari_pasto>());
			
			mAlertAlimentariPasto.get(pasto).add(alertAlimentare);
		
		}
		
		return;
	}
	
	private void caricaIndicazioniOggi() {
		
		List<Alerts_alimentari_oggi> alertsOggiList = IndicazioniReasonerDaoHelper.getAllAlertsAlimentariOggi();
		
		if(alertsOggiList==null) return;
		
		for(Alerts_alimentari_oggi alertAlimentare : alertsOggiList) {
			
			String alimento = alertAlimentare.getAlimento();

			// If two stored alerts share a food name, the one read last wins.
			mAlertAlimentariOggi.put(alimento, alertAlimentare);
		
		}
		
		return;
	}
	
	private void caricaIndicazioniIeri() {
		
		List<Alerts_alimentari_ieri> alertsOggiList = IndicazioniReasonerDaoHelper.getAllAlertsAlimentariIeri();
		
		if(alertsOggiList==null) return;
		
		for(Alerts_alimentari_ieri alertAlimentare : alertsOggiList) {
			
			String alimento = alertAlimentare.getAlimento();

			mAlertAlimentariIeri.put(alimento, alertAlimentare);
		
		}
		
		return;
	}
	
	private void caricaIndicazioniSettimana() {
		
		List<Alerts_alimentari_settimana> alertsSettimanaList = IndicazioniReasonerDaoHelper.getAllAlertsAlimentariSettimana();
		
		if(alertsSettimanaList==null) return;
		
		for(Alerts_alimentari_settimana alertAlimentare : alertsSettimanaList) {
			
			String alimento = alertAlimentare.getAlimento();

			mAlertAlimentariSettimanaPrec.put(alimento, alertAlimentare);
		
		}
		
		return;
	}
	
	/**
	 * Decides between clearing data for a new period and loading what is stored; it runs in the
	 * background because it uses the database.
	 */
	class CaricaIndicazioniAsyncTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected Void doInBackground(Void... params) {
				
			// On a new day the stored meal, today and yesterday alerts are dropped and yesterday
			// is reasoned again. Weekly data is cleared only when a new week is also detected,
			// otherwise the stored week is read.
			if(isANewDay()) {

				//TODO::Gestire la cancellazione in modo diverso???
				IndicazioniReasonerDaoHelper.deleteAllIndicazioniPasto();
				IndicazioniReasonerDaoHelper.deleteAllIndicazioniGiornaliere();
				IndicazioniReasonerDaoHelper.deleteAllIndicazioniIeri();
				
				mAlertAlimentariPasto = new HashMap<Pasti,List<Alerts_alimentari_pasto>>();
				mAlertAlimentariOggi = new HashMap<String,Alerts_alimentari_oggi>();
				mAlertAlimentariIeri = new HashMap<String,Alerts_alimentari_ieri>();
				
				//RunReasoning ieri
				new ReasoningIeriAsyncTask().execute();
				
				if(isANewWeek()) {

					mAlertAlimentariSettimanaPrec = new HashMap<String,Alerts_alimentari_settimana>();
					//Cancella da DB e da Map
					IndicazioniReasonerDaoHelper.deleteAllIndicazioniSettimana();
					
					//Run REasoning Sett
					new ReasoningSettimanaAsyncTask().execute();	
				}
				else
					caricaIndicazioniSettimana();
				
			}else {
														
				// isANewDay has already stored today's date by this point, so any later run on the
				// same day takes this branch.
				if(!indicazioniCaricate) {
					
					caricaIndicazioniPasto();
					caricaIndicazioniOggi();
					caricaIndicazioniIeri();
					caricaIndicazioniSettimana();
					indicazioniCaricate = true;
				}
			}
			
			return null;
		}
	}
	
	
	
	class ReasoningIeriAsyncTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected Void doInBackground(Void... params) {
			
			// Shifts the date one day back so the reasoning covers yesterday.
			Calendar yesterday = Calendar.getInstance();
			yesterday.add(Calendar.DAY_OF_MONTH, -1);
			
			// periodo 2: ieri
			new ReasoningProcessAlimentazioneGiornalieraFactory().createReasoningProcess(
					yesterday.getTime(), 2).start();
			
			return null;
		}
	}
	
	class ReasoningSettimanaAsyncTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected Void doInBackground(Void... params) {
					
			// periodo 3: settimana precedente
			new ReasoningProcessAlimentazioneSettimFactory().createReasoningProcess(
					Calendar.getInstance().getTime(), 3).start();
			
			return null;
		}
	}
	
	/**
	 * Records today's timestamp whenever it reports a change, so only the first check on a new day
	 * returns true.
	 */
	private Boolean isANewDay() {
		SharedPreferences sharedPreferences = myActivity.getSharedPreferences(DATACONTROL, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Long dataShared = sharedPreferences.getLong("DATAGIORNO", 0);
		
		// With no stored date (first run), the date is recorded and false is returned, so nothing
		// is cleared on first launch.
		if (dataShared==0) {
			editor.putLong("DATAGIORNO",Calendar.getInstance().getTimeInMillis());
			editor.commit();
		}else {
			Calendar oggiCal = Calendar.getInstance();
			Calendar sharedCal = Calendar.getInstance();
			sharedCal.setTimeInMillis(dataShared);
			// A later year or a later day of the year counts as new: a stored 4 January against
			// today's 5 January gives 5 > 4, so true; a stored 31 December against 1 January
			// passes on the year.
			if( (oggiCal.get(Calendar.YEAR)>sharedCal.get(Calendar.YEAR)) ||
				(oggiCal.get(Calendar.DAY_OF_YEAR)>sharedCal.get(Calendar.DAY_OF_YEAR)) ) {
				//È diverso giorno
				editor.putLong("DATAGIORNO", Calendar.getInstance().getTimeInMillis());
				editor.commit();
				return true;
			}
			return false;
		}
		return false;
	}
	
/**
 * Like isANewDay, but compares against the start of the current week and stores that start instead
 * of the current time.
 */
private Boolean isANewWeek() {
		
		
		SharedPreferences sharedPreferences = myActivity.getSharedPreferences(
				DATACONTROL, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();
		Long dataShared = sharedPreferences.getLong("DATASETTIMANA", 0);


		if (dataShared==0) {			
			editor.putLong("DATASETTIMANA", Calendar.getInstance().getTimeInMillis());
			editor.commit();
		}
		else {			
			Calendar oggiCal = Calendar.getInstance();
			Calendar sharedCal = Calendar.getInstance();
			sharedCal.setTimeInMillis(dataShared);
			
			// porta la data odierna al primo giorno della settimana
			oggiCal.set(Calendar.DAY_OF_WEEK, oggiCal.getFirstDayOfWeek());
			

			// With Monday as the first day, a stored Monday 8 January and today Wednesday 10
			// January give a week start on day 8, which is not after 8, so false; on Monday 15
			// January, 15 > 8 gives true.
			if( (oggiCal.get(Calendar.YEAR)>sharedCal.get(Calendar.YEAR)) ||
				(oggiCal.get(Calendar.DAY_OF_YEAR)>sharedCal.get(Calendar.DAY_OF_YEAR)) ) {
					//È diversa settimana
					editor.putLong("DATASETTIMANA", oggiCal.getTimeInMillis());
					editor.commit();
					return true;
				}
				return false;
		}

		return false;
	}

}
