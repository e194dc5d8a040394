/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.vocabulary;

import it.welletor.elet.contextaddict.microjena.rdf.model.Property;
import it.welletor.elet.contextaddict.microjena.rdf.model.ResourceFactory;

/** The RDF vocabulary. */
public class RDF {

    public static final String NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

    public static final Property type = ResourceFactory.createProperty(NS + "type");
}
