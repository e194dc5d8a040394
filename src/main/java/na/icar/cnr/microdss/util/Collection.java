/*
 * Declares a collection contract over plain Objects, modelled on the standard collection
 * operations. It also extends the library Iterator, so an implementer must supply iteration as
 * well as the add, remove, query and array-conversion methods.
 */
package na.icar.cnr.microdss.util;

import it.welletor.elet.contextaddict.microjena.util.Iterator;

public interface Collection extends Iterator
{

	public abstract boolean add(Object o);
	public abstract boolean addAll(Collection c);
	public abstract void clear();
	public abstract boolean contains(Object o);
	public abstract boolean containsAll(Collection c);
	public abstract boolean equals(Object o);
	public abstract boolean isEmpty();
	public abstract Iterator iterator();
	public abstract boolean remove(Object o);
	public abstract boolean removeAll(Collection c);
	public abstract boolean retainAll(Collection c);
	public abstract int size();
	public abstract Object[] toArray();
	public abstract Object[] toArray(Object o[]);
	public abstract int hashCode();
	
}
