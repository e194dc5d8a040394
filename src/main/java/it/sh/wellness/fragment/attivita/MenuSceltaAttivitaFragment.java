package it.sh.wellness.fragment.attivita;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.attivita.InserisciAttivitaActivity;
import it.sh.wellness.activity.attivita.RegistraAttivitaActivity;
import it.sh.wellness.item.ItemVoce;
import it.sh.wellness.item.ItemVoceHelp;
import it.sh.wellness.util.Costant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Questo è un menu Fragment utilizzato per gestire le scelte degli utenti
 * all'interno dell'applicazione in esecuzione
 * 
 */
public class MenuSceltaAttivitaFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Kept in the same order as the adapter rows, so onItemClick can look up an item by list
	 * position.
	 */
	List<ItemVoce> listaIntemMenu;

	/**
	 * Crea un nuovo ListView che mostra tutte
	 * le voci ID del menu da scegliere.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// costruisco la vista
		View view = inflater
				.inflate(R.layout.fragment_menu, container, false);

		// Lista voci del menu da mostrare nella vista
		ItemVoceHelp[] intemMenu = {
				new ItemVoceHelp(1, getString(R.string.attiv_registra),
						getString(R.string.attiv_registra_help)),
				new ItemVoceHelp(2, getString(R.string.attiv_inserisci),
						getString(R.string.attiv_inserisci_help)) };

		// costruisco un array contente gli elementi del menu e l'help corrispondente
		listaIntemMenu = new ArrayList<ItemVoce>();
		// One map per item. The keys "voice" and "help" must match the from array below.
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < intemMenu.length; i++) {
			ItemVoceHelp p = intemMenu[i];
			listaIntemMenu.add(p);
			HashMap<String, Object> menuMap = new HashMap<String, Object>();
			menuMap.put("voice", p.getVoice());
			menuMap.put("help", p.getHelp());
			data.add(menuMap);
		}
		// affiancho in un SimpleAdapter
		String[] from = { "voice", "help" };

		// from and the view ids pair by position: "voice" goes to menuName and "help" goes to
		// menuHelp.
		SimpleAdapter adapter = new SimpleAdapter(getActivity()
				.getApplicationContext(), data, R.layout.item_menu_help, from,
				new int[] { R.id.menuName, R.id.menuHelp });

		// Inizializzo la list View per la visualizzazione degli elementi passati
		// al SimpleAdapter
		ListView listaMenu = (ListView) view.findViewById(R.id.menuListView);
		listaMenu.setAdapter(adapter);
		// The fragment itself handles row clicks through onItemClick.
		listaMenu.setOnItemClickListener(this);

		return view;
	}

	/**
	 * Gestione del click sul menu. Quando viene premuto un elemento della
	 * lista, viene utilizzata la ID dell'elemento menu per avviare la giusta
	 * activity
	 * 
	 * @param parent
	 *            parent AdapterView dove e' stata fatto il click
	 * @param view
	 *            view dell'elemento del menu premuto.
	 * @param position
	 *            positione dell'elemento nella lista
	 * @param id
	 *            ID dell'elemento della lista
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i(Costant.LOG_TAG.PREMUTO.name(), String.valueOf(position));
		Log.i(Costant.LOG_TAG.VIEW.name(), view.toString());
		// position indexes listaIntemMenu directly. This works because the list and the adapter
		// data are filled in the same loop.
		Log.i(Costant.LOG_TAG.PARENT.name(),
				listaIntemMenu.get(position).getVoice());

		// recupero l'item premuto
		// sulla lista di tutti gli itemMenu
		ItemVoce item = listaIntemMenu.get(position);

		//capisco quale activity avviare
		if (item.getIdVoceMenu().equals(1)) {
			// Id 1 is the "registra" item built in onCreateView. equals(1) boxes the literal to
			// Integer, so it matches only while getIdVoceMenu returns an Integer.
			Intent intent = new Intent(getActivity(),
					RegistraAttivitaActivity.class);
			startActivity(intent);
		} else if (item.getIdVoceMenu().equals(2)) {
			// Id 2 is the "inserisci" item.
			Intent intent = new Intent(getActivity(),
					InserisciAttivitaActivity.class);
			startActivity(intent);
		} else {
			// se l'id di menu non è associato alla lista display un messaggio di errore
			Log.e(getString(com.caldroid.R.string.app_name), "la scelta non è mappata nel menu");
		}
	}
}
