package it.sh.wellness.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets a number field hold at most the given digits before and after the decimal point.
 */
public class DecimalDigitsInputFilter implements InputFilter {

	private final Pattern ammesso;

	public DecimalDigitsInputFilter(int cifreIntere, int cifreDecimali) {
		ammesso = Pattern.compile("\\d{0," + cifreIntere + "}([.,]\\d{0," + cifreDecimali + "})?");
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String risultato = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		// null keeps the change, "" refuses it
		return ammesso.matcher(risultato).matches() ? null : "";
	}
}
