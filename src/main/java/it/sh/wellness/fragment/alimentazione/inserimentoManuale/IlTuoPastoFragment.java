package it.sh.wellness.fragment.alimentazione.inserimentoManuale;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.ui.SwipeDismissListViewTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the foods entered by hand for the meal. A swipe removes a row, and Save adds every
 * remaining food to the full meal, then goes back.
 */
public class IlTuoPastoFragment extends Fragment {
	IlTuoPastoListAdapter pastoListAdapter;
	ListView listView;
	List<ItemAlimento> listaAlim;
	Button salvaButton;

	public static IlTuoPastoFragment newInstance(List<ItemAlimento> ilTuoPastoList){
		IlTuoPastoFragment frag = new IlTuoPastoFragment();
		// The adapter is built on this same list, so adds and swipe removals change it directly.
		// The Save button then walks the list as it stands.
		frag.listaAlim = ilTuoPastoList;
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_alimentazione_pasto_manuale, container, false);

		// After the system recreates the fragment the list given to newInstance is gone.
		if (listaAlim == null) {
			listaAlim = new ArrayList<ItemAlimento>();
		}

		listView = (ListView) view.findViewById(R.id.listview_alimenti_pasto);
		pastoListAdapter = new IlTuoPastoListAdapter(getActivity(), R.layout.row_il_tuo_pasto, listaAlim);
		listView.setAdapter(pastoListAdapter);
		listView.setEmptyView(view.findViewById(R.id.list_view_empty));

		// The same listener handles touch and scroll, so swipes are ignored while the list
		// scrolls.
		SwipeDismissListViewTouchListener touchListener = getSwipeDismissListListener();
		listView.setOnTouchListener(touchListener);
		// Setting this scroll listener is required to ensure that during ListView scrolling,
		// we don't look for swipes.
		listView.setOnScrollListener(touchListener.makeScrollListener());

		salvaButton = (Button) view.findViewById(R.id.button_salva);

		salvaButton.setOnClickListener(getSalvaOnclickListener());

		return view;
	}
	
	private AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		};
	}
	
	/**
	 * Call only after onCreateView; before that pastoListAdapter is null. The list passed to
	 * newInstance must accept add().
	 */
	public void addAlimentoToListAdapter(ItemAlimento newAlimento){
		this.listaAlim.add(newAlimento);
		this.pastoListAdapter.notifyDataSetChanged();
	}

	private SwipeDismissListViewTouchListener getSwipeDismissListListener(){
		// Create a ListView-specific touch listener. ListViews are given special treatment because
		// by default they handle touches for their list items... i.e. they're in charge of drawing
		// the pressed state (the list selector), handling list item clicks, etc.
		return new SwipeDismissListViewTouchListener(
				listView, new SwipeDismissListViewTouchListener.DismissCallbacks() {
					@Override
					public boolean canDismiss(int position) {
						// Every row may be swiped away.
						return true;
					}

					@Override
					public void onDismiss(ListView listView, int[] reverseSortedPositions) {
						// Positions arrive highest first, so each removal leaves the lower indexes
						// still valid.
						for (int position : reverseSortedPositions) {
							pastoListAdapter.remove(pastoListAdapter.getItem(position));
						}
						pastoListAdapter.notifyDataSetChanged();
					}
				});
	}

	private View.OnClickListener getSalvaOnclickListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Aggiungo tutti gli alimenti manuali nel pasto completo
				for (ItemAlimento itemAlimento : listaAlim) {
					// Each food is added again on every Save; nothing here checks for duplicates.
					WellnessApplicationContext.addToPastoCompleto(itemAlimento);
				}
				// Closes this screen once the foods have been handed over.
				getActivity().onBackPressed();
			}
		};
	}
}
