package it.sh.wellness.item;

/**
 * A value with the text that shows it, as a list or spinner item.
 */
public class ItemGeneric {

	private String valore;
	private String testo;

	public ItemGeneric(String valore, String testo) {
		this.valore = valore;
		this.testo = testo;
	}

	public String getValore() {
		return valore;
	}

	public String getTesto() {
		return testo;
	}

	@Override
	public String toString() {
		return testo;
	}
}
