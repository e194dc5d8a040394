/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.graph;

import it.welletor.elet.contextaddict.microjena.util.iterator.ExtendedIterator;

/** A set of triples. */
public interface Graph {

    /** The triples that match the pattern (see {@link Triple#matches}). */
    ExtendedIterator find(Triple pattern);
}
