/*
 * Length units whose symbols become the list Length checks against; value maps a name, symbol or
 * constant name back to a unit, as Length.convertUnitOfMeasure uses.
 */
package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum LengthUOM implements IUnitOfMeasure {

	/**
	 * Millimetri
	 */
	MILLIMETER("millimeter","mm"),
	/**
	 * Centimetri
	 */
	CENTIMETER("centimeter","cm"),
	/**
	 * Metri
	 */
	METER("meter","m"),
	/**
	 * Pollici
	 */
	INCH("inch","in");
	
	private String unitName;
	private String unitSymbol;
	
	private LengthUOM(String unitName, String unitSymbol) {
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
	 * Read-only list of the symbols "mm", "cm", "m" and "in"; Dimension compares units against it
	 * ignoring case.
	 */
	public static List<String> toStringArray() {
		List<String> allowedUOM = new ArrayList<>();
		for (LengthUOM c : LengthUOM.values()) {
			allowedUOM.add(c.getUOMSymbol());
		}
		
		return Collections.unmodifiableList(allowedUOM);
	}
	
	/**
	 * Matching ignores case and the first match in declaration order wins; "Meter", "M" and
	 * "meter" all give METER. Returns null when nothing matches.
	 */
	public static LengthUOM value(String unitOfMeasure) {
		for (LengthUOM v : LengthUOM.values()) {
			if (unitOfMeasure.equalsIgnoreCase(v.unitName) || 
				unitOfMeasure.equalsIgnoreCase(v.unitSymbol) ||
				unitOfMeasure.equalsIgnoreCase(v.name()))
				return v;
		}
		
		return null;
	}
}
