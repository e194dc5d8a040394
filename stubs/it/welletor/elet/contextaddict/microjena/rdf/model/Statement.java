/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.rdf.model;

import it.welletor.elet.contextaddict.microjena.graph.Triple;

/** A statement of a model. */
public interface Statement {

    Triple asTriple();
}
