/*
 * Adds nothing to IndLivelloRischio; serialization names the runtime class, giving this class its
 * own type URI.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import java.util.Date;

public class IndLivelloRischioElevato extends IndLivelloRischio {


	public IndLivelloRischioElevato() {
		super();
	}
	
	public IndLivelloRischioElevato(Date data, Float quantita, String desc) {
		super(data, quantita, desc);
	}

}
