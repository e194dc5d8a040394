package na.icar.cnr.microdss.util;

import it.welletor.elet.contextaddict.microjena.util.Iterator;
import it.welletor.elet.contextaddict.microjena.util.iterator.IteratorImpl;

import java.util.Vector;

/**
 * The list never stores null: add returns false for null, and insertion at an index ignores null.
 */
public class List {
	
	// In order to have more control on the Vector
	// I'll use an Object of type Vector internally
	protected Vector v;
	// Default increment for the Vector
	private final int INCREMENT = 1;

	/**
	 * This constructor creates and initializes a Vector object to memorize the
	 * list elements
	 */
	public List() {
		// With an increment of 1 the capacity grows one slot at a time (0, 1, 2, ...). This keeps
		// memory tight, but the backing array is copied on almost every add.
		v = new Vector(0, INCREMENT);
	}

	/**
	 * This constructor creates and initializes a Vector object to memorize the
	 * list elements
	 *
	 * @param newVector
	 *            Vector object using as a structure to memorize the list
	 *            elements
	 */
	public List(Vector newVector) {
		// Keeps a reference to the vector, not a copy, so changes made through either one are seen
		// by both.
		v = newVector;
	}

	/**
	 * This constructor creates and initializes a Vector object to memorize the
	 * list elements
	 *
	 * @param defaultVector
	 *            Default dimension for the Vector object
	 */
	public List(int defaultVector) {
		this(new Vector(defaultVector, 1));
	}

	/**
	 * This method clears the list
	 */
	public void clear() {
		v.removeAllElements();
	}

	/**
	 * This method adds a new element on the top of the list
	 *
	 * @param o
	 *            New object that we want add on the top of the list
	 */
	public boolean add(Object o) {
		boolean ret;
		if (o != null) {
			v.addElement(o);
			ret = true;
		} 
		else
			ret = false;
		return ret;
	}

	/**
	 * This method adds a new element on a certain position of the list
	 *
	 * @param index
	 *            index of the new object in the list
	 * @param o
	 *            New object that we want add on the top of the list
	 */
	public void add(int index, Object o) {
		// Null values and any index greater than size() are ignored without an error; an index
		// equal to size() appends.
		if (o != null && index <= v.size())
			v.insertElementAt(o, index);
	}

	/**
	 * This method allows to check if a given object is present on the list
	 *
	 * @param o
	 *            Object we want to ask if it is present on the list
	 * @return True is returned if the object is present on the list, false
	 *         otherwise
	 */
	public boolean contains(Object o) {
		boolean found = false;
		// The update clause tests element i before incrementing, and the condition stops the loop
		// on the first match. A null o finds nothing, since no stored element equals null.
		for (int i = 0; i < v.size() && !found; found = v.elementAt(i).equals(o), i++)
			;
		return found;
	}

	/**
	 * This method allows to compare two lists
	 *
	 * @param o
	 *            List we want to compare
	 * @return True is returned if the two lists have the same size and the same
	 *         elements, false otherwise
	 */
	public boolean equals(Object o) {
		// Only another List can be equal. Elements are compared in order, so [a, b] and [b, a] are
		// not equal.
		boolean equal = false;
		if (o instanceof List) {
			if (v.size() == ((List) o).size()) {
				equal = true;
				for (int i = 0; i < v.size() && equal; i++)
					equal = v.elementAt(i).equals(((List) o).get(i));
			}
		}
		return equal;
	}

	/**
	 * This method allows to know the position of a given object in the list
	 *
	 * @param o
	 *            Object we want to obtain its position in the list
	 * @return The index of the first occurrence of the specified element in
	 *         this list, or -1 if this list does not contain the element
	 */
	public int indexOf(Object o) {
		boolean found = false;
		int ret = -1;
		int size = v.size();
		for (int i = 0; i < size && !found; i++) {
			if (v.elementAt(i).equals(o)) {
				ret = i;
				found = true;
			}
		}
		return ret;
	}

	/**
	 * This method allows to know the latest position of a given object in the
	 * list
	 *
	 * @param o
	 *            Object we want to obtain its position in the list
	 * @return The index of the latest occurrence of the specified element in
	 *         this list, or -1 if this list does not contain the element
	 */
	public int lastIndexOf(Object o) {
		boolean found = false;
		int ret = -1;
		// The pre-decrement inside elementAt visits indexes size-1 down to 0. For example, with
		// size 3 it checks 2, 1 and then 0.
		for (int i = v.size(); i > 0 && !found;) {
			if (v.elementAt(--i).equals(o)) {
				ret = i;
				found = true;
			}
		}
		return ret;
	}

	/**
	 * This method checks if the list is empty or not
	 *
	 * @return True is returned if the list is empty, false otherwise
	 */
	public boolean isEmpty() {
		return (v.size() == 0);
	}

	/**
	 * This method converts the list into an array of object with the same size
	 * as the list
	 *
	 * @return Array of object containing the elements of the list
	 */
	public Object[] toArray() {
		Object[] ret = new Object[v.size()];
		v.copyInto(ret);
		return ret;
	}

	/**
	 * This method converts the list into an array of object. It verifies the
	 * capacity of the array with respect to the list
	 *
	 * @param a
	 *            Array of object we want to instantiate with the element of the
	 *            list
	 * @return Array of object containing the elements of the list
	 */
	public Object[] toArray(Object[] a) {
		Object[] ret;
		// When a is larger than the list, slots from size() onward keep whatever they already
		// held. When a is too small, a new array is returned and a is left untouched.
		if (a.length >= v.size()) {
			v.copyInto(a);
			ret = a;
		} 
		else
			ret = toArray();
		return ret;
	}

	/**
	 * This method gives an iterator on the list
	 * 
	 * @return An iterator object to browse the list
	 */
	public Iterator iterator() {
		return new IteratorImpl(v);
	}

	/**
	 * This method gives the element stored in a certain position of the list
	 * 
	 * @param i
	 *            Index of the requested element
	 * @return Element stored in the position indicated by the index
	 */
	public Object get(int i) {
		return v.elementAt(i);
	}

	/**
	 * This method gives the size list, so the number of stored elements in the
	 * list
	 * 
	 * @return Size of the list
	 */
	public int size() {
		return v.size();
	}

	/**
	 * This method removes the first occurrence of a certain object from the
	 * list
	 * 
	 * @param o
	 *            Object we intend remove by the list
	 * @return True if the object has been removed, false otherwise (it might be
	 *         not present in the list)
	 */
	public boolean remove(Object o) {
		return v.removeElement(o);
	}

	/**
	 * This method removes an element in a certain position of the list
	 * 
	 * @param i
	 *            Index of the element we intend remove
	 * @return The element we have just removed
	 */
	public Object remove(int i) {
		// An index outside 0..size()-1 makes Vector.elementAt throw before anything is removed.
		Object aus = v.elementAt(i);
		v.removeElementAt(i);
		return aus;
	}

}
