/*
 * Shows Alerts_alimentari_pasto records grouped under Pasti keys in an expandable list.
 * newInstance stores the map on a new fragment. onCreateView inflates its own layout, wires an
 * empty-state text and passes the map unchanged to IndicazioniPastoExpandableListAdapter, which
 * supplies the groups and children. The map must be supplied through newInstance, because
 * onCreateView reads the field only once.
 */
package it.sh.wellness.fragment.reasoner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.bean.enumerate.Pasti;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.reasoner.ui.IndicazioniPastoExpandableListAdapter;

import java.util.HashMap;
import java.util.List;

public class IndicazioniAlimentazionePastoFragment extends Fragment {
	IndicazioniPastoExpandableListAdapter expandableListAdapter;
	ExpandableListView expandableListView;
	HashMap<Pasti, List<Alerts_alimentari_pasto>> alertAlimentarePasto;
	TextView listaVuota;

	public static IndicazioniAlimentazionePastoFragment newInstance(HashMap<Pasti, List<Alerts_alimentari_pasto>> alerts) {
		IndicazioniAlimentazionePastoFragment frag = new IndicazioniAlimentazionePastoFragment();
		// Unlike the list fragments, this stores the argument as given, null included, so whatever
		// is passed reaches the adapter unchanged.
		frag.alertAlimentarePasto = alerts;
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_indicazioni_alimentari_pasto, container, false);
		expandableListView = (ExpandableListView) view.findViewById(R.id.expandable_list);
		listaVuota = (TextView) view.findViewById(R.id.indicazioni_lista_vuota);
		// The expandable list swaps to this text when its adapter is missing or reports no groups.
		expandableListView.setEmptyView(listaVuota);
		expandableListAdapter = new IndicazioniPastoExpandableListAdapter(getActivity(), alertAlimentarePasto);
		expandableListView.setAdapter(expandableListAdapter);
		return view;
	}

}
