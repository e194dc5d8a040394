package it.sh.wellness.bean.enumerate;

/**
 * Entries of the main menu, each with the code its menu item carries.
 */
public enum VociMenu {

	ALIMENTAZIONE(1), ATTIVITA(2), CALENDARIO(3), INDICIW(4), SLEEP(5);

	private final int codice;

	private VociMenu(int codice) {
		this.codice = codice;
	}

	public Integer getCodice() {
		return codice;
	}
}
