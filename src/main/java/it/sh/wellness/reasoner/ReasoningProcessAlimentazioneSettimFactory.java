/*
 * Builds a weekly food diary from the previous week's meals and turns it into a food reasoning
 * process. getDiarioSettimanale sums the grams eaten per reasoner food, over plain foods and over
 * the ingredients of composite dishes. It seeds zero entries for a few foods and wraps one weekly
 * portion per food in a diary. newProcess(Date) adds that diary to the wellness state inherited
 * from the base factory and then builds the process on that state. createReasoningProcess(Date,
 * int) is the entry point, and it attaches a listener for the given period.
 */
package it.sh.wellness.reasoner;

import it.sh.wellness.db.bean.Alimenti_consumati;
import it.sh.wellness.db.bean.Composizioni_piatti;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import pelnotia.reasoner.InferenceListener;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentareSettimanale;
import pelnotia.reasoner.wrappers.osservazioni.PorzioneSettimanale;

public class ReasoningProcessAlimentazioneSettimFactory extends ReasoningProcessFactory{
	

	@Override
	protected ReasoningProcess newProcess(long id, InferenceListener listener) {
		return null;
	}

	protected ReasoningProcess newProcess(Date data, InferenceListener listener){
		// carico l osservazione riguardo l alimentazione relativa all ultima settimana
		mStatoWellness.addOsservazione(getDiarioSettimanale(data));

		// creo un nuovo ReasoningProcess
		ReasoningProcessAlimentazione alimProc = new ReasoningProcessAlimentazione(mStatoWellness, listener);
		return alimProc;
	}
	
	/**
	 * Date overload of the base entry point; the period only configures the listener.
	 */
	public ReasoningProcess createReasoningProcess(Date data, int periodo) {
			return newProcess(data, new ReasonerInferenceListener(periodo));
		}
	
	public DiarioAlimentareSettimanale getDiarioSettimanale(Date dataDiario){

		// A null meal list leaves the map holding only the seeded entries.
		List<Pasti> pastiList = AlimentazioneDaoHelper.getPastiSettimanaPrec(dataDiario);
		DiarioAlimentareSettimanale diarioSettimanale = null;

		// Insertion order is kept, so the seeded foods come out first. Sums only merge when
		// Alimento keys are equal under equals and hashCode.
		HashMap<Alimento,Float> alimentiHashMap = new LinkedHashMap<Alimento,Float>();
		List<PorzioneSettimanale> porzioni = new ArrayList<PorzioneSettimanale>();
		Calendar dataLun = Calendar.getInstance();
		dataLun.setTime(dataDiario);
		dataLun.add(Calendar.DAY_OF_MONTH, -7);
		// Steps back seven days, then moves to the calendar's first day of that week, which gives
		// the start date stamped on every portion.
		dataLun.set(Calendar.DAY_OF_WEEK, dataLun.getFirstDayOfWeek());
		
		// Seeding with zero makes these foods appear in the diary even when none were eaten.
		alimentiHashMap.put(new Alimento(Alimento.PESCE), 0.0F);
		alimentiHashMap.put(new Alimento(Alimento.PATATE), 0.0F);

		if (pastiList!=null){

			for(Pasti pasto: pastiList){

				List<Alimenti_consumati> alimentiConsumatiList = pasto.getAlimenti_consumati();
				if (alimentiConsumatiList!=null) {
				for(Alimenti_consumati alimentoConsumato: alimentiConsumatiList){
					// Alimenti singoli
					if (!alimentoConsumato.getIsComposto()){


						// When the conversion yields null, the food is skipped and adds nothing.
						Alimento alim =ReasonerUtil.fromAlimentiSempicitoAlimentoReasoner( AlimentazioneDaoHelper.getAlimentoSemplice(alimentoConsumato.getId_alimento_fk()));
						if(alim!= null){
							// ho già un alimento simile
							Float q = alimentiHashMap.get(alim);
							if (q != null){
								alimentiHashMap.put(alim, alimentoConsumato.getQuantita_grammi()+q);
							}else{
								alimentiHashMap.put(alim, alimentoConsumato.getQuantita_grammi());
							}
						}
						
					//piatti composti
					}else{
						Piatti_personalizzati ricetta = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(alimentoConsumato.getId_alimento_fk());
						List<Composizioni_piatti> composizioneRicettaList = ricetta.getComposizioni();
						for(Composizioni_piatti composizioneRicetta: composizioneRicettaList){
							Alimento alim =ReasonerUtil.fromAlimentiSempicitoAlimentoReasoner( AlimentazioneDaoHelper.getAlimentoSemplice(composizioneRicetta.getId_alimenti_fk()));
							if(alim!= null){
								// ho già un alimento simile
								Float quantitaAlimentoRicetta = (alimentoConsumato.getQuantita_grammi()*composizioneRicetta.getGrammi())/100.0F;
								Float q = alimentiHashMap.get(alim);
								if (q != null){
									alimentiHashMap.put(alim, quantitaAlimentoRicetta+q);
								}else{
									alimentiHashMap.put(alim, quantitaAlimentoRicetta);
								}
							}
						}
					}
				}
				}
			}
		}

		//se non ho trovato alcun alimento aggiungo 0
		if(alimentiHashMap.get(new Alimento(Alimento.LEGUMIFRESCHI))==null && alimentiHashMap.get(new Alimento(Alimento.LEGUMIFRESCHI)) == null){
			// Adds a zero entry when nothing eaten matched this food.
			alimentiHashMap.put(new Alimento(Alimento.LEGUMIFRESCHI), 0.0F);
		}
		
		// The zero goes under the aged cheese only when neither fresh nor aged cheese has an
		// entry.
		if(alimentiHashMap.get(new Alimento(Alimento.FORMAGGIOFRESCO))==null && alimentiHashMap.get(new Alimento(Alimento.FORMAGGIOSTAGIONATO)) == null){
			alimentiHashMap.put(new Alimento(Alimento.FORMAGGIOSTAGIONATO), 0.0F);
		}
		// One portion per map key, each dated at the week start held in dataLun.
		for(Alimento a: alimentiHashMap.keySet()){
			porzioni.add(new PorzioneSettimanale(dataLun.getTime(), alimentiHashMap.get(a), a.toString(), a));
		}
		
		// The seeded keys are always present, so porzioni is non-empty here and the diary gets
		// built.
		if (porzioni!=null && !porzioni.isEmpty()) diarioSettimanale = new DiarioAlimentareSettimanale(dataDiario, "idDiario:", porzioni, null);
		
		return diarioSettimanale;
	}

	

}
