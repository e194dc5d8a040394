/*
 * Declares the boolean queries a graph answers to report which operations it supports; the add and
 * delete queries each also take an every flag.
 */
package na.icar.cnr.microdss.graph;

/**
	Describes which operations a graph supports.
 */
public interface Capabilities 
    { 
	boolean addAllowed(); 
    boolean addAllowed( boolean every ); 
    
    boolean deleteAllowed(); 
    boolean deleteAllowed( boolean every ); 
    
    boolean iteratorRemoveAllowed(); 
    boolean canBeEmpty(); 
    boolean sizeAccurate(); 
    boolean findContractSafe(); 
    boolean handlesLiteralTyping(); 
    }
