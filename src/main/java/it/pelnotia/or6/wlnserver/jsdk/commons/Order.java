package it.pelnotia.or6.wlnserver.jsdk.commons;

/**
 * Orientamento dei dati richiesti.
 * 
 */
public enum Order {
	/**
	 * I dati vanno ottenuti partendo dai valori più vecchi arrivando a quelli piú nuovi
	 */
	ASC,
	/**
	 * I dati vanno ottenuti partendo dai valori più nuovi arrivando a quelli piú vecchi
	 */
	DESC
}
