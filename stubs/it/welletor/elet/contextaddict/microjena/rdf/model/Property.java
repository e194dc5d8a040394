/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.rdf.model;

/** A resource used as a predicate. */
public interface Property extends Resource {
}
