/*
 * Builds meal diaries and wraps them in a nutrition reasoning process, keeping the stored meal and
 * daily alerts in step with what the meal now contains. Each diary sums grams per reasoner food as
 * the daily factory does, drops meal alerts whose quantity changed or whose food left the meal,
 * and, when the previous foods of the meal are given, drops today's alerts for foods whose total
 * changed. createReasoningProcess stores those previous foods in a field that later calls keep
 * reading, including the date path, which adds one diary observation per meal of that date.
 */
package it.sh.wellness.reasoner;

import com.google.gson.Gson;

import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Alerts_alimentari_oggi;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.db.bean.Alimenti_consumati;
import it.sh.wellness.db.bean.Composizioni_piatti;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.IndicazioniReasonerDaoHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import pelnotia.reasoner.InferenceListener;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentarePasto;
import pelnotia.reasoner.wrappers.osservazioni.PorzionePasto;

public class ReasoningProcessAlimentazionePastoFactory extends
		ReasoningProcessFactory {

	/**
	 * Previous foods of the meal being edited; once set it stays set for this factory, so later
	 * diaries still compare against it.
	 */
	List<Alimenti_consumati> oldAlimentiConsumati=null;
	
	@Override
	protected ReasoningProcess newProcess(long id, InferenceListener listener) {
		
		mStatoWellness.addOsservazione(getDiarioPasto(id));
		ReasoningProcessAlimentazione alimProc = new ReasoningProcessAlimentazione(
				mStatoWellness, listener);
		return alimProc;
	}

	protected ReasoningProcess newProcess(Date data, InferenceListener listener) {
		//VETTORIZZA PER TUTTI I PASTI
		List<Pasti> pasti=AlimentazioneDaoHelper.getPasti(data);
		// Each meal of the date becomes its own observation on the shared status before a single
		// process is built.
		for(Pasti pasto:pasti){
			mStatoWellness.addOsservazione(getDiarioPasto(pasto.getId()));	
		}
		ReasoningProcessAlimentazione alimProc = new ReasoningProcessAlimentazione(
				mStatoWellness, listener);
		return alimProc;
	}

	public ReasoningProcess createReasoningProcess(long id,int periodo, List<Alimenti_consumati> oldAlimenti) {
		oldAlimentiConsumati = oldAlimenti;
		return this.newProcess(id,new ReasonerInferenceListener(periodo));
	}

	/**
	 * The meal must exist, since its food list is read at once; the diary is null only when that
	 * list is null.
	 */
	private DiarioAlimentarePasto getDiarioPasto(long id) {
		Pasti pasto = AlimentazioneDaoHelper.getPasto(id);
		List<Alimenti_consumati> alimentiConsumatiList = pasto
				.getAlimenti_consumati();
		DiarioAlimentarePasto diarioPasto = null;
		if (alimentiConsumatiList != null) {
			List<PorzionePasto> porzioni= new ArrayList<PorzionePasto>();
			HashMap<Alimento,Float> alimentiHashMap=new LinkedHashMap<Alimento, Float>();
			for (Alimenti_consumati alimentoConsumato : alimentiConsumatiList) {
				if(!alimentoConsumato.getIsComposto()){
				Alimento alim = ReasonerUtil.fromAlimentiSempicitoAlimentoReasoner(AlimentazioneDaoHelper
						.getAlimentoSemplice(alimentoConsumato
								.getId_alimento_fk()));
				if (alim != null) {
					Float q = alimentiHashMap.get(alim);
					if (q != null) {
						alimentiHashMap.put(alim, alimentoConsumato.getQuantita_grammi()
								+ q);
					} else {

						alimentiHashMap.put(alim, alimentoConsumato.getQuantita_grammi());
					}
				}
				}
				else{
					// È una ricetta
					Piatti_personalizzati ricetta = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(alimentoConsumato.getId_alimento_fk());
					List<Composizioni_piatti> composizioneRicettaList = ricetta.getComposizioni();
					for (Composizioni_piatti composizioneRicetta : composizioneRicettaList) {
						
						Alimento alim = ReasonerUtil.fromAlimentiSempicitoAlimentoReasoner(AlimentazioneDaoHelper
								.getAlimentoSemplice(composizioneRicetta.getId_alimenti_fk()));

						if (alim != null) {
							Float quantitaAlimentoRicetta = alimentoConsumato.getQuantita_grammi()
									* composizioneRicetta.getGrammi() / 100.0F;

							Float q = alimentiHashMap.get(alim);
							if (q != null) {
								alimentiHashMap.put(alim, quantitaAlimentoRicetta + q);
							} else {

								alimentiHashMap.put(alim, quantitaAlimentoRicetta);
							}
						}
					}
				}
			}
			
			// Meal alerts shown in the popup for this meal's type, looked up by converting the
			// stored type string to the enum; entries are removed through this reference and the
			// type key is dropped once it is empty.
			Collection<Alerts_alimentari_pasto> alertPopBean=(Collection) AlertsPopUp.getInstance().getAlertsAlimentazionePasto().get(it.sh.wellness.bean.enumerate.Pasti.valueOf(pasto.getTipologia()));
			for (Alimento a : alimentiHashMap.keySet()) {
				//Se esiste un alert ed ho lo stesso quantitativo non devo inserirlo
				Alerts_alimentari_pasto alreadyPresentAlert=IndicazioniReasonerDaoHelper.getAlertPasto(id,AlimentiEnum.getAlimEnum(a.toString()));
				// An alert with exactly the current total keeps its place and yields no portion; a
				// differing one is deleted and the food is reasoned on again.
				if(alreadyPresentAlert!=null && alreadyPresentAlert.getQuantita_consumata().equals(alimentiHashMap.get(a))){
					continue;
				}else if(alreadyPresentAlert!=null){
					IndicazioniReasonerDaoHelper.deleteAlertAlimentarePasto(alreadyPresentAlert);
					if(alertPopBean!=null){
						alertPopBean.remove(alreadyPresentAlert);
						//Se alertPopBean vuoto rimuovo anche da AlertPop
						if(alertPopBean.isEmpty())
							AlertsPopUp.getInstance().getAlertsAlimentazionePasto().remove(it.sh.wellness.bean.enumerate.Pasti.valueOf(pasto.getTipologia()));
					}
				}
				// Portions are dated with the app's selected date rather than the meal date, and
				// carry an empty name.
				porzioni.add(new PorzionePasto(WellnessApplicationContext.getDataSelezionata(), alimentiHashMap
						.get(a),"", a));
			}
			//Elimino alert alimentari che sono modificati
			if(oldAlimentiConsumati!=null){
				List<Alerts_alimentari_pasto> deleteListPasto= new LinkedList<Alerts_alimentari_pasto>();
				//Verifica se per questo pasto aveva degli alerts che non hanno avuto un update => sono stati rimossi
				if(alertPopBean!=null){
					// An alert survives only if it belongs to this meal id and its food is still
					// among the current foods; e.g. with alerts for PASTA and FRUTTA and only
					// PASTA left in the meal, the FRUTTA alert is collected for deletion.
					for(Alerts_alimentari_pasto alert_alimentare_pasto:alertPopBean){
						Boolean delete=true;
						//verifica se in uno degli alimenti consumati esiste quel id_pasto
						for(Alimento alimentiWrapConsumati:alimentiHashMap.keySet()){
							if(alert_alimentare_pasto.getId_pasto()==id && (alert_alimentare_pasto.getAlimento().equals(AlimentiEnum.getAlimEnum(alimentiWrapConsumati.toString()))))
								delete=false;
						}
						if(delete){
							deleteListPasto.add(alert_alimentare_pasto);
						}
					}
					// Removes the collected alerts from the popup, drops the meal type key if
					// nothing is left under it, then deletes the whole batch from the database.
					if(!deleteListPasto.isEmpty()){
						alertPopBean.removeAll(deleteListPasto);
						//Se alertPopBean vuoto rimuovo anche da AlertPop
						if(alertPopBean.isEmpty())
							AlertsPopUp.getInstance().getAlertsAlimentazionePasto().remove(it.sh.wellness.bean.enumerate.Pasti.valueOf(pasto.getTipologia()));
						//Rimuove dal DB
						IndicazioniReasonerDaoHelper.deleteAlertAlimentarePasto(deleteListPasto);
					}
				}
				//controllo se esiste un alert nel giorno che contiene l'alimento
				//calcolare oldMap
				HashMap<Alimento,Float> oldAlimentiHashMap=new LinkedHashMap<Alimento, Float>();
				for(Alimenti_consumati alimentoConsumato:oldAlimentiConsumati){
					if(!alimentoConsumato.getIsComposto()){
					Alimento alim = ReasonerUtil.fromAlimentiSempicitoAlimentoReasoner(AlimentazioneDaoHelper
							.getAlimentoSemplice(alimentoConsumato
									.getId_alimento_fk()));
					if (alim != null) {
						Float q = oldAlimentiHashMap.get(alim);
						if (q != null) {
							oldAlimentiHashMap.put(alim, alimentoConsumato.getQuantita_grammi()
									+ q);
						} else {
	
							oldAlimentiHashMap.put(alim, alimentoConsumato.getQuantita_grammi());
						}
					}
					}else{
						// È una ricetta
						Piatti_personalizzati ricetta = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(alimentoConsumato.getId_alimento_fk());
						List<Composizioni_piatti> composizioneRicettaList = ricetta.getComposizioni();
						for (Composizioni_piatti composizioneRicetta : composizioneRicettaList) {
							
							Alimento alim = ReasonerUtil.fromAlimentiSempicitoAlimentoReasoner(AlimentazioneDaoHelper
									.getAlimentoSemplice(composizioneRicetta.getId_alimenti_fk()));
	
							if (alim != null) {
								Float quantitaAlimentoRicetta = alimentoConsumato.getQuantita_grammi()
										* composizioneRicetta.getGrammi() / 100.0F;
	
								Float q = oldAlimentiHashMap.get(alim);
								if (q != null) {
									oldAlimentiHashMap.put(alim, quantitaAlimentoRicetta + q);
								} else {
	
									oldAlimentiHashMap.put(alim, quantitaAlimentoRicetta);
								}
							}
						}
					}
				}
				
				// A daily alert is stale when a food's meal total changed or the food left the
				// meal: old 80 g of PASTA against a new 100 g removes today's PASTA alert from
				// database and popup. Foods present only in the new map are not examined here.
				for(Alimento oldAlimento:oldAlimentiHashMap.keySet()){
					Float quantita=alimentiHashMap.get(oldAlimento);
					if(quantita != null && 	quantita.equals(oldAlimentiHashMap.get(oldAlimento))) 
						continue;
					else{
						//Devo eliminare l'alert alimentare oggi
						Alerts_alimentari_oggi alert=(Alerts_alimentari_oggi) AlertsPopUp.getInstance().getAlertsAlimentazioneOggi().get(AlimentiEnum.getAlimEnum(oldAlimento.toString()));
						if(alert!=null){
							IndicazioniReasonerDaoHelper.deleteAlertAlimentareOggi(alert);
							AlertsPopUp.getInstance().getAlertsAlimentazioneOggi().remove(AlimentiEnum.getAlimEnum(oldAlimento.toString()));
						}
					}
				}
				
			}
			// The whole meal is serialised to JSON and passed as the diary's second argument.
			Gson gson=new Gson();
			diarioPasto =new DiarioAlimentarePasto(WellnessApplicationContext.getDataSelezionata(), gson.toJson(pasto), porzioni);
		}
		return diarioPasto;
	}
}
