package it.sh.wellness.fragment.alimentazione.inserimentoManuale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.util.StringUtil;

import java.util.List;

/**
 * Row adapter for the hand-entered meal list: name, scaled kcal and grams.
 */
public class IlTuoPastoListAdapter extends ArrayAdapter<ItemAlimento> {

	public IlTuoPastoListAdapter(Context context, int textViewResourceId, List<ItemAlimento> objects) {
		super(context, textViewResourceId, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getAlimentoView(position, convertView, parent);
	}

	public View getAlimentoView(int position, View convertView, ViewGroup parent){
		// assign the view we are converting to a local variable
		View row = convertView;
		ViewHolder viewHolder;

		// first check to see if the view is null. if so, we have to inflate it.
		// to inflate it basically means to render, or show, the view.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the root's layout params from the XML are not applied.
			row = inflater.inflate(R.layout.row_il_tuo_pasto, null);

			// Creo un ViewHolder che terrà traccia degli elementi da riempire/aggiornare
			viewHolder = new ViewHolder();
			viewHolder.nomeAlimento = (TextView)row.findViewById(R.id.il_tuo_pasto_nome_alimento);
			viewHolder.kcal = (TextView)row.findViewById(R.id.il_tuo_pasto_kcal_alimento);
			viewHolder.quantita = (TextView)row.findViewById(R.id.il_tuo_pasto_quantita_alimento);
			
			// The holder on the tag lets recycled rows skip the three findViewById lookups.
			row.setTag(viewHolder);
		}
		else {
			// This approach is all about performance and flickering. When many views need to be updated (ListView or GridView)
			// and getView may be called many times, the first query for the controls should be always graceful.
			// Using the tag we don't need to do three unnecessary queries ( and do not make the app slower) and it also
			// prevents flickering (very annoying)
			viewHolder = (ViewHolder) row.getTag();
		}
		
		// getKcal() is per 100 g and getQuantita() is in grams. For example, 250 kcal with 80 g
		// gives 250 / 100 × 80 = 200.0. %.1f uses the default locale, so the decimal mark can be a
		// comma.
		ItemAlimento alimento = getItem(position);
		
		// capitalize first letter of alimento
		viewHolder.nomeAlimento.setText(StringUtil.toCamelCase(alimento.getVoice()));

		// kcal per 100 g riportate alla quantità inserita
		viewHolder.kcal.setText(String.format("%.1f", alimento.getKcal().floatValue() / 100.0f * alimento.getQuantita().floatValue()) + " "
				+ WellnessApplicationContext.getAppContext().getString(R.string.alim_kcal));

		// Quantity is shown unscaled, with the gram unit.
		viewHolder.quantita.setText(alimento.getQuantita().toString() + " " + WellnessApplicationContext.getAppContext().getString(R.string.alim_g));
		
		return row;
	}

	/**
	 * Holder pattern to hold the row items of swipable remove list
	 */
	private class ViewHolder {
		public TextView nomeAlimento;
		public TextView kcal;
		public TextView quantita;
	}

}
