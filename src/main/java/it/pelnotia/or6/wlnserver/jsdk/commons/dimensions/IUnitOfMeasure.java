package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

/**
 * Unità di misura per le grandezze fisiche.
 *
 *
 */
public interface IUnitOfMeasure {

	/**
	 * Restituisce il simbolo dell'unità di misura.
	 *
	 * @return il simbolo rappresentante l'unità di misura {@literal <i>Esempi:</i> Cal, kg, %, etc...}
	 */
	String getUOMSymbol();

	/**
	 * Restituisce il nome dell'unità di misura.
	 *
	 * @return il nome dell'unità di misura {@literal <i>Esempi:</i> calorie, kilogram, percent, etc...}
	 */
	String getUOMName();

}
