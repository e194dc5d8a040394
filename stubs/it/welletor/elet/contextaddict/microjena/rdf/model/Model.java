/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.rdf.model;

import it.welletor.elet.contextaddict.microjena.graph.Graph;

/** A set of statements over a graph. */
public interface Model {

    Graph getGraph();
}
