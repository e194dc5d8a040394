/*
 * Holds one goal set as four mutable floats: target weight, weekly weight change, daily calorie
 * need and weekly activity minutes. The goal screen edits these and passes the whole object to the
 * DAO for storage. It is filled either from a stored Obbiettivi record or, with none, from the
 * citizen's ideal weight and ideal calorie need plus defaults.
 */
package it.sh.wellness.activity.goal;

import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.bean.Obbiettivi;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;

/**
 * Class representing the goals set by the user
 */
public class MyObbiettivi {
	
	private float peso;
	private float perditaPesoSettimanale;
	private float fabbisogno;
    private float attivitaSettimanale;
	
	/**
	 * The defaults of 0.25 weekly change and 150 minutes are entries of the goal dialogs' lists,
	 * so those pickers can start on them.
	 */
	public MyObbiettivi() {
		Cittadini cittadini = CittadiniDaoHelper.getCittadino();
		setPeso(cittadini.getPeso_ideale());
		setPerditaPesoSettimanale(0.25f);
		setFabbisogno(cittadini.getFabbisogno_calorico_ideale());
        setAttivitaSettimanale(150f);
	}

	public MyObbiettivi(Obbiettivi lastObbiettivi) {
		setPeso(lastObbiettivi.getPeso());
		setPerditaPesoSettimanale(lastObbiettivi.getPerdita_peso_settimanale());
		setFabbisogno(lastObbiettivi.getFabbisogno());
        setAttivitaSettimanale(lastObbiettivi.getAttivita());
	}
	
	public float getPeso() {
		return peso;
	}
	
	public void setPeso(float peso) {
		this.peso = peso;
	}
	
	public float getPerditaPesoSettimanale() {
		return perditaPesoSettimanale;
	}
	
	public void setPerditaPesoSettimanale(float perditaPesoSettimanale) {
		this.perditaPesoSettimanale = perditaPesoSettimanale;
	}
	
	public float getFabbisogno() {
		return fabbisogno;
	}
	
	public void setFabbisogno(float fabbisogno) {
		this.fabbisogno = fabbisogno;
	}

    public float getAttivitaSettimanale() {
        return attivitaSettimanale;
    }

    public void setAttivitaSettimanale(float attivitaSettimanale) {
        this.attivitaSettimanale = attivitaSettimanale;
    }
}
