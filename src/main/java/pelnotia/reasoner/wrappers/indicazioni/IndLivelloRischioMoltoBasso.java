/*
 * Stateless IndLivelloRischio subclass; as a distinct class, it gets a distinct type statement
 * when serialized.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import java.util.Date;

public class IndLivelloRischioMoltoBasso extends IndLivelloRischio {


	public IndLivelloRischioMoltoBasso() {
		super();
	}
	
	public IndLivelloRischioMoltoBasso(Date data, Float quantita, String desc) {
		super(data, quantita, desc);
	}

}
