package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.List;

public final class Energy extends Dimension  {

	/**
	 * Static, so it is filled before any constructor runs; Dimension's constructor reads it
	 * through getAllowedUnitOfMeasures.
	 */
	private static List<String> allowedUOM = EnergyUOM.toStringArray();
	
	public Energy() {
		super();
	}
	
	/**
	 * Costruisce un oggetto di tipo Energia con il relativo valore in unità di misura <em>CALORIE</em>
	 * 
	 * @param value valore numerico dell'energia
	 */
	public Energy(double value) {
		// Stores the symbol "Cal".
		this(value, EnergyUOM.CALORIE);
	}

	public Energy(double value, String unitOfMeasure) {
		super(value, unitOfMeasure);
	}
	
	public Energy(double value, EnergyUOM unitOfMeasure) {
		super(value, unitOfMeasure.getUOMSymbol());
	}

	@Override
	public List<String> getAllowedUnitOfMeasures() {
		return allowedUOM;
	}

}
