package it.sh.wellness.ui;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.bean.enumerate.VociMenu;
import it.sh.wellness.db.bean.Alimenti_consumati;
import it.sh.wellness.db.bean.Attivita;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.bean.Questionari;
import it.sh.wellness.db.bean.Tipologie_attivita;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.util.Formattatore;
import it.sh.wellness.util.InternazionalizzaUtil;
import it.sh.wellness.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe che fornisce chiave padre/chiavi figlio per gli oggetti dell'applicazione
 *
 */

public class ExpandableListAdapterUtility {

	

    /**
     * Metodo per la creazione della chiave padre per l'oggetto Pasto
     * @param 		pasto
     * @return	chiave
     */
	
    public static String creazioneChiavePadre(final Pasti pasto) {
    	
    	String ret = null;
    	if (null != pasto){
    		// valueOf throws IllegalArgumentException when the uppercased tipologia matches no
    		// enum constant, and fails on a null tipologia.
    		it.sh.wellness.bean.enumerate.Pasti val = it.sh.wellness.bean.enumerate.Pasti.valueOf(pasto.getTipologia().toUpperCase());
    		// Meal keys are always flagged as editable.
    		ret = creazioneChiavePadre(pasto.getId(),val.getDescrizLingua().toUpperCase(),true,VociMenu.ALIMENTAZIONE.toString()); 
    	}
        
        
        return ret;
    }
    
    /**
     * Metodo per la creazione della chiave padre per l'oggetto Attività
     * @param 		attivita
     * @return	chiave
     */
    
    public static String creazioneChiavePadre(final Attivita attivita) {
    	String ret = null;
    	if (null != attivita){
	    	// Activities with a type take the localized type name, and real-time tracked ones are
	    	// flagged not editable. Activities without a type use the generic registered-activity
	    	// label.
	    	if(attivita.getId_tipologia_attivita_fk() > 0){
	    		Tipologie_attivita tipologia = AttivitaDaoHelper.getTipoAttivita(attivita.getId_tipologia_attivita_fk()); 
	    		ret = creazioneChiavePadre(attivita.getId(),InternazionalizzaUtil.getNomeInLingua(tipologia),!attivita.getIs_realtime(),VociMenu.ATTIVITA.toString());
	    	}
	    	else
	    		ret =creazioneChiavePadre(attivita.getId(),
	    				WellnessApplicationContext.getAppContext().getString(R.string.attivita_registrata),!attivita.getIs_realtime(),VociMenu.ATTIVITA.toString()); 		
    	}
        return ret;        
    }
    
    /**
     * Metodo per la creazione della chiave padre per l'oggetto Questionari
     * @param 		questionario
     * @return	chiave
     */
    
    public static String creazioneChiavePadre(final Questionari questionario) {
    	String ret = null;
    	if (null != questionario){
    		// Questionnaire keys are never editable, and the tipo is the title, so a blank tipo
    		// gives a null key.
    		ret = creazioneChiavePadre(questionario.getId(),questionario.getTipo(),false,VociMenu.SLEEP.toString()); 
    	}
        return ret;
    }
    
    /**
     * Metodo per la creazione della chiave padre 
     * @param 		id
     * @param 		titolo
     * @return	chiave
     */
    
    private static String creazioneChiavePadre(Long id, final String titolo, boolean isModificabile, String voceTab) {
    	String ret = null;
    	// A null id or a blank title yields a null key, so every public overload can return null
    	// even for a non-null bean.
    	if(id == null || (titolo == null || titolo.trim().length() == 0))
    		return ret;
		// Builds the key "id;titolo;isModificabile;voceTab". For example, id 12, title "PRANZO",
		// true and "ALIMENTAZIONE" give "12;PRANZO;true;ALIMENTAZIONE".
		ret = String.format("%s;%s;%s;%s",id,titolo, String.valueOf(isModificabile), voceTab);
		return ret;
	}

    /**
     * Metodo per la creazione dei figli per l'oggetto pasto
     * @param 		pasto
     * @return	{@link List<String>}
     */
    
