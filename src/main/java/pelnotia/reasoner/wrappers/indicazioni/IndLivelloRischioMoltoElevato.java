/*
 * Forwards both constructors to IndLivelloRischio, whose getClass-based type statement then names
 * IndLivelloRischioMoltoElevato.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import java.util.Date;

public class IndLivelloRischioMoltoElevato extends IndLivelloRischio {


	public IndLivelloRischioMoltoElevato() {
		super();
	}
	
	public IndLivelloRischioMoltoElevato(Date data, Float quantita, String desc) {
		super(data, quantita, desc);
	}

}
