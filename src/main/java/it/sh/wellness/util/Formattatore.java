/*
 * Formats and rounds float values for display, either through one shared locale-default
 * NumberFormat or through BigDecimal rounding.
 */
package it.sh.wellness.util;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class Formattatore {

	private static NumberFormat formattatore = NumberFormat.getNumberInstance();

	public static String formatFloat(float f) {
		// The shared formatter keeps its last digit limit, so each format method sets it again
		// before formatting.
		formattatore.setMaximumFractionDigits(2); // due
													// decimali
													// dopo
													// la
													// virgola
		return formattatore.format(f);
	}

	public static String formatFloat(float f, int numDecimali) {
		formattatore.setMaximumFractionDigits(numDecimali); // decimali
															// dopo
															// la
															// virgola
		return formattatore.format(f);
	}

	public static String roundToString(float d, int decimalPlace) {
		// Going through Float.toString rounds the short decimal form, such as 0.1 rather than the
		// float's longer exact binary value; HALF_UP then turns 2.345 at two places into 2.35.
		return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).toString();
	}

	public static float round(float d, int decimalPlace) {
		return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).floatValue();
	}
	

	public static float roundUp(float d, int decimalPlace) {
		// ROUND_UP moves away from zero whenever a nonzero digit is dropped: 2.341 at two places
		// gives 2.35.
		return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_UP).floatValue();
	}
	
}
