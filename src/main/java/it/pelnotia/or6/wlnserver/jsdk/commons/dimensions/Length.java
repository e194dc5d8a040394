package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.List;

public final class Length extends Dimension {

	private static List<String> allowedUOM = LengthUOM.toStringArray();
	
	public Length() {
		super();
	}
	
	/**
	 * Costruisce un oggetto di tipo Lunghezza alla relativa misura di lunghezza indicata in cm.
	 * 
	 * @param centimeter	lunghezza in cm.
	 */
	public Length(double centimeter) {
		// Stores the symbol "cm".
		this(centimeter, LengthUOM.CENTIMETER);
	}
	
	public Length(double value, String unitOfMeasure) {
		super(value, unitOfMeasure);
	}

	public Length(double value, LengthUOM unitOfMeasure) {
		super(value, unitOfMeasure.getUOMSymbol());
	}
	
	/**
	 * Also accepts unit and constant names, which the constructors reject. Returns null for an
	 * unknown unit.
	 */
	protected LengthUOM convertUnitOfMeasure(String unitOfMeasure) {
		return LengthUOM.value(unitOfMeasure);
	}

	@Override
	public List<String> getAllowedUnitOfMeasures() {
		return allowedUOM;
	}
	
}
