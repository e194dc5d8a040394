/*
 * Single-constant unit set for energy rates, with a symbol list that EnergyRate validates against
 * and a lookup from text back to the constant.
 */
package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum EnergyRateUOM implements IUnitOfMeasure {

	/**
	 * Calorie "umane" per il singolo giorno.
	 */
	CALORIE_PER_DAY("calorie/day", "Cal/giorno");
	
	private String unitName;
	private String unitSymbol;
	
	private EnergyRateUOM(String unitName, String unitSymbol) {
		this.unitName = unitName;
		this.unitSymbol = unitSymbol;
	}
	
	/* (non-Javadoc)
	 * @see it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.IUnitOfMeasure#getUOMSymbol()
	 */
	@Override
	public String getUOMSymbol() {
		return unitSymbol;
	}

	/* (non-Javadoc)
	 * @see it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.IUnitOfMeasure#getUOMName()
	 */
	@Override
	public String getUOMName() {
		return unitName;
	}
	
	/**
	 * Builds a read-only list of every constant's symbol, which here is just "Cal/giorno".
	 */
	public static List<String> toStringArray() {
		List<String> allowedUOM = new ArrayList<>();
		for (EnergyRateUOM c : EnergyRateUOM.values()) {
			allowedUOM.add(c.getUOMSymbol());
		}
		
		return Collections.unmodifiableList(allowedUOM);
	}
	
	/**
	 * Tries the exact constant name first, then the exact unit name or symbol; unlike the other
	 * unit enums, matching here is case-sensitive. For example "calorie/day" makes valueOf throw,
	 * and the loop then matches unitName. Returns null if nothing matches.
	 */
	public static EnergyRateUOM value(String unitOfMeasure) {
		EnergyRateUOM uom;
		try {
			uom = EnergyRateUOM.valueOf(unitOfMeasure);
		} catch (IllegalArgumentException e) {
			// not a constant name: fall back to unit name or symbol
			uom = null;
		}
		if (uom == null) {
			for (EnergyRateUOM v : EnergyRateUOM.values()) {
				if (unitOfMeasure.equals(v.unitName) || unitOfMeasure.equals(v.unitSymbol)) {
					uom = v;
					return uom;
				}
			}
			return null;
		}
	
		return uom;
	}

}