    public static List<String> creazioneFigli(final Pasti pasto) {
        final List<String> child = new ArrayList<String>();
        // pasto is not null-checked here, unlike in creazioneChiavePadre.
        List<Alimenti_consumati> listaAlim = pasto.getAlimenti_consumati();
        
        if(listaAlim != null){
        for (int i = 0; i < listaAlim.size(); i++) {
        	Alimenti_consumati alim = listaAlim.get(i);
        	// Each child reads "name <calorie label> grams <grams label> / kcal <kcal label>". For
        	// example, 80 g and 285.7 kcal show as "80 ... / 285 ...", because intValue truncates.
        	final StringBuffer figlio = new StringBuffer();	// i figli memorizzano il nome dell' alimento, la quantità e le calorie che apporta
			// The flag decides which table the food foreign key is looked up in.
			if (alim.getIsComposto()){
				figlio.append(AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(alim.getId_alimento_fk()).getNome());
			}
			else{
				figlio.append(AlimentazioneDaoHelper.getAlimento(alim.getId_alimento_fk()).getNome());
			}
			figlio.append(" " + WellnessApplicationContext.getAppContext().getString(R.string.alim_calorie) +" "); 
			figlio.append(alim.getQuantita_grammi()); 
			figlio.append(" " + WellnessApplicationContext.getAppContext().getString(R.string.alim_grammi) + " / "); 
			figlio.append(alim.getKcal().intValue()); 
			figlio.append(" "+ WellnessApplicationContext.getAppContext().getString(R.string.alim_kcal) +" ");
			child.add(figlio.toString());
		}
        }
        // The marker is always added last, so the list holds at least one entry even with no
        // foods.
        final StringBuffer figlio = new StringBuffer();
    	figlio.append("AGGIUNGI BOTTONI");
    	child.add(figlio.toString());
	

        return child;
    }
    
    /**
     * Metodo per la creazione dei figli per l'oggetto attività
     * @param 		attivita
     * @return	{@link List<String>}
     */
    
    public static List<String> creazioneFigli(final Attivita attivita) {
        final List<String> child = new ArrayList<String>();	
        final StringBuffer sb = new StringBuffer();
	
        final StringBuffer figlio = new StringBuffer();
    	figlio.append(Utility.getTesto(R.string.attiv_durata));
    	figlio.append(": ");
    	figlio.append(Utility.secondiToOrario(attivita.getDurata().intValue()));
    	child.add(figlio.toString());
    	
		// Real-time tracking shows the step count instead of calories burned. Calories are
		// formatted with 2 decimals.
		if (attivita.getIs_realtime() == false){// se non è tracciamento real-time
    		final StringBuffer figlio1 = new StringBuffer();	
    		figlio1.append(Utility.getTesto(R.string.attiv_calorie_bruciate));
    		figlio1.append(" : ");
    		figlio1.append(Formattatore.formatFloat(attivita.getKcal_bruciate().floatValue(), 2));
    		figlio1.append(" Kcal.");
    		child.add(figlio1.toString());
    	}
    	else{
    		final StringBuffer figlio1 = new StringBuffer();
    		figlio1.append(Utility.getTesto(R.string.attivita_passi));
    		figlio1.append(" : ");
    		figlio1.append(attivita.getContapassi());
    		child.add(figlio1.toString());
    	}

    	// Non-real-time activities get the full button marker, and real-time ones get only the
    	// delete marker.
    	if (attivita.getIs_realtime() == false)// se non è tracciamento real-time
    			{
        	final StringBuffer figlio3 = new StringBuffer();
        	figlio3.append("AGGIUNGI BOTTONI");
        	child.add(figlio3.toString());
    	}
    	else{ // se è un tracciamento real-time
    		final StringBuffer figlio2 = new StringBuffer();
        	figlio2.append("AGGIUNGI BOTTONE ELIMINA");
        	child.add(figlio2.toString());
    	}

           
        return child;
    }
    
    /**
     * Metodo per la creazione dei figli per l'oggetto questionari
     * @param 		questionario
     * @return	{@link List<String>}
     */
    
    public static List<String> creazioneFigli(final Questionari questionario) {
        final List<String> child = new ArrayList<String>();
            // A null questionnaire yields only the delete marker.
            if( questionario != null){
            	final StringBuffer figlio2 = new StringBuffer();
            	figlio2.append(WellnessApplicationContext.getAppContext().getString(R.string.risultato)+": ");
            	figlio2.append(questionario.getPunteggio());
                child.add(figlio2.toString());
            }
            
        final StringBuffer figlio1 = new StringBuffer();
        figlio1.append("AGGIUNGI BOTTONE ELIMINA");
        child.add(figlio1.toString());

        return child;
    }
    
}
