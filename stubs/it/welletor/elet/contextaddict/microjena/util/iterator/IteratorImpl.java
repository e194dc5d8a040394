/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.util.iterator;

import java.util.Vector;

/** Iterates over a vector's elements in order. */
public class IteratorImpl implements ExtendedIterator {

    private final Vector elements;
    private int next;

    public IteratorImpl(Vector elements) {
        this.elements = elements;
    }

    public boolean hasNext() {
        return next < elements.size();
    }

    public Object next() {
        return elements.elementAt(next++);
    }
}
