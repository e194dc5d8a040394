package na.icar.cnr.microdss.util.iterator;

import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.util.Iterator;
import it.welletor.elet.contextaddict.microjena.util.iterator.ExtendedIterator;
import it.welletor.elet.contextaddict.microjena.util.iterator.WrappedIterator;

/**
 * Encapsultes the acceptance filter of a @link {@link FilterIterator}.
 */
public abstract class Filter
    {
    /**
     * Answer true if the arugment x is accepted by this filter.
     * @param x an object
     * @return true if this filter accepts x
     */
    public abstract boolean accept( Triple x );

    /**
     * Answer an iterator that is filtered by this filter i.e.contains
     * only those values of <code>base</code> which are accepted by
     * <code>this</code>.
     * @param base an iterator of Objects
     * @return an iterator that only accepts those values that satisfy this filter
     */
    public ExtendedIterator filterKeep( Iterator base )
        { return new FilterKeepIterator( this, base ); }

    /**
     * Answer a filter which accepts just those objects that both
     * <code>this</code> and <code>other</code> accept.
     * @param other some other filter
     * @return a filter that accepts if both this and <code>other</code> accept
     */
    public Filter and( final Filter other )
        { 
        // When other accepts everything the conjunction equals this, so no wrapper is built.
        // Otherwise other is consulted only for elements this already accepts, because &&
        // short-circuits.
        return other.isAny() ? this : new Filter()
            { public boolean accept( Triple x ) { return Filter.this.accept( x ) && other.accept( x ); } }; 
        }
    
    /**
     * Answer true if a filter will always accept a filter argument.
     * The default is false.
     */
    public boolean isAny() {
        // Override to return true only when accept returns true for every argument. and() and
        // filterKeep() in the any-filters skip work on that basis.
        return false;
    }
    
    /**
     * Answer a new filter that will accept anything.
     */
    public static Filter any() 
        {
        // Each call returns a new instance. Code that needs one shared instance should use the
        // static field any.
        return new Filter()
            {
            public final boolean isAny() 
            {
            return true;
            }
            
            public final boolean accept( Triple o ) 
            {
            return true;
            }

            // Anything AND other equals other, so other itself is returned, not a new wrapper.
            public Filter and( Filter other ) 
                { return other; }

            // No element is ever rejected, so base is only wrapped to supply ExtendedIterator
            // operations.
            public ExtendedIterator filterKeep( Iterator base )
                { return WrappedIterator.create( base ); }
            };
        }
    
    /**
     * A shared filter that accepts anything.
     */
    public static final Filter any = new Filter()
        {
        // Behaves like any(), but one instance is shared by all callers.
        public final boolean isAny() 
        {
        return true;
        }
        
        public final boolean accept( Triple o ) 
        {
        return true;
        }

        public Filter and( Filter other ) 
            { return other; }

        public ExtendedIterator filterKeep( Iterator base )
            { return WrappedIterator.create( base ); }
        };
    }
