/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.util.iterator;

import it.welletor.elet.contextaddict.microjena.util.Iterator;

/** The iterator the graph hands out. */
public interface ExtendedIterator extends Iterator {
}
