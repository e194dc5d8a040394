/*
 * Holds intent extra keys shared by sender and receiver; ALIMENTAZIONE_ATTIVITA's value reverses
 * its name, so code must use the constant, not the literal.
 */
package it.sh.wellness.util;

public class ParametriIntentCostant {

	public final static String PASTO_SELEZIONATO = "PASTO_SELEZIONATO";

	public final static String ID_ELEMENTO = "ID_ELEMENTO";

	public final static String DATA_SELEZIONATA = "DATA_SELEZIONATA";

	public final static String IS_OPENED_FROM_DRAWER = "IS_OPENED_FROM_DRAWER";
	
	public final static String ALIMENTAZIONE_ATTIVITA = "ATTIVITA_ALIMENTAZIONE";

}
