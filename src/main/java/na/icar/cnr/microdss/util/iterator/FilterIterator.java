/*
 * Filters a base iterator lazily. hasNext pulls base elements until accept keeps one, caching it
 * in next. next hands that element out and clears the flag, so the following hasNext advances
 * again. Every base element is cast to Triple before accept sees it.
 */
package na.icar.cnr.microdss.util.iterator;

import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.util.Iterator;
import it.welletor.elet.contextaddict.microjena.util.iterator.ExtendedIterator;

import java.util.NoSuchElementException;

/**
 * Iterates over the elements of a base iterator that accept() keeps.
 */
public abstract class FilterIterator implements ExtendedIterator
    {
    protected Filter f;
    private final Iterator base;
    private Object next;
    private boolean hasNext;

    public FilterIterator( Filter f, Iterator base )
        { this.f = f; this.base = base; }

    protected abstract boolean accept( Triple x );

    public boolean hasNext()
        {
        while (!hasNext && base.hasNext())
            {
            next = base.next();
            // A rejected element is simply overwritten on the next pass, and the loop stops as
            // soon as one is kept or the base runs out.
            hasNext = accept( (Triple) next );
            }
        return hasNext;
        }

    public Object next()
        {
        // Works without a prior hasNext call; once the base is exhausted it throws
        // NoSuchElementException.
        if (!hasNext()) throw new NoSuchElementException();
        hasNext = false;
        return next;
        }
    }
