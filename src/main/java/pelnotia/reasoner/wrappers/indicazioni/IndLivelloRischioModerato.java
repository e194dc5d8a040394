/*
 * Only constructors forwarding to IndLivelloRischio; instances inherit all RDF parsing and output
 * unchanged from there.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import java.util.Date;

public class IndLivelloRischioModerato extends IndLivelloRischio {


	public IndLivelloRischioModerato() {
		super();
	}
	
	public IndLivelloRischioModerato(Date data, Float quantita, String desc) {
		super(data, quantita, desc);
	}

}
