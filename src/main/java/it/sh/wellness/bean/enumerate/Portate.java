/*
 * Course enum built like the meal enum: each constant carries a code and a string resource id. The
 * localized label is fetched and camel-cased again on every call.
 */
package it.sh.wellness.bean.enumerate;

import android.content.Context;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.util.StringUtil;

public enum Portate {

	ANTIPASTO(0, R.string.tipo_pasto_antipasto), PRIMO(1, R.string.tipo_pasto_primo), SECONDO(2,
			R.string.tipo_pasto_secondo), CONTORNO(3, R.string.tipo_pasto_contorno), FRUTTA(4,
			R.string.tipo_pasto_frutta), DOLCE(5, R.string.tipo_pasto_dolce), BEVANDE(6,
			R.string.tipo_pasto_bevande), ALTRO(7, R.string.tipo_pasto_altro);

	/**
	 * Codes 0 to 7 follow declaration order, so ANTIPASTO is 0 and ALTRO is 7. This is enum state,
	 * so a setCodice call affects every user of that constant.
	 */
	private int codice;

	// id della risorsa stringa con la descrizione localizzata
	private int descrLingua;

	private Portate(int codice, int descrizLingua) {
		this.setCodice(codice);
		this.descrLingua = descrizLingua;
	}

	public int getCodice() {
		return codice;
	}

	public void setCodice(int codice) {
		this.codice = codice;
	}

	public String getDescrizLingua() {
		Context c = WellnessApplicationContext.getAppContext();
		return StringUtil.toCamelCase(c.getResources().getString(this.descrLingua));
	}
}
