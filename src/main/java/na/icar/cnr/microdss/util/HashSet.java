package na.icar.cnr.microdss.util;

import it.welletor.elet.contextaddict.microjena.util.Set;

/** 
 * This class is primarily a wrapper class to Set.
 */
public class HashSet extends Set
{

	/**
	 * Default constructor.
	 */
	public HashSet() {
		super();
	}
	
}
