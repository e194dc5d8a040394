/*
 * Array adapter that draws one row per ieri food alert from the row_indicazioni_alimentari layout.
 * Rows are recycled through a view holder stored as the row tag. Each row is filled with the
 * alert's date, its type split at camel case, the description, the food and the grams. Rows get
 * alternating backgrounds by position.
 */
package it.sh.wellness.reasoner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.db.bean.Alerts_alimentari_ieri;
import it.sh.wellness.util.StringUtil;
import it.sh.wellness.util.date.DateUtil;

import java.util.List;

public class IndicazioniAlimListAdapterIeri extends ArrayAdapter<Alerts_alimentari_ieri> {

    public IndicazioniAlimListAdapterIeri(Context context, int textViewResourceId, List<Alerts_alimentari_ieri> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row is drawn by getAlimentoView.
        return getAlimentoView(position,convertView,parent);
    }

	public View getAlimentoView(int position, View convertView, ViewGroup parent) {

		
		ViewHolder viewHolder;

		// A row is inflated, and its five text views looked up, only when the list offers no
		// recycled view.
		if ( convertView == null ) {
			LayoutInflater viewInflation = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = viewInflation.inflate(R.layout.row_indicazioni_alimentari, null);

			viewHolder = new ViewHolder();
			
			viewHolder.data = (TextView) convertView.findViewById(R.id.indicazione_data_alert_alimentare);
			viewHolder.titolo = (TextView) convertView.findViewById(R.id.indicazione_titolo_alert_alimentare);
			viewHolder.indicazione = (TextView) convertView.findViewById(R.id.indicazione_alert_alimentare);
			viewHolder.alimento = (TextView) convertView.findViewById(R.id.indicazione_nome_alimento);
			viewHolder.quantita = (TextView) convertView.findViewById(R.id.indicazione_quantita_alimento);
			
			// Keeping the holder as the tag lets later reuse skip the findViewById lookups.
			convertView.setTag(viewHolder);
		}
		else {
			// Recycled rows were built by this adapter, so their tag is this holder.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Alerts_alimentari_ieri a = getItem(position);
		
		viewHolder.data.setText(DateUtil.dateToddMMYYYYString(a.getData()));
		viewHolder.titolo.setText(StringUtil.splitCamelCase(a.getTipo_alert()));
		viewHolder.indicazione.setText(a.getDescrizione());
		viewHolder.alimento.setText(a.getAlimento());
		// The consumed quantity is shown through toString, followed by a grams suffix.
		viewHolder.quantita.setText((a.getQuantita_consumata().toString()) + " g");
		

		//messo per dare un colore di sfondo alternato ad ogni riga in base alla posizione
    	if(position%2 == 0){
    		// Both branches set a colour because a recycled row keeps the background of its
    		// earlier position: even positions are white, odd ones grey.
    		convertView.setBackgroundResource(android.R.color.white);
    	}else{
    			convertView.setBackgroundResource(R.color.grigioRiga1Expandable);
    	}


		return convertView;

	}

	/**
	 * Caches the row's text views, so each bind only sets text.
	 */
	private class ViewHolder {
		
		public TextView data;
		public TextView titolo;
		public TextView indicazione;
		public TextView alimento;
		public TextView quantita;

	}

    
}
