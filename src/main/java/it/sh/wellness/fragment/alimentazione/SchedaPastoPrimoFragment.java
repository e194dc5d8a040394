/*
 * Makes the base course list show Portate.PRIMO foods by returning that course's code.
 */
package it.sh.wellness.fragment.alimentazione;

import it.sh.wellness.bean.enumerate.Portate;

public class SchedaPastoPrimoFragment extends SchedaPastoFragment {

	@Override
	protected String getSezioneCorrente() {
		return String.valueOf(Portate.PRIMO.getCodice());
	}

}
