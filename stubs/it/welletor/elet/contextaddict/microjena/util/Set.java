/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.util;

/** A hash set of untyped elements. */
public class Set extends java.util.HashSet<Object> {
}
