/*
 * Shows the foods of the meal being built as a row of icons, read from the application-wide meal
 * map, and lets the user delete them. Icon size grows with the food's quantity. Tapping icons
 * toggles a grey selection; while any icon is selected, the tab host is disabled and the trash
 * takes the place of the save and manual-entry buttons. Dropping a long-pressed icon on the trash
 * deletes that one food. Each deletion edits the shared map and then swaps in a new instance of
 * this fragment, whose onCreateView redraws the row from the map.
 */
package it.sh.wellness.fragment.alimentazione;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.util.AlimentiUtil;
import it.sh.wellness.util.Costant;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ComponiPastoFragment extends Fragment {

	/**
	 * These three hold the host activity's views found in this fragment's onCreateView.
	 * trashIsVisible needs all three to be set.
	 */
	View						salva			= null;
	View						manuale		= null;
	View						trash			= null;

	public List<View>				listaAlimenti	= new LinkedList<View>();
	/**
	 * Icons that are currently tapped and tinted. The list is emptied on each redraw and after a
	 * bulk delete, and whether it is empty decides whether the trash is shown.
	 */
	public List<View>				alimentiSelezionati	= new LinkedList<View>();
	/**
	 * Icon being dragged; it is hidden during the drag and made visible again when the drag ends.
	 */
	public View						draggedImage	= null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_componi_pasto, container, false);
		// Looked up before the foods are added, which show or hide them.
		trash = getActivity().findViewById(R.id.trash);
		salva = getActivity().findViewById(R.id.button_salva);
		manuale = getActivity().findViewById(R.id.button_ins_manuale);
		alimentiSelezionati.clear();
		LinkedHashMap<Integer, List<ItemAlimento>> mapList = WellnessApplicationContext.getPastoCompleto();

		// Sortar LinkedHashMap
		if (mapList != null) {
			// Copying into a TreeMap sorts the keys in ascending order, so foods are added one
			// group at a time: keys 3 then 1 give group 1's foods first, each group in its list
			// order.
			Map<Integer, List<ItemAlimento>> s = new TreeMap<Integer, List<ItemAlimento>>(mapList);
			Iterator<Integer> chiavi = s.keySet().iterator();
			while (chiavi.hasNext()) {
				List<ItemAlimento> lista = mapList.get(chiavi.next());
				for (int i = 0; i < lista.size(); i++) {
					addViewAlimento(lista.get(i), view);
				}
			}
			return view;
		} else {
			return view;
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listeners are set here because trash is only found in onCreateView. The same view
		// takes taps for the bulk delete and drops for the single delete.
		trash.setOnClickListener(listenerCancella(trash));
		trash.setOnDragListener(dragListner(trash));
	}

	public static ComponiPastoFragment newInstance() {
		ComponiPastoFragment fragment = new ComponiPastoFragment();
		return fragment;
	}

	/**
	 * Each call clears the selection and hides the trash, so a rebuilt row starts with nothing
	 * selected.
	 */
	private void addViewAlimento(ItemAlimento alim, View view) {
		alimentiSelezionati.clear();
		trashIsVisible(false);
		ImageView image = new ImageView(WellnessApplicationContext.getAppContext());
		image.setImageResource(alim.getIcon());
		int dim = 0;
		// Size in dp by portion: up to the small portion gives 30, up to the medium portion 40,
		// and above that 50. With small 100 and medium 200, a quantity of 150 gives 40.
		if (alim.getQuantita() <= AlimentazioneDaoHelper.getAlimentoGenerico(alim.getIdVoceMenu()).getPorzioni().getPiccola()) {
			dim = 30;
		} else if (alim.getQuantita() <= AlimentazioneDaoHelper.getAlimentoGenerico(alim.getIdVoceMenu()).getPorzioni().getMedia()) {
			dim = 40;
		} else {
			dim = 50;
		}
		// Converts dp to pixels for this screen, so 40 dp at density 2.0 is 80 px; the icon is
		// square.
		final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dim, getResources().getDisplayMetrics());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(px, px);
		image.setLayoutParams(params);

		// settare id immagine
		image.setTag(AlimentiUtil.createIDImage(alim));
		image.setClickable(true);
		
		image.setOnClickListener(getSelezione(view));
		image.setOnLongClickListener(longListener(view));
		image.setAdjustViewBounds(true);
		LinearLayout gallery = (LinearLayout) view.findViewById(R.id.layoutGallery);
		gallery.addView(image);

	}

	public View.OnClickListener getSelezione(final View v) {
		View.OnClickListener listener = new View.OnClickListener() {
			// Works on the tapped icon: a second tap clears its tint and deselects it. The tab
			// host comes back and the trash is hidden only once nothing is selected.
			public void onClick(View v) {
				if (alimentiSelezionati.contains(v)) {
					((ImageView) v).setColorFilter(Color.TRANSPARENT);
					alimentiSelezionati.remove(v);
				} else {
					((ImageView) v).setColorFilter(getResources().getColor(R.color.grigioSelezione), PorterDuff.Mode.MULTIPLY);
					alimentiSelezionati.add(v);
				}
				if (alimentiSelezionati.size() == 0) {
					TabHost myTabHost = (TabHost) getActivity().findViewById(android.R.id.tabhost);
					myTabHost.setEnabled(true);
					trashIsVisible(false);

				} else {
					TabHost myTabHost = (TabHost) getActivity().findViewById(android.R.id.tabhost);
					myTabHost.setEnabled(false);
					trashIsVisible(true);
				}
			}
		};
		return listener;
	}
	
	
	public View.OnClickListener listenerCancella(final View v) {
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				// cancellaListaAlimenti empties the selection, so after it the tab host is enabled
				// again and the save and manual buttons return.
				cancellaListaAlimenti(alimentiSelezionati);
				if (alimentiSelezionati.size() == 0) {
					TabHost myTabHost = (TabHost) getActivity().findViewById(android.R.id.tabhost);
					myTabHost.setEnabled(true);
					trashIsVisible(false);
				} else {
					trashIsVisible(true);
				}
				
			}

		};
		return listener;
	}

	public View.OnLongClickListener longListener(final View v) {
		return new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// The trash is shown at drag start so it can take the drop.
				trashIsVisible(true);
				draggedImage = v;
				v.setVisibility(View.INVISIBLE);
				// The clip text is the icon's tag, which the drop handler reads to know which food
				// to delete.
				v.startDrag(ClipData.newPlainText((String) v.getTag(), (String) v.getTag()), new View.DragShadowBuilder(v), v, 0);
				return false;
			}
		};
	}

	public View.OnDragListener dragListner(final View v) {
		View.OnDragListener listener = new View.OnDragListener() {

			@Override
			public boolean onDrag(View v, DragEvent event) {

				int dragEvent = event.getAction();

				switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_ENTERED:
					if (trash != null) {
						trash.setBackgroundColor(Color.LTGRAY);
					}
					// abbiamo un colore di feedback per l'utente per capire che è in modalità sopra il cestino.
					Log.i(Costant.LOG_TAG.DRAG.name(), "ACTION_DRAG_ENTERED");
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					if (draggedImage != null) {
						draggedImage.setVisibility(View.VISIBLE);
					}
					trashIsVisible(false);
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					if (trash != null) {
						trash.setBackgroundColor(Color.TRANSPARENT);
					}
					Log.i(Costant.LOG_TAG.DRAG.name(), "ACTION_DRAG_EXITED");
					break;
				case DragEvent.ACTION_DROP:
					cancellaAlimento(event.getClipData().getItemAt(0).getText().toString());
					trash.setBackgroundColor(Color.TRANSPARENT);
					trashIsVisible(false);
					break;
				default:
					break;
				}
				// Returning true for every event, drag start included, keeps the trash receiving
				// the rest of the drag, including the drop.
				return true;
			}
		};
		return listener;
	}

	/**
	 * Removes the food coded by the tag from the shared map, then replaces this fragment with a
	 * fresh one so the row is rebuilt without it. A tag with fewer than four parts, or with
	 * non-numeric parts 1 and 2, throws.
	 */
	private void cancellaAlimento(String codice) {
		String[] codiceSplit = codice.split("_");
		WellnessApplicationContext.removeFromPastoCompleto(new Integer(codiceSplit[1]), new Integer(codiceSplit[2]), codiceSplit[3]);
		 ComponiPastoFragment fragment = (ComponiPastoFragment) getFragmentManager().findFragmentById( R.id.fragment_pasto );
		 ComponiPastoFragment pasto = ComponiPastoFragment.newInstance();
		 FragmentTransaction ft = getFragmentManager().beginTransaction();
		 
        ft.replace(R.id.fragment_pasto, pasto);
        ft.commit();
        
	}
	
	private void cancellaListaAlimenti(List<View> alimentiDaEliminare) {
		
		// All removals are done before the single fragment replacement.
		for (View alimento : alimentiDaEliminare) {
			String[] codiceSplit = ((String) alimento.getTag()).split("_");
			WellnessApplicationContext.removeFromPastoCompleto(new Integer(codiceSplit[1]), new Integer(codiceSplit[2]), codiceSplit[3]);
		}
		alimentiSelezionati.clear();
		ComponiPastoFragment fragment = (ComponiPastoFragment) getFragmentManager().findFragmentById( R.id.fragment_pasto );
		 ComponiPastoFragment pasto = ComponiPastoFragment.newInstance();
		 FragmentTransaction ft = getFragmentManager().beginTransaction();
		 
        ft.replace(R.id.fragment_pasto, pasto);
        ft.commit();
        
	}
	
	
	/**
	 * Shows either the trash or the save and manual-entry buttons, never both at once.
	 */
	private void trashIsVisible(boolean isVisible){
		if(isVisible){
			salva.setVisibility(View.INVISIBLE);
			manuale.setVisibility(View.INVISIBLE);
			trash.setVisibility(View.VISIBLE);
		}else{
			salva.setVisibility(View.VISIBLE);
			manuale.setVisibility(View.VISIBLE);
			trash.setVisibility(View.INVISIBLE);			
		}
	}
	
}
