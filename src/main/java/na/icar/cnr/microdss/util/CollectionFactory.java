/*
 * Static helpers that create the package's HashMap and HashSet types, returned as the library's
 * Map and Set types, either empty or filled from a source.
 */
package na.icar.cnr.microdss.util;

import it.welletor.elet.contextaddict.microjena.util.Iterator;
import it.welletor.elet.contextaddict.microjena.util.Map;
import it.welletor.elet.contextaddict.microjena.util.Set;

public class CollectionFactory {

	public static Map createHashedMap() {
		return new HashMap();
	}

	/**
	 * Passes size as the initial capacity with a capacity increment of zero.
	 */
	public static Map createHashedMap(int size) {
		return new HashMap(size);
	}

	// Returns a new map holding the same entries as the given map
	public static Map createHashedMap(Map toCopy) {
		// The new map is filled through putAll, so later changes to it do not touch toCopy's own
		// structure.
		Map ret = new HashMap();
		ret.putAll(toCopy);
		return ret;
	}

	public static Set createHashedSet() {
		return new HashSet();
	}

	/**
	 * Copies by walking the source's iterator and adding each element to a new set.
	 */
	public static Set createHashedSet(Collection toCopy) {
		Set ret = new HashSet();
		Iterator it = toCopy.iterator();
		while (it.hasNext()) {
			ret.add(it.next());
		}
		return ret;
	}

}
