/*
 * Energy units whose symbols form the list Energy validates against, plus a case-insensitive
 * lookup from a unit name, symbol or constant name.
 */
package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum EnergyUOM implements IUnitOfMeasure {

	/**
	 * Calorie "standard".
	 */
	CALORIE("calorie","Cal"),
	/**
	 * KiloCalorie.
	 */
	KILOCALORIE("kilocalorie","kcal"),
	/**
	 * Joule.
	 */
	JOULE("joule","J");
	
	private String unitName;
	private String unitSymbol;
	
	private EnergyUOM(String unitName, String unitSymbol) {
		this.unitName = unitName;
		this.unitSymbol= unitSymbol;
	}
	
	@Override
	public String getUOMSymbol() {
		return unitSymbol;
	}
	
	@Override
	public String getUOMName() {
		return unitName;
	}
	
	/**
	 * Symbols in declaration order, "Cal", "kcal", "J", in a list that cannot be modified.
	 */
	public static List<String> toStringArray() {
		List<String> allowedUOM = new ArrayList<>();
		for (EnergyUOM c : EnergyUOM.values()) {
			allowedUOM.add(c.getUOMSymbol());
		}
		
		return Collections.unmodifiableList(allowedUOM);
	}
	
	/**
	 * The first constant in declaration order wins; for example "KCAL" matches KILOCALORIE by its
	 * symbol, ignoring case. Returns null when nothing matches.
	 */
	public static EnergyUOM value(String unitOfMeasure) {
		for (EnergyUOM v : EnergyUOM.values()) {
			if (unitOfMeasure.equalsIgnoreCase(v.unitName) || 
				unitOfMeasure.equalsIgnoreCase(v.unitSymbol) ||
				unitOfMeasure.equalsIgnoreCase(v.name()))
				return v;
		}
		
		return null;
	}
	
}
