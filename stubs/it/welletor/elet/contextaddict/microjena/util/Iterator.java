/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.util;

/** An iterator over untyped elements. */
public interface Iterator {

    boolean hasNext();

    Object next();
}
