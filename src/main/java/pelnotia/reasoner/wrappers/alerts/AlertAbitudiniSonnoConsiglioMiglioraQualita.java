/*
 * Alert subtype whose simple name becomes its RDF type when serialized.
 */
package pelnotia.reasoner.wrappers.alerts;

public class AlertAbitudiniSonnoConsiglioMiglioraQualita  extends Alert {
		
	public AlertAbitudiniSonnoConsiglioMiglioraQualita()
	{
		
	}

}
