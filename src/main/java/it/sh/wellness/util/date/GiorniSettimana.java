/*
 * Maps the Calendar DAY_OF_WEEK numbers (Sunday = 1 through Saturday = 7) to full day names taken
 * from string resources. The static getStringGiorno finds the constant by number with a linear
 * scan and reads its text through the application context, so that context must be available when
 * it is called.
 */
package it.sh.wellness.util.date;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Classe Enum per rappresentare i giorni della settimana
 * 
 */

public enum GiorniSettimana {
		
	DOMENICA(1, R.string.domenica_completo),	
	LUNEDI(2,R.string.lunedi_completo),
	MARTEDI(3, R.string.martedi_completo),
	MERCOLEDI(4, R.string.mercoledi_completo),
	GIOVEDI(5, R.string.giovedi_completo), 
	VENERDI(6, R.string.venerdi_completo),
	SABATO(7, R.string.sabato_completo);
	
	 int mIdConstant;
	 int mStringRes;
	 
	 
    private GiorniSettimana(int idConstant, int stringRes){  
    	mStringRes = stringRes;
    	mIdConstant = idConstant;
    }
    
    /**
     * Walks values() in declaration order and stops at the first matching number. It returns null
     * when no constant has that number, for example 0 or 8.
     */
    private static GiorniSettimana getGiornoEnum (int id) {
    	GiorniSettimana item = null;
    	List<GiorniSettimana> giorniList = Arrays.asList(GiorniSettimana.values());
    	Iterator<GiorniSettimana> iterator = giorniList.iterator();
    	boolean trovato = false;
    	
    	while ((iterator.hasNext()) && (!trovato)) {
    		item = iterator.next();
            if (item.mIdConstant == id) {
                trovato = true;
            }
    	}
    	// nessun giorno con l'id richiesto
    	if (!trovato) {
    		item = null;
    	}
    	return item;
    }
    
    /**
     * The string is looked up in resources on every call rather than stored in the constant.
     */
    public String getStringGiorno () {
    	return WellnessApplicationContext.getAppContext().getResources().getString(mStringRes);  
    }
    
    public static String getStringGiorno (int idCalendar) {
    	return getGiornoEnum(idCalendar).getStringGiorno();
    }
    
}
