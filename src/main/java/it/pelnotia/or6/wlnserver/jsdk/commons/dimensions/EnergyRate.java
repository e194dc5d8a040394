/*
 * Energy-rate quantity checked against the symbols of EnergyRateUOM, so the only unit it accepts
 * is "Cal/giorno", compared ignoring case.
 */
package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.List;

public final class EnergyRate extends Dimension {
	
	private static List<String> allowedUOM = EnergyRateUOM.toStringArray();
	
	public EnergyRate() {
		super();
	}
	
	/**
	 * With no unit given, the per-day calorie symbol is used.
	 */
	public EnergyRate(double value) {
		super(value, EnergyRateUOM.CALORIE_PER_DAY.getUOMSymbol());
	}
	
	public EnergyRate(double value, String unitOfMeasure) {
		super(value, unitOfMeasure);
	}	
	
	public EnergyRate(double value, EnergyRateUOM uom) {
		super(value, uom.getUOMSymbol());
	}
	
	@Override
	public List<String> getAllowedUnitOfMeasures() {
		return allowedUOM;
	}
}
