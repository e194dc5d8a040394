/*
 * Turns the foods recorded for a day, or for a single meal, into a daily food diary and adds it as
 * an observation to the shared wellness status before building a nutrition reasoning process on
 * it. Quantities are summed per reasoner food: simple foods add their grams directly, recipes add
 * each mapped ingredient scaled by the recipe grams, and foods with no reasoner mapping are
 * dropped. The date path also reconciles today's stored food alerts, so createReasoningProcess
 * must set the period before that diary is built.
 */
package it.sh.wellness.reasoner;

import it.sh.wellness.db.bean.Alerts_alimentari_oggi;
import it.sh.wellness.db.bean.Alimenti_consumati;
import it.sh.wellness.db.bean.Composizioni_piatti;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.IndicazioniReasonerDaoHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import pelnotia.reasoner.InferenceListener;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentareGiornaliero;
import pelnotia.reasoner.wrappers.osservazioni.PorzioneGiornaliera;

public class ReasoningProcessAlimentazioneGiornalieraFactory extends ReasoningProcessFactory {
	/**
	 * Period of the current request; set only by createReasoningProcess and read by the date
	 * diary, where the value 2 seeds three foods at zero.
	 */
	int mPeriodo;

	@Override
	protected ReasoningProcess newProcess(long id, InferenceListener listener) {
		
		// The diary is added before the process is constructed because the process constructor
		// loads the current status into working memory.
		mStatoWellness.addOsservazione(getDiarioGiornaliero(id));
		ReasoningProcessAlimentazione alimProc = new ReasoningProcessAlimentazione(
				mStatoWellness, listener);
		return alimProc;
	}

	protected ReasoningProcess newProcess(Date data, InferenceListener listener) {
		
		mStatoWellness.addOsservazione(getDiarioGiornaliero(data));
		ReasoningProcessAlimentazione alimProc = new ReasoningProcessAlimentazione(
				mStatoWellness, listener);
		return alimProc;
	}

	public ReasoningProcess createReasoningProcess(Date data, int periodo) {
		mPeriodo = periodo;

		// The period is stored first because getDiarioGiornaliero(Date), called inside newProcess,
		// reads it.
		return this.newProcess(data,new ReasonerInferenceListener(periodo));
	}

