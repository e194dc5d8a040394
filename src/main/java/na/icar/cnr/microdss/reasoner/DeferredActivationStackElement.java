package na.icar.cnr.microdss.reasoner;

/**
 * Pairs a fact with the ids it blocks; the array is stored as given, not copied.
 */
public class DeferredActivationStackElement {
	
	
	//Fact operated so far
	WorkingMemoryElement blockingElement;
	//facts (rules) IDs blocked by the fact above.
	int[] blockedID;
	
	DeferredActivationStackElement(WorkingMemoryElement ele, int[] id){
		blockingElement = ele;
		blockedID = id;
	}
	
	public WorkingMemoryElement getBlockingWME(){
		return blockingElement;
	}
	
	public int[] getBlockedID(){
		return blockedID;
	}
	
	public int getSize(){
		return blockedID.length;
	}
	
}
