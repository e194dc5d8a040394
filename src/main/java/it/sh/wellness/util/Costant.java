/*
 * Holds app-wide string and number constants plus two enums: LOG_TAG names log categories, and
 * INDICE names the indices whose constant names double as chart tab labels in the index pager.
 */
package it.sh.wellness.util;

public class Costant {
	//genere
	public static final String UOMO = "U";
	public static final String DONNA = "D";
	//unita di misura
	public static final String KG = "Kg.";
	public static final String CM = "Cm.";
	public static final String MIN = "min.";
	public static final String KCAL = "Kcal.";
	
	//ICON DIMENSIONE
	public static final String SMALL = "SMALL";
	/**
	 * Each *_DIM value pairs with the size name declared just above it.
	 */
	public static final int SMALL_DIM = 30;
	public static final String MEDIUM = "MEDIUM";
	public static final int MEDIUM_DIM = 40;
	public static final String BIG = "BIG";
	public static final int BIG_DIM = 50;
	public static final int DIM_ICON_USER = 250;
	
	public static final String SEGNALAZIONE_CAMPO_OBBLIGATORIO = "(!)"; 
	
	//TIPI FORM
	public static final String TIPO_PSQI = "PSQI"; 
	
	public static final String PASSWORD = "password";
	public static final String USERNAME = "username";
	public static final String AUTO_LOGIN = "autoLogin";
	public static final String SAVE_LOGIN = "saveLogin";
	
	/**
	 * Compared case-insensitively against the app language; any other language selects the
	 * _english names in InternazionalizzaUtil.
	 */
	public static final String LINGUA_IT = "IT";
	
	public static final String AGGIUNGI_BOTTONI = "AGGIUNGI BOTTONI";
	
	public static final String AGGIUNGI_BOTTONE_ELIMINA = "AGGIUNGI BOTTONE ELIMINA";
	
	/**
	 * DIVID and IDIMAGE are combined by AlimentiUtil.createIDImage, so changing either one changes
	 * every generated image id.
	 */
	public static final String DIVID = "_";
	public static final String IDIMAGE = "idImage_";
	public static enum LOG_TAG{
		ERROR_STYLE_DATA,
		ISTANZA,
		INFO,
		GREEN_DAO,
		DRAG,
		PREMUTO,
		VIEW,
		PARENT,
		REGISTRA_ATTIVITA,
		DISPOSITIVI,
		CONVERT_VIEW,
		COMPONI,
		DB_INSERT,
		DB,
		WELLNESS_SERVER,
		ERRORE_RECUPERO_CREDENZIALI;
	}
	
	public static enum INDICE{
		IAM,
		TAF,
		ITC,
		FC,
		IB;
		
	}
}
