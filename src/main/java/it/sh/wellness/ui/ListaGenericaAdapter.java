package it.sh.wellness.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import it.sh.wellness.item.ItemGeneric;

import java.util.List;

/**
 * Shows the text of each item, in the list and in its drop-down.
 */
public class ListaGenericaAdapter extends ArrayAdapter<ItemGeneric> {

	public ListaGenericaAdapter(Context context, int layout, int textViewId, List<ItemGeneric> items) {
		super(context, layout, textViewId, items);
		setDropDownViewResource(layout);
	}
}
