package it.sh.wellness.fragment.alimentazione.inserimentoManuale;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Alimenti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.util.StringUtil;

import java.util.List;

/**
 * Rows of found foods. A tap opens the insert dialog, a long press on a composite food offers edit
 * and delete, and the star toggles the favourite.
 */
public class SearchAlimentiListAdapter extends ArrayAdapter<Alimenti> {
	List<Alimenti> alimenti;
	Activity act;
	Alimenti daEliminareModificare=null;

	public SearchAlimentiListAdapter(Context context, int textViewResourceId, List<Alimenti> objects) {
		super(context, textViewResourceId, objects);
		// Same list the adapter displays, so removing from it changes the shown rows.
		alimenti=objects;
		// The context must be an Activity. It supplies the fragment manager and popup anchor, and
		// the casts to the callback interfaces.
		act=(Activity)context;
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
			row = inflater.inflate(R.layout.row_search_lista_alimenti, null);

			// Creo un ViewHolder che terrà traccia degli elementi da riempire/aggiornare
			viewHolder = new ViewHolder();
			viewHolder.layoutNome=(LinearLayout) row.findViewById(R.id.layout_nome_kcal);
			viewHolder.nomeAlimento = (TextView)row.findViewById(R.id.search_nome_alimento);
			viewHolder.kcal = (TextView)row.findViewById(R.id.search_kcal_alimento);
			viewHolder.preferito=(ImageView) row.findViewById(R.id.buttonImagePreferito);
			row.setTag(viewHolder);
		}
		else {
			// This approach is all about performance and flickering. When many views need to be updated (ListView or GridView)
			// and getView may be called many times, the first query for the controls should be always graceful.
			// Using the tag we don't need to do three unnecessary queries ( and do not make the app slower) and it also
			// prevents flickering (very annoying)
			viewHolder = (ViewHolder) row.getTag();
		}

		Alimenti alimento = getItem(position);

		// The position is kept on the tag because rows are recycled; the listeners read it at
		// click time, not bind time.
		viewHolder.layoutNome.setTag(position);
		viewHolder.layoutNome.setOnClickListener(listenerLayout());
		viewHolder.layoutNome.setOnLongClickListener(listenerLongClickLayout());
		// capitalize first letter of alimento
		viewHolder.nomeAlimento.setText(StringUtil.toCamelCase(alimento.getNome()));

		viewHolder.kcal.setText(String.format("%.1f", alimento.getKcal()) + " "
				+ WellnessApplicationContext.getAppContext().getString(R.string.alim_kcal));
		// Macrocategory foods always show as starred. Their star only shows a toast and never
		// changes the favourite.
		if (AlimentazioneDaoHelper.isMacrocategoria(alimento.getId())) {
			viewHolder.preferito.setSelected(true);
			viewHolder.preferito.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.alimento_non_modificabile), Toast.LENGTH_SHORT).show();
				}
			});
		}
		else{
			// Both states are set explicitly because a recycled row keeps the previous food's
			// state.
			if (alimento.getIsPreferito()){
				viewHolder.preferito.setSelected(true);
			}
			else{
				viewHolder.preferito.setSelected(false);
			}
			viewHolder.preferito.setOnClickListener(mOnStarClickListener(alimento));

		}

		return row;
	}

	private View.OnClickListener listenerLayout() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is the Integer set in getAlimentoView; it indexes alimenti.
				int position=(int)v.getTag();
				Alimenti selectedAlim=alimenti.get(position);
				boolean isComposto=selectedAlim.getIsComposto();
				DialogAlimentazioneInserimentoManuale.newInstance(selectedAlim.getId(),isComposto).show(act.getFragmentManager(),null);
			}
		};
	}

	private View.OnLongClickListener listenerLongClickLayout() {
		return new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				int position=(int)v.getTag();
				Alimenti selectedAlim=alimenti.get(position);
				// Stored in a field because the popup callback runs later. The last long-pressed
				// row wins.
				daEliminareModificare=selectedAlim;

				boolean isComposto=selectedAlim.getIsComposto();
				// Only composite foods get the menu. The long press is consumed either way, so no
				// tap follows.
				if (isComposto){
					PopupMenu popupMenu = new PopupMenu(act, v);
					popupMenu.getMenu().add("Modifica");
					popupMenu.getMenu().add("Elimina");

					popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							// Items are matched by title, so these strings must match those added
							// above.
							if (item.getTitle().equals("Modifica")){
								SearchAlimentiFragment.ModificaPiatto activity;
								try{
									activity=(SearchAlimentiFragment.ModificaPiatto)act;
								}catch(ClassCastException e){
									throw new ClassCastException("L'activity deve implementare DialogSalvaRicettaListener");
								}
								// Composite foods are assumed to be Piatti_personalizzati; any
								// other type throws ClassCastException here.
								activity.onModificaPiatto((Piatti_personalizzati) daEliminareModificare);
							}else{
								SearchAlimentiFragment.EliminaPiatto activity;
								try{
									activity=(SearchAlimentiFragment.EliminaPiatto)act;
								}catch(ClassCastException e){
									throw new ClassCastException("L'activity deve implementare DialogSalvaRicettaListener");
								}
								activity.onEliminazionePiatto((Piatti_personalizzati) daEliminareModificare);
								// The row is removed locally after the activity has been notified.
								alimenti.remove(daEliminareModificare);
								notifyDataSetChanged();
								Toast.makeText(act, "Eliminato!", Toast.LENGTH_SHORT).show();
							}


							return false;
						}
					});
					popupMenu.show();
				}
				return true;
			}
		};
	}

	/**
	 * Holder pattern to hold the row items
	 */
	private class ViewHolder {
		public TextView nomeAlimento;
		public TextView kcal;
		public ImageView preferito;
		public LinearLayout layoutNome;
	}

	/**
	 * Listener on the star of an item:
	 * toggles its favourite state and saves the item
	 *
	 * @param alim the item shown in the row
	 * @return the click listener
	 */
	private View.OnClickListener mOnStarClickListener(final Alimenti alim) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles the star first, then saves that state as the favourite flag on the food
				// bound to this row.
				if (((ImageView)view).isSelected())
					((ImageView)view).setSelected(false);
				else
					((ImageView)view).setSelected(true);

				alim.setIsPreferito(((ImageView)view).isSelected());
				AlimentazioneDaoHelper.modificaAlimento(alim);
			}
		};
	}

}
