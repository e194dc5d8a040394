/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.util.iterator;

import it.welletor.elet.contextaddict.microjena.util.Iterator;

/** Turns any iterator into an ExtendedIterator. */
public class WrappedIterator implements ExtendedIterator {

    private final Iterator base;

    private WrappedIterator(Iterator base) {
        this.base = base;
    }

    public static ExtendedIterator create(Iterator base) {
        return base instanceof ExtendedIterator ? (ExtendedIterator) base : new WrappedIterator(base);
    }

    public boolean hasNext() {
        return base.hasNext();
    }

    public Object next() {
        return base.next();
    }
}
