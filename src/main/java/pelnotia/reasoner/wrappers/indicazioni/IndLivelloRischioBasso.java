/*
 * Subclass of IndLivelloRischio adding no state; inherited toRDFStatements types its instances
 * with this class name.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import java.util.Date;

public class IndLivelloRischioBasso extends IndLivelloRischio {


	public IndLivelloRischioBasso() {
		super();
	}
	
	public IndLivelloRischioBasso(Date data, Float quantita, String desc) {
		super(data, quantita, desc);
	}
	
}
