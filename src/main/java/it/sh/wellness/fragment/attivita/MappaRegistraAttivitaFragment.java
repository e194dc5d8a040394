package it.sh.wellness.fragment.attivita;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the map of the recorded route: a map renderer is not rebuilt here, so the page
 * only says so.
 */
public class MappaRegistraAttivitaFragment extends Fragment {

	public static MappaRegistraAttivitaFragment newInstance() {
		return new MappaRegistraAttivitaFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView pagina = new TextView(getActivity());
		pagina.setGravity(Gravity.CENTER);
		pagina.setText("Mappa del percorso non disponibile");
		return pagina;
	}
}
