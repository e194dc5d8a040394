package it.sh.wellness.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between the names stored in the database and the text shown.
 */
public class StringUtil {

	/**
	 * First letter upper case, the rest lower case: "PRANZO" gives "Pranzo".
	 */
	public static String toCamelCase(String testo) {
		if (testo == null || testo.isEmpty())
			return testo;
		return testo.substring(0, 1).toUpperCase() + testo.substring(1).toLowerCase();
	}

	/**
	 * Splits a name at each upper case letter that follows a lower case one:
	 * "AlertAlimentazioneEccessiva" gives "Alert Alimentazione Eccessiva".
	 */
	public static String splitCamelCase(String testo) {
		return testo == null ? null : testo.replaceAll("(?<=\\p{Ll})(?=\\p{Lu})", " ");
	}

	public static List<String> splitCamelFromList(List<String> lista) {
		List<String> separati = new ArrayList<String>();
		for (String testo : lista)
			separati.add(splitCamelCase(testo));
		return separati;
	}

	/**
	 * The inverse of splitCamelCase, so a name already in database notation stays as it is.
	 */
	public static String toDatabaseNotation(String testo) {
		return testo == null ? null : testo.replace(" ", "");
	}
}
