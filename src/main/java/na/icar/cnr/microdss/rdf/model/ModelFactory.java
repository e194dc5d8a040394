package na.icar.cnr.microdss.rdf.model;

import it.welletor.elet.contextaddict.microjena.ontology.OntModel;

/**
 * Creates the in-memory ontology models the knowledge base reads.
 */
public class ModelFactory {

	public static OntModel createOntologyModel() {
		return new OntModel();
	}

	/**
	 * Every language gets the same plain model: no inference is made by the model itself.
	 */
	public static OntModel createOntologyModel(String language) {
		return createOntologyModel();
	}
}
