/*
 * Shows a list of category strings in a spinner, using the platform's standard layouts for the
 * closed item and the drop-down rows.
 */
package it.sh.wellness.ui.attivita;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The activity categories of the spinner.
 */
public class AttivitaSpinnerAdapter extends ArrayAdapter<String> {

	public AttivitaSpinnerAdapter(Context context, List<String> categorie) {
		super(context, android.R.layout.simple_spinner_item, categorie);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
