/*
 * Time quantity validated against the TimeUOM symbols; unlike the sibling dimensions, this class
 * is not final.
 */
package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.List;

public class Time extends Dimension {
	
	private static List<String> allowedUOM = TimeUOM.toStringArray();
	
	public Time() {
		super();
	}
	
	/**
	 * With no unit given, the value is taken in "ms".
	 */
	public Time(double milliseconds) {
		this(milliseconds, TimeUOM.MILLISECOND);
	}
	
	public Time(double value, String unitOfMeasure) {
		super(value, unitOfMeasure);
	}
	
	/**
	 * Maps a name, symbol or constant name to a TimeUOM ignoring case, or returns null if none
	 * matches.
	 */
	protected TimeUOM convertUnitOfMeasure(String unitOfMeasure) {
		return TimeUOM.value(unitOfMeasure);
	}
	
	public Time(double value, TimeUOM unitOfMeasure) {
		super(value, unitOfMeasure.getUOMSymbol());
	}
	
	@Override
	public List<String> getAllowedUnitOfMeasures() {
		return allowedUOM;
	}
}
