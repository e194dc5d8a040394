/*
 * Builds the drawer rows, each an icon and a label taken from an ItemVoce, and inflates a new
 * drawer_custom_row on every call without reusing convertView. A row at level -1 gets a centred
 * wrap-content icon with a 100-pixel left margin. A row with the ic_user icon becomes a header: a
 * 250 by 250 pixel icon, the default colour background, and a fixed name in white with 50 pixels
 * of padding above and below in place of its voice. Any other row shows its icon and voice.
 */
package it.sh.wellness.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.item.ItemVoce;
import it.sh.wellness.util.Utility;

import java.util.List;

/**Adapter per creare la lista contenente le sezioni.
 * L'adapter utilizza l'utility <b>Utility</b>
 *
 * 
 */
public class ListaDrawerAdapter extends ArrayAdapter<ItemVoce> {

	/**
	 * The list is raw, so each item is cast to ItemVoce when read.
	 */
	public ListaDrawerAdapter(Context context, int textViewResourceId,
			List list) {
		super(context, textViewResourceId, list);
	}
	
	public View getView(int position,View convertView,ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.drawer_custom_row, null, false);
		ImageView icona = (ImageView) convertView.findViewById(R.id.iconaSezione);
		TextView nome = (TextView) convertView.findViewById(R.id.nomeSezione);
		ItemVoce item = (ItemVoce)getItem(position);
		if(Utility.isNotEmpty(item.getLivello()) && item.getLivello() == -1) {
			LinearLayout.LayoutParams buttonLayoutParams =  new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonLayoutParams.gravity = Gravity.CENTER;
			buttonLayoutParams.setMargins(100, 0, 0, 0);
			icona.setLayoutParams(buttonLayoutParams);
			nome.setText(item.getVoice());
			icona.setBackgroundResource(item.getIcon());
		}
		else if(item.getIcon() == R.drawable.ic_user) {
			LinearLayout.LayoutParams buttonLayoutParams =  new LinearLayout.LayoutParams(
					250, 250);
			buttonLayoutParams.gravity = Gravity.CENTER;
			icona.setLayoutParams(buttonLayoutParams);
			icona.setBackgroundResource(item.getIcon());
			convertView.setBackgroundColor( convertView.getResources().getColor(R.color.colorDefault));
			String name = "Mario";
			nome.setText(name);
			nome.setTextColor(convertView.getResources().getColor(android.R.color.white));
			nome.setPadding(0, 50, 0, 50);
		}
		else {
			icona.setBackgroundResource(item.getIcon());
			nome.setText(item.getVoice());
		}
		return convertView;
	}
	

}
