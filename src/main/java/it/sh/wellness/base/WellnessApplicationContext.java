/*
 * Holds state shared across the process in static fields: the application context, a meal being
 * composed as lists of foods grouped by course id, a selected date, a list position being edited
 * and a view. onCreate stores the context before initialising the database helper and foreground
 * tracking, and getAppContext and the portion-label lookup depend on it. The meal map is created
 * lazily on the first add and set back to null when its last course is removed, so callers of
 * getPastoCompleto must handle null.
 */
package it.sh.wellness.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import it.zenvarix.mls.R;
import it.sh.wellness.db.utility.DbHelper;
import it.sh.wellness.item.ItemAlimento;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class WellnessApplicationContext extends Application {

	private static Context context;
	private static LinkedHashMap<Integer,List<ItemAlimento>> pastoCompleto;
	private static int positionModify = -1;
	PackageManager packageManager;
	private static Date dataSelezionata;
	private static View notificaReasonerView;

	public void onCreate(){
		super.onCreate();
		WellnessApplicationContext.context = getApplicationContext();
		packageManager = context.getPackageManager();
		DbHelper.getInstance(null);
		Foreground.init(this);
	}

	public static Context getAppContext() {
		return WellnessApplicationContext.context;
	}

	public static LinkedHashMap<Integer,List<ItemAlimento>> getPastoCompleto(){
		return pastoCompleto;
	}

	/**
	 * Appends the food to its course's list, creating the map and the list on first use; the
	 * LinkedHashMap keeps courses in the order each was first added, and repeated foods are kept
	 * as separate entries.
	 */
	public static void addToPastoCompleto(ItemAlimento alim) {
		if (pastoCompleto == null)
			pastoCompleto = new LinkedHashMap<>();

		Integer key = alim.getIdPortata();

		List<ItemAlimento> lista;
		if (pastoCompleto.containsKey(key))
			lista = pastoCompleto.get(key);
		else
			lista = new ArrayList<>();

		lista.add(alim);
		pastoCompleto.put(key, lista);
	}

	public static void removeFromPastoCompleto(Integer idPortata, Integer idAlimento, String porzione) {
		// Removes only the first food whose menu id matches and whose portion equals porzione,
		// ignoring case; for example, with [A SMALL, A BIG] in course 2, removing (2, A, "big")
		// leaves [A SMALL].
		if(pastoCompleto != null){
			if(pastoCompleto.containsKey(idPortata)){
				List<ItemAlimento> lista = pastoCompleto.get(idPortata);
				boolean continua = true;
				for(int i =0; i< lista.size() && continua; i++){
					ItemAlimento alim = lista.get(i);
					if(alim.getIdVoceMenu().equals(idAlimento) && alim.getPorzione().equalsIgnoreCase(porzione)){
						lista.remove(i);
						continua = false;
					}
				}
				if(lista.size() > 0){ // la lista ha ancora elementi
					pastoCompleto.put(idPortata, lista);
				}else{ // nella portata non ci sono più alimenti scelti e quindi va eliminato
					// An emptied course is dropped, and when no course is left the whole map goes
					// back to null rather than staying empty.
					pastoCompleto.remove(idPortata);
					if(pastoCompleto.keySet().size() == 0){ // Ogni porata ò stata rimossa. Vado a rimuovere il pasto 
						resetPastoCompleto();
					}
				}
			}
		}
	}

	@SuppressWarnings("unused")
	public static void aggiornaIntoPastoCompleto(Integer idPortata, Integer idAlimento, String porzione, String scelta) {
		String porz = null;
		if(pastoCompleto != null){
			porz = porzioneToVoice(scelta);			
			if(porz != null){
				if(pastoCompleto.containsKey(idPortata)){
					List<ItemAlimento> lista = pastoCompleto.get(idPortata);
					int cont = 1;
					boolean continua = true;
					for(int i =0; i< lista.size() && continua; i++){
						ItemAlimento alim = lista.get(i);
						if(alim.getIdVoceMenu().equals(idAlimento) && alim.getVoice().equalsIgnoreCase(porzione)){
							lista.get(i).setVoice(porz);
							continua = false; // trovato
						} else {
							cont++;
						}
					}
					pastoCompleto.put(idPortata, lista);
				}
			}
		}
	}

	public static void resetPastoCompleto(){
		pastoCompleto = null;
	}

	// converte l'etichetta localizzata della porzione nel valore SMALL/MEDIUM/BIG
	private static String porzioneToVoice(String porzione){
		// Returns null when the label matches none of the three resource strings; it relies on the
		// static context set in onCreate.
		String porz = null;
		if(porzione.equalsIgnoreCase(getAppContext().getResources().getString(R.string.menu_popup_piccola)))
			porz = "SMALL";
		else if(porzione.equalsIgnoreCase(getAppContext().getResources().getString(R.string.menu_popup_media)))
			porz = "MEDIUM";
		else if(porzione.equalsIgnoreCase(getAppContext().getResources().getString(R.string.menu_popup_grande)))
			porz = "BIG";
		return porz;
	}

	public static Date getDataSelezionata() {
		return dataSelezionata;
	}

	public static void setDataSelezionata(Date dataSelezionata) {
		WellnessApplicationContext.dataSelezionata = dataSelezionata;
	}

	public static int getPositionModify() {
		return positionModify;
	}

	public static void setPositionModify(int positionModify) {
		WellnessApplicationContext.positionModify = positionModify;
	}
	
	public static View getNotificaReasonerView() {
		return notificaReasonerView;
	}

	public static void setNotificaReasonerView(View view) {
		WellnessApplicationContext.notificaReasonerView = view;
	}
	
	public static String getLingua(){
		// Gives the default locale's language code, such as "it" for Italian.
		return Locale.getDefault().getLanguage();
	}


}
