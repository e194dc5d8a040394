/*
 * Shows foods in a list that comes either from the caller or from a database text search chosen in
 * onCreate. onCreate fills listaAlim before onCreateView hands it to a SearchAlimentiListAdapter,
 * and setListAdapter can later swap both the list and the adapter. The back stack depth decides
 * which search runs and whether the create-recipe button shows. The host activity must implement
 * ComponiRicettaButtonListener for the button, and ModificaPiatto and EliminaPiatto for the
 * adapter's long-press menu.
 */
package it.sh.wellness.fragment.alimentazione.inserimentoManuale;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import it.zenvarix.mls.R;
import it.sh.wellness.db.bean.Alimenti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists foods found for a text query, or a list handed in. The create-recipe button works only
 * when this search is the only back stack entry.
 */
public class SearchAlimentiFragment extends Fragment{
	SearchAlimentiListAdapter alimentiListAdapter;
	ListView listView;
	List<Alimenti> listaAlim;
	Button creaRicettaButton;
	Alimenti daEliminareModificare=null;

	/**
	 * Bundle key for the search text. Only the query factory sets arguments, so onCreate tells the
	 * two factories apart by whether getArguments is null.
	 */
	static final String EXTRA_QUERY="EXTRA_QUERY";
	public static SearchAlimentiFragment newInstance(String query){
		SearchAlimentiFragment frag = new SearchAlimentiFragment();
		Bundle args= new Bundle(1);
		args.putString(EXTRA_QUERY, query);
		frag.setArguments(args);
		return frag;
	}
	/**
	 * Pass a non-null list. With null, or when the system recreates the fragment, onCreate starts
	 * with an empty list, since this factory sets no arguments.
	 */
	public static SearchAlimentiFragment newInstance(List<Alimenti> alimentiList){
		SearchAlimentiFragment frag = new SearchAlimentiFragment();
		frag.listaAlim=alimentiList;
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A list passed in wins. With neither a list nor arguments the fragment starts empty. Only
		// otherwise is the query run.
		if (listaAlim==null && getArguments()==null)
			listaAlim=new ArrayList<Alimenti>();
		if (listaAlim==null){
			String query=getArguments().getString(EXTRA_QUERY);
			// With 0 or 1 back stack entries getAllAlimentiForText runs. With 2 or more,
			// getAlimentiForText runs.
			if (getFragmentManager().getBackStackEntryCount()<2){
				if (listaAlim==null)
					listaAlim=AlimentazioneDaoHelper.getAllAlimentiForText(query);
			}else
				listaAlim=AlimentazioneDaoHelper.getAlimentiForText(query);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_alimenti, container, false);

		listView = (ListView) view.findViewById(R.id.listview_search_alimenti);
		alimentiListAdapter = new SearchAlimentiListAdapter(getActivity(), R.layout.row_search_lista_alimenti, listaAlim);
		listView.setAdapter(alimentiListAdapter);
		// il pulsante per creare una ricetta è visibile solo se la ricerca è l'unica voce del back stack
		if (getFragmentManager().getBackStackEntryCount()<=1) {
			creaRicettaButton = (Button) view.findViewById(R.id.crea_ricetta_button);
			creaRicettaButton.setOnClickListener(getOnCreaRicettaClickListener());
		}
		else{
			// This uses the same count test as onCreate, since <=1 here equals <2 there, so the
			// button is shown only when the getAllAlimentiForText branch applies.
			creaRicettaButton = (Button) view.findViewById(R.id.crea_ricetta_button);
			creaRicettaButton.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Call only after onCreateView has assigned listView. The new list also replaces listaAlim, so
	 * a later onCreateView shows it.
	 */
	public void setListAdapter(List<Alimenti> lista){
		this.listaAlim=lista;
		this.alimentiListAdapter=new SearchAlimentiListAdapter(getActivity(),R.layout.row_search_lista_alimenti, lista);
		this.listView.setAdapter(alimentiListAdapter);
	}

	public View.OnClickListener getOnCreaRicettaClickListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ComponiRicettaButtonListener activity;
				try {
					// The cast fails unless the host activity implements
					// ComponiRicettaButtonListener; it is rethrown as a ClassCastException with a
					// message.
					activity = (ComponiRicettaButtonListener) getActivity();
				} catch (ClassCastException e) {
					throw new ClassCastException("L'activity deve implementare DialogAddAlimentoListener");
				}
				activity.onComponiRicettaButtonClick();
			}
		};
	}

	public interface ComponiRicettaButtonListener {
		public void onComponiRicettaButtonClick();
	}
	/**
	 * SearchAlimentiListAdapter casts its activity to this or to EliminaPiatto when the long-press
	 * menu of a composite row picks Modifica or Elimina. It passes the row cast to
	 * Piatti_personalizzati.
	 */
	public interface ModificaPiatto {
		public void onModificaPiatto(Piatti_personalizzati piatto);

	}
	public interface EliminaPiatto{
		public void onEliminazionePiatto(Piatti_personalizzati piatto);
	}

}
