/*
 * Shows Alerts_alimentari_ieri records in a scrolling list. newInstance stores the caller's list
 * on a new fragment. onCreateView later inflates the layout, hands that same list to the row
 * adapter and shows a placeholder text when there are no rows. The list is read only when the view
 * is created, so it has to be set through newInstance beforehand.
 */
package it.sh.wellness.fragment.reasoner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.db.bean.Alerts_alimentari_ieri;
import it.sh.wellness.reasoner.ui.IndicazioniAlimListAdapterIeri;

import java.util.List;

public class IndicazioniAlimentazioneIeriFragment extends Fragment {

	IndicazioniAlimListAdapterIeri listAdapter;
	ListView listView;
	List<Alerts_alimentari_ieri> alertsListIeri;
	TextView listaVuota;

	/**
	 * Keeps a reference to the caller's list, not a copy. A null argument leaves the field at its
	 * default null.
	 */
	public static IndicazioniAlimentazioneIeriFragment newInstance(List<Alerts_alimentari_ieri> alerts) {
		IndicazioniAlimentazioneIeriFragment frag = new IndicazioniAlimentazioneIeriFragment();
		if (alerts != null) {
			frag.alertsListIeri = alerts;
		}
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_indicazioni_alimentari, container, false);
		listView = (ListView) view.findViewById(R.id.indicazioni_alimentari_listview);
		listaVuota = (TextView) view.findViewById(R.id.indicazioni_lista_vuota);
		// The list view shows this text instead of rows whenever the adapter is missing or reports
		// no items.
		listView.setEmptyView(listaVuota);
		listAdapter = new IndicazioniAlimListAdapterIeri(getActivity(), R.layout.row_indicazioni_alimentari, alertsListIeri);
		listView.setAdapter(listAdapter);
		return view;
	}

}
