/*
 * Meal enum that pairs each constant with a numeric code and a string resource id; the id is
 * turned into localized, camel-cased text on demand through the application context.
 */
package it.sh.wellness.bean.enumerate;

import android.content.Context;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.util.StringUtil;

public enum Pasti {

	COLAZIONE(0, R.string.alim_colazione), PRANZO(1, R.string.alim_pranzo), SPUNTINO(2, R.string.alim_spuntino), CENA(3, R.string.alim_cena);

	/**
	 * Codes run from 0 to 3 in declaration order. Because enum constants are shared, a setCodice
	 * call changes the code for every user of that constant.
	 */
	private int codice;

	// id della risorsa stringa con la descrizione localizzata
	private int descrLingua;

	private Pasti(int codice, int descrizLingua) {
		this.setCodice(codice);
		this.descrLingua = descrizLingua;
	}

	public String getDescrizLingua() {
		Context c = WellnessApplicationContext.getAppContext();
		return StringUtil.toCamelCase(c.getResources().getString(this.descrLingua));
	}

	public int getCodice() {
		return codice;
	}

	public void setCodice(int codice) {
		this.codice = codice;
	}
}
