package na.icar.cnr.microdss.reasoner;

/**
 * Represents the memory informations about matching triples
 * 
 *
 */
public class ConditionMemoryElement {

	
	/**
	 * Wrapped fact. getFactID reads its id on each call, and removal compares it by reference.
	 */
	WorkingMemoryElement _wme; 
	
	ConditionMemoryElement(WorkingMemoryElement wme){
		_wme = wme;
	}

	/**
	 * Returns the working memory element's id.
	 * @return  element's id
	 */
	public int getFactID() {
		return _wme.getId();
	}

	/**
	 * Returns the working memory element
	 * @return the memorized working memory element
	 */
	public WorkingMemoryElement getFact() {
		return _wme;
	}

	/**
	 * Replacing the fact also changes the id this element reports.
	 */
	public void setFact(WorkingMemoryElement wme) {
		_wme = wme;
	}
	public String toString(){
		return "( " + _wme.getId() + ", " + _wme.toString() + ")";
	}


}
