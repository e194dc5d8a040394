/*
 * Makes the base course list show Portate.FRUTTA foods by returning that course's code.
 */
package it.sh.wellness.fragment.alimentazione;

import it.sh.wellness.bean.enumerate.Portate;

public class SchedaPastoFruttaFragment extends SchedaPastoFragment {

	@Override
	protected String getSezioneCorrente() {
		return String.valueOf(Portate.FRUTTA.getCodice());
	}

	
}
