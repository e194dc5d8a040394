/*
 * Weight units whose symbols form the list Weight validates against; value resolves a name, symbol
 * or constant name back to a unit for Weight.convertUnitOfMeasure.
 */
package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum WeightUOM implements IUnitOfMeasure {

	/**
	 * Grammi
	 */
	GRAM("gram","g"),
	/**
	 * Milligrammi
	 */
	MILLIGRAM("milligram","mg"),
	/**
	 * Etogrammi
	 */
	HECTOGRAM("hectogram","hg"),
	/**
	 * Kilogrammi
	 */
	KILOGRAM("kilogram","kg");
	
	private String unitName;
	private String unitSymbol;
	
	private WeightUOM(String unitName, String unitSymbol) {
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
	 * Symbols in declaration order, "g", "mg", "hg", "kg", wrapped as read-only.
	 */
	public static List<String> toStringArray() {
		List<String> allowedUOM = new ArrayList<>();
		for (WeightUOM c : WeightUOM.values()) {
			allowedUOM.add(c.getUOMSymbol());
		}
		
		return Collections.unmodifiableList(allowedUOM);
	}
	
	/**
	 * Matching ignores case and the first match wins; "Kilogram" or "KG" both give KILOGRAM.
	 * Returns null if nothing matches, so callers must handle null.
	 */
	public static WeightUOM value(String unitOfMeasure) {
		for (WeightUOM v : WeightUOM.values()) {
			if (unitOfMeasure.equalsIgnoreCase(v.unitName) || 
				unitOfMeasure.equalsIgnoreCase(v.unitSymbol) ||
				unitOfMeasure.equalsIgnoreCase(v.name()))
				return v;
		}
		
		return null;
	}
	
}
