/*
 * Builds the home menu as a list of five entries, each an icon and a label, and opens the matching
 * screen when one is tapped. onCreateView fills listaIntemMenu and a parallel list of maps for a
 * SimpleAdapter in the same order, so one row position indexes both. onItemClick then reads the
 * tapped entry from listaIntemMenu and picks the activity to start by the entry's menu code.
 */
package it.sh.wellness.fragment;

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
import it.sh.wellness.activity.alimentazione.AlimentazioneActivity;
import it.sh.wellness.activity.attivita.AttivitaActivity;
import it.sh.wellness.activity.calendario.CalendarioActivity;
import it.sh.wellness.activity.indici.IndiciActivity;
import it.sh.wellness.activity.sleep.PsqiActivity;
import it.sh.wellness.bean.enumerate.VociMenu;
import it.sh.wellness.item.ItemVoce;
import it.sh.wellness.util.Costant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuInizialeFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	/**
	 * Entries in display order. It is filled in onCreateView and read by position in onItemClick,
	 * so it must match the adapter rows one to one.
	 */
	List<ItemVoce> listaIntemMenu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_menu, container, false);

		// DATI
		ItemVoce[] intemMenu = new ItemVoce[] {
				new ItemVoce(VociMenu.ALIMENTAZIONE.getCodice(), getString(R.string.menu_voce_alimentazione), R.drawable.ic_aliment),
				new ItemVoce(VociMenu.ATTIVITA.getCodice(), getString(R.string.menu_voce_attivita), R.drawable.ic_attivita),
				new ItemVoce(VociMenu.CALENDARIO.getCodice(), getString(R.string.menu_voce_calendario), R.drawable.ic_calend),
                new ItemVoce(VociMenu.INDICIW.getCodice(), getString(R.string.menu_voce_indici), R.drawable.ic_indici),
                new ItemVoce(VociMenu.SLEEP.getCodice(), getString(R.string.menu_voce_sleep), R.drawable.ic_reasoner_sleep)
				};

		listaIntemMenu = new ArrayList<ItemVoce>();
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> menuMap;
		
		// Each entry goes into listaIntemMenu and, as a map, into data at the same index; for
		// example the third entry is the calendar in both, so tapping row 2 finds the calendar
		// item.
		for(int i=0;i<intemMenu.length;i++){
			ItemVoce p = intemMenu[i];
			listaIntemMenu.add(p);
			
			menuMap = new HashMap<String, Object>();
			// These keys must equal the strings in from below, because SimpleAdapter looks up each
			// row's values by these names and binds them to the view ids in to at the same index.
			menuMap.put("image", p.getIcon());
			menuMap.put("voice", p.getVoice());
			
			data.add(menuMap);
		}
		// MAP
		// Keys used in Hashmap
		String[] from = { "image",  "voice"};
		
		// Ids of views in item_menu
		int[] to = { R.id.menuImage, R.id.menuName };
		
		// Instantiating an adapter to store each items
		// R.layout.item_menu defines the layout of each item
		SimpleAdapter adapter = new SimpleAdapter(getActivity().getApplicationContext(), data, R.layout.item_menu, from, to);
		
		// Creating an ListView object
		ListView listaMenu = (ListView)view.findViewById(R.id.menuListView);
		
		// Setting the adapter containing the data to the listview
		listaMenu.setAdapter(adapter);
		listaMenu.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Log.i(Costant.LOG_TAG.PREMUTO.name(), String.valueOf(position));
		Log.i(Costant.LOG_TAG.VIEW.name(), view.toString());
		Log.i(Costant.LOG_TAG.PARENT.name(), listaIntemMenu.get(position).getVoice());

        // Dispatch compares the entry's code with each VociMenu code rather than using the
        // position, so reordering the array in onCreateView does not change which activity a label
        // opens.
        ItemVoce item = listaIntemMenu.get(position);
        Intent intent = null;

        if(item.getIdVoceMenu().equals(VociMenu.ALIMENTAZIONE.getCodice())){
            intent = new Intent(getActivity(), AlimentazioneActivity.class);
        }
        else if(item.getIdVoceMenu().equals(VociMenu.ATTIVITA.getCodice())){
            intent = new Intent(getActivity(), AttivitaActivity.class);
        }
        else if(item.getIdVoceMenu().equals(VociMenu.CALENDARIO.getCodice())){
            intent = new Intent(getActivity(), CalendarioActivity.class);
        }
        else if(item.getIdVoceMenu().equals(VociMenu.INDICIW.getCodice())){
            intent = new Intent(getActivity(), IndiciActivity.class);
        }
        else if(item.getIdVoceMenu().equals(VociMenu.SLEEP.getCodice())){
            intent = new Intent(getActivity(), PsqiActivity.class);
        }

        // An entry whose code matches none of the branches leaves intent null and is only logged,
        // with no screen opened.
        if(intent!=null)
		    startActivity(intent);
        else Log.e(getString(com.caldroid.R.string.app_name),"la scelta non è mappata nel menu");

	}
}