	public DiarioAlimentareGiornaliero getDiarioGiornaliero(Date dataDiario) {
		List<Pasti> pastiList = AlimentazioneDaoHelper.getPasti(dataDiario);
		DiarioAlimentareGiornaliero diarioGiornaliero = null;
		// Insertion order is kept, so portions come out in the order foods were first seen, after
		// any zero-seeded ones; merging relies on equal Alimento wrappers acting as the same key.
		HashMap<Alimento, Float> alimentiHashMap = new LinkedHashMap<Alimento, Float>();

		List<PorzioneGiornaliera> porzioni = new ArrayList<PorzioneGiornaliera>();
		// Seeding gives these three foods a portion for period 2 with quantity 0 when nothing of
		// them was eaten, unless an alert with that same quantity already exists.
		if (mPeriodo == 2) {
			// Inizializza la mappa con frutta, ortaggi e pasta a quantita' zero
			
			alimentiHashMap.put(new Alimento(Alimento.FRUTTA), (float) 0);
			alimentiHashMap.put(new Alimento(Alimento.ORTAGGI), (float) 0);
			alimentiHashMap.put(new Alimento(Alimento.PASTA), (float) 0);
		}
		if (pastiList != null && !pastiList.isEmpty()) {
			for (Pasti pasto : pastiList) {
				List<Alimenti_consumati> alimentiConsumatiList = pasto
						.getAlimenti_consumati();
				if (alimentiConsumatiList != null) {
					for (Alimenti_consumati alimentoConsumato : alimentiConsumatiList) {
						if (!alimentoConsumato.getIsComposto()) {
							
							Alimento alim = ReasonerUtil.fromAlimentiSempicitoAlimentoReasoner(AlimentazioneDaoHelper
									.getAlimentoSemplice(alimentoConsumato
											.getId_alimento_fk()));

							// Foods with no reasoner mapping are skipped, not counted.
							if (alim != null) {
								Float q = alimentiHashMap.get(alim);
								if (q != null) {
									alimentiHashMap.put(alim, alimentoConsumato.getQuantita_grammi()	+ q);
								} else {

									alimentiHashMap.put(alim, alimentoConsumato.getQuantita_grammi());
								}
							}
								
						} else {
							// È una ricetta
							Piatti_personalizzati ricetta = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(alimentoConsumato.getId_alimento_fk());
							List<Composizioni_piatti> composizioneRicettaList = ricetta.getComposizioni();
							for (Composizioni_piatti composizioneRicetta : composizioneRicettaList) {
								
								Alimento alim = ReasonerUtil.fromAlimentiSempicitoAlimentoReasoner(AlimentazioneDaoHelper
										.getAlimentoSemplice(composizioneRicetta.getId_alimenti_fk()));

								if (alim != null) {
									// Composition grams are taken per 100 g of recipe: 200 g of a
									// recipe listing 50 g of an ingredient adds 200 * 50 / 100 =
									// 100 g.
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
				}
			}
		}

		//Se esiste un alert ed ho lo stesso quantitativo non devo inserirlo
		for (Alimento a : alimentiHashMap.keySet()) {
			// If today's alert for this food holds exactly the same total, no portion is emitted
			// so the alert is not raised again; if the total differs, the old alert is removed
			// from the popup and the database and a fresh portion is emitted. For example, a
			// stored 150.0 against a new 180.0 drops the alert and reasons on 180.0.
			Alerts_alimentari_oggi alreadyPresentAlert=IndicazioniReasonerDaoHelper.getAlertOggi(AlimentiEnum.getAlimEnum(a.toString()));
			if(alreadyPresentAlert!=null && alreadyPresentAlert.getQuantita_consumata().equals(alimentiHashMap.get(a))){
				continue;
			}else if(alreadyPresentAlert!=null){
				//Devo rimuovere il vecchio e ricalcolare
				AlertsPopUp.getInstance().getAlertsAlimentazioneOggi().remove(alreadyPresentAlert.getAlimento());
				IndicazioniReasonerDaoHelper.deleteAlertAlimentareOggi(alreadyPresentAlert);
			}
			porzioni.add(new PorzioneGiornaliera(dataDiario, alimentiHashMap
					.get(a), a.toString(), a));
		}
		// porzioni is never null here; the diary stays null when no food mapped or every portion
		// was skipped, and that null is passed on by newProcess.
		if (porzioni != null && !porzioni.isEmpty()){
			diarioGiornaliero = new DiarioAlimentareGiornaliero(dataDiario,
					"idDiario:", porzioni, null);
		}
		return diarioGiornaliero;
	}
	
	/**
	 * Meal variant: no alert reconciliation, the diary carries the meal's own date and is built
	 * even with no portions, and null is returned only when the meal is not found.
	 */
	public DiarioAlimentareGiornaliero getDiarioGiornaliero(long idPasto) {
		Pasti pasto = AlimentazioneDaoHelper.getPasto(idPasto);
		DiarioAlimentareGiornaliero diarioGiornaliero =null;
		HashMap<Alimento, Float> alimentiHashMap = new LinkedHashMap<Alimento, Float>();

		List<PorzioneGiornaliera> porzioni = new ArrayList<PorzioneGiornaliera>();
		if(pasto!=null){
			List<Alimenti_consumati> alimentiConsumatiList = pasto
					.getAlimenti_consumati();
			// Parsa il pasto
			if (alimentiConsumatiList != null) {
				for (Alimenti_consumati alimentoConsumato : alimentiConsumatiList) {
					if (!alimentoConsumato.getIsComposto()) {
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
							
					} else {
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
				for (Alimento a : alimentiHashMap.keySet()) {
					porzioni.add(new PorzioneGiornaliera(pasto.getData(), alimentiHashMap
							.get(a), a.toString(), a));
				}
			}
			diarioGiornaliero = new DiarioAlimentareGiornaliero(pasto.getData(),
					"idDiario:", porzioni, null);
		}
		return diarioGiornaliero;
	}
	
	
}
