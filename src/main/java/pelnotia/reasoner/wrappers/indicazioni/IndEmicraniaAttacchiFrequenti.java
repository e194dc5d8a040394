/*
 * Marks an indication of frequent attacks; it adds nothing to the parent's RDF handling.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import java.util.Date;

public class IndEmicraniaAttacchiFrequenti extends IndEmicraniaFattoreScatenante {
	public IndEmicraniaAttacchiFrequenti() {}
	public IndEmicraniaAttacchiFrequenti(Date date, Float valore, String desc) {
		super(date, valore, desc);
	}
}
