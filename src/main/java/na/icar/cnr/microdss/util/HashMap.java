package na.icar.cnr.microdss.util;

import it.welletor.elet.contextaddict.microjena.util.Map;

/** 
 * This class is primarily a wrapper class to Map.
 */
public class HashMap extends Map
{

	/**
	 * Default constructor.
	 */
	public HashMap() {
		super();
	}

	/**
	 * Creates a map with the given initial capacity.
	 */
	public HashMap(int initialCapacity) {
		// The increment is fixed at 0; use the two-argument constructor to choose one.
		super(initialCapacity,0);
	}
	
	/**
	 * Creates a map with the given initial capacity and capacity increment.
	 */
	public HashMap(int initialCapacity,int capacityIncrement) {
		super(initialCapacity,capacityIncrement);
	}
	
}
