/*
 * Time units from milliseconds to hours; their symbols are the only units Time accepts, and value
 * turns text back into a constant.
 */
package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum TimeUOM implements IUnitOfMeasure {

	/*
	 * Millisecondi
	 */
	MILLISECOND("millisecond","ms"),
	/*
	 * Secondi
	 */
	SECOND("second","s"),
	/*
	 * Minuti
	 */
	MINUTE("minute","m"),
	/*
	 * Ore
	 */
	HOUR("hour","h");
	
	private String unitName;
	private String unitSymbol;
	
	private TimeUOM(String unitName, String unitSymbol) {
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
	 * Read-only list "ms", "s", "m", "h", built from every constant in declaration order.
	 */
	public static List<String> toStringArray() {
		List<String> allowedUOM = new ArrayList<>();
		for (TimeUOM c : TimeUOM.values()) {
			allowedUOM.add(c.getUOMSymbol());
		}
		
		return Collections.unmodifiableList(allowedUOM);
	}
	
	/**
	 * Compares ignoring case against the unit name, the symbol, then the constant name; for
	 * example "H" returns HOUR through its symbol. Returns null when no constant matches.
	 */
	public static TimeUOM value(String unitOfMeasure) {
		for (TimeUOM v : TimeUOM.values()) {
			if (unitOfMeasure.equalsIgnoreCase(v.unitName) || 
				unitOfMeasure.equalsIgnoreCase(v.unitSymbol) ||
				unitOfMeasure.equalsIgnoreCase(v.name()))
				return v;
		}
		
		return null;
	}
}
