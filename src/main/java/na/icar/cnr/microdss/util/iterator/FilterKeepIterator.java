package na.icar.cnr.microdss.util.iterator;

import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.util.Iterator;

/**
 * A Filter-based iterator that filters by accepting all elements that
 * satisfy some test (as encoded by the accept method of the Filter).
 */
public class FilterKeepIterator extends FilterIterator implements Iterator
    {
    public FilterKeepIterator( Filter f, Iterator i )
        { super( f, i ); }

    /**
     * Elements are kept exactly when the filter f passed to the constructor accepts them.
     */
    protected boolean accept( Triple x )
        { return f.accept( x ); }
    }
