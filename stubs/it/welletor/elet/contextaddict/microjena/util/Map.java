/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.util;

/** A hash map with untyped keys and values. */
public class Map extends java.util.HashMap<Object, Object> {

    public Map() {
    }

    public Map(int initialCapacity, int loadFactorPercent) {
        super(initialCapacity, loadFactorPercent / 100f);
    }
}
