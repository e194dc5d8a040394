/*
 * Lists the four meals COLAZIONE, PRANZO, SPUNTINO and CENA from Pasti, each with its icon, and
 * opens AlimentazioneGuidataActivity for the one tapped. loadListaPunti fills the item list and
 * the adapter rows in the same order, so a tapped position indexes both. The chosen meal's code
 * travels to the activity as a string extra.
 */
package it.sh.wellness.fragment.alimentazione;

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
import it.sh.wellness.activity.alimentazione.AlimentazioneGuidataActivity;
import it.sh.wellness.bean.enumerate.Pasti;
import it.sh.wellness.item.ItemVoce;
import it.sh.wellness.util.Costant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuSceltaPastoFragment extends Fragment implements AdapterView.OnItemClickListener {

	ListView		listaMenu;
	SimpleAdapter	adapter;
	View			view;
	/**
	 * Same order as the adapter rows, so a list position picks its item.
	 */
	List<ItemVoce> listaIntemMenu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_menu, container, false);
		listaMenu = (ListView) view.findViewById(R.id.menuListView);
		loadListaPunti();
		return view;
	}

	// Metodo che ritorna il fragment istanziato
	public static MenuSceltaPastoFragment newInstance() {
		MenuSceltaPastoFragment fragment = new MenuSceltaPastoFragment();
		return fragment;

	}

	/**
	 * finestra che permette di scegliere fra i 4 pasti
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i(Costant.LOG_TAG.PREMUTO.name(), String.valueOf(position));
		Log.i(Costant.LOG_TAG.VIEW.name(), view.toString());
		
		Log.i(Costant.LOG_TAG.PARENT.name(), listaIntemMenu.get(position).getVoice());
		
        ItemVoce item = listaIntemMenu.get(position);
        Intent intent = new Intent(getActivity(), AlimentazioneGuidataActivity.class);


        // -1 marks a choice that is none of the four meals. Only a match starts the activity;
        // otherwise an error is logged. A meal whose code were -1 would also count as unmapped.
        int idPasto = -1;
        if(item.getIdVoceMenu().equals(Pasti.COLAZIONE.getCodice()) || 
        		item.getIdVoceMenu().equals(Pasti.PRANZO.getCodice()) || 
        		item.getIdVoceMenu().equals(Pasti.SPUNTINO.getCodice()) || 
        		item.getIdVoceMenu().equals(Pasti.CENA.getCodice())){
        	idPasto = item.getIdVoceMenu();
        }
        if(idPasto != -1){
            // The code is sent as a string under PASTO_SELEZIONATO, so code 2 is sent as "2".
            intent.putExtra("PASTO_SELEZIONATO", String.valueOf(idPasto));
            startActivity(intent);     
        }else{
            Log.e(getString(com.caldroid.R.string.app_name), "la scelta non è mappata nel menu");
        }
	}

	private void loadListaPunti() {
		// creo un array di IdVoceMenu (codice, descrizione)
		ItemVoce[] intemMenu = {
				new ItemVoce(Pasti.COLAZIONE.getCodice(),Pasti.COLAZIONE.getDescrizLingua(),R.drawable.ic_alimen_colazione),
				new ItemVoce(Pasti.PRANZO.getCodice(),Pasti.PRANZO.getDescrizLingua(),R.drawable.ic_alimen_pranzo),
				new ItemVoce(Pasti.SPUNTINO.getCodice(),
						Pasti.SPUNTINO.getDescrizLingua(),R.drawable.ic_alimen_spuntino),
				new ItemVoce(Pasti.CENA.getCodice(),Pasti.CENA.getDescrizLingua(),R.drawable.ic_alimen_cena), };

		listaIntemMenu =new ArrayList<ItemVoce>();
		// Each row map holds the icon resource under image and the label under voice; the from and
		// to arrays bind them to the menuImage and menuName views.
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < intemMenu.length; i++) {
			ItemVoce voce = intemMenu[i];
			listaIntemMenu.add(voce);
			HashMap<String, Object> menuMap = new HashMap<String, Object>();
			menuMap.put("image", voce.getIcon());
			menuMap.put("voice", voce.getVoice());
			data.add(menuMap);
		}
		// Popolare listview
		String[] from = { "image", "voice" };
		SimpleAdapter adapter = new SimpleAdapter(getActivity().getApplicationContext(), data, R.layout.item_menu, from, new int[] {
				R.id.menuImage, R.id.menuName });
		
		
		listaMenu = (ListView) view.findViewById(R.id.menuListView);
		listaMenu.setAdapter(adapter);

		// Taps on the rows go to this fragment's onItemClick.
		listaMenu.setOnItemClickListener(this);

	}
	
	private Integer setIconVoce(String tipologia) {
			return null;
	}

}
