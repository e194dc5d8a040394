package it.sh.wellness.util.date;

import android.content.Context;

import it.zenvarix.mls.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Classe che calcola la stringa rappresentativa del giorno
 * Types possibili
 * INFORMALE : Crea una stringa come oggi, ieri, due/tre giorni fa, la settimana (es. Domenica)
 * o data in formato dd/MM/yyyy
 */
public class CalcolaGiorno {
	public static final int INFORMALE = 0;
	int mType;
	Context ctx;
	
	public CalcolaGiorno(Context ctx, int type) {
		mType = type;
		this.ctx = ctx;
	}
	/*
	 * ritorna la stringa rappresentativa del giorno
	 */
	public String getGiorno (Date data) {
		// Any type other than INFORMALE leaves the result null.
		String giorno=null;
		switch (mType) {		
		case INFORMALE:
			giorno=getGiornoInformale(data);		
			break;
		}		
		return giorno;
	}
	
	
	private String getGiornoInformale (Date data) {
		String giorno = null;
		Calendar dataCal = Calendar.getInstance();
		dataCal.setTime(data);
		// pulizia date ore minuti secondi
		dataCal =DateUtil.getStartDay(dataCal);
		Calendar oggi = DateUtil.getStartDay(Calendar.getInstance());		
		
		// quanto è la differenza con oggi in giorni
		int diffGiorni = DateUtil.daysBetween(oggi, dataCal);
		
		// The cases read diffGiorni as days elapsed up to today. Values 4 to 6 give the weekday
		// name; 7 or more, and any negative value, fall to the dd/MM/yyyy default.
		switch(diffGiorni) {
		case 0 : 
			// oggi
			giorno = ctx.getResources().getString(R.string.oggi);
			break;
		case 1 : 
			// ieri
			giorno = ctx.getResources().getString(R.string.ieri);
			break;
		case 2 : 
			// l'altro ieri
			giorno = ctx.getResources().getString(R.string.duegiornifa);
			break;
		case 3 : 
			// tre giorni fa
			giorno = ctx.getResources().getString(R.string.tregiornifa);
			break;
		case 4 :
		case 5 :
		case 6 :
			// se è ancora nella settimana scrivo il nome del giorno
			giorno = GiorniSettimana.getStringGiorno(dataCal.get(Calendar.DAY_OF_WEEK));//  recupero la stringa rappresentate il giorno
			break;
		// 7 giorni o piu' torno la data
		default :
			// riporto la data in formato dd/MM/yyyy
			Date d = dataCal.getTime();
			giorno = DateUtil.dateToddMMYYYYString(d);
			break;
		}
		return giorno;
	}
}
