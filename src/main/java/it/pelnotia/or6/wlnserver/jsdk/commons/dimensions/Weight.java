package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.List;

public final class Weight extends Dimension {

	/**
	 * Built once and unmodifiable, and shared by every Weight.
	 */
	private static final List<String> allowedUOM = WeightUOM.toStringArray(); 

	public Weight() {
		super();
	}
	
	/**
	 * Costruisce un oggetto di tipo Peso con il relativo valore in unità di misura <em>KG</em>
	 * 
	 * @param kg	peso in kg
	 */
	public Weight(double kg) {
		// Stores the symbol "kg".
		super(kg, WeightUOM.KILOGRAM.getUOMSymbol());
	}
	
	public Weight(double value, String unitOfMeasure) {
		super(value, unitOfMeasure);
	}
	
	public Weight(double value, WeightUOM unitOfMeasure) {
		super(value, unitOfMeasure.getUOMSymbol());
	}
	
	@Override
	public List<String> getAllowedUnitOfMeasures() {
		return allowedUOM;
	}
	
	/**
	 * Also accepts unit and constant names, so "KILOGRAM" resolves here even though the
	 * constructors reject it. Returns null for an unknown unit.
	 */
	protected WeightUOM convertUnitOfMeasure(String unitOfMeasure) {
		return WeightUOM.value(unitOfMeasure);
	}
}
