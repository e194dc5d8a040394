package na.icar.cnr.microdss.reasoner;

import na.icar.cnr.microdss.util.List;

/**
 * Represents the memory of all working memory elements matching a condition element
 * 
 *
 */
public class ConditionMemory {
	
	/**
	 * Patterns sharing this memory. match reads the first owner, so at least one owner must be
	 * added before match is called.
	 */
	List _conditionOwners = null;
	TriplePattern tPattern = null;
	List _patternFunctorsConstrainers = null;	

	/**
	 * Elements are kept in the order added. The id lookup scans from the end, so with ascending
	 * ids it finds the newest fact up to a given id.
	 */
	List _facts = new List();
	/**
	 * Mirrors the final entry of _facts, or null when empty; addFact and updateLast keep it in
	 * step.
	 */
	ConditionMemoryElement _last = null;

	/**
	 * Sets the condition owner of the memory.
	 * 
	 * @param pp
	 */
	ConditionMemory(PositivePattern pp) {
		// Starts empty: the pattern passed in is not registered here, callers add owners through
		// addOwner.
		_conditionOwners = new List();
		tPattern = pp.tPattern;
		_patternFunctorsConstrainers = pp._patternFunctorsConstrainers;
	}
	
	/**
	 * Resets the condition memory and all the owner conditions
	 */
	public void dismiss() {
		_facts.clear();
		_last = null;
		dismissOwners();
	}
	
	/**
	 * Resets all the owners conditions
	 */
	public void dismissOwners() {
		int size = _conditionOwners.size();
		for (int i = 0; i < size; i ++) {
			PositivePattern pp = (PositivePattern) _conditionOwners.get(i);
			pp.dismiss();
		}
		// Cleared after the loop so each owner is dismissed exactly once; match needs a new owner
		// afterwards.
		_conditionOwners.clear();
	}

	/**
	 * Adds the condition owner
	 * @param pp  the PositivePattern to be added
	 */
	public void addOwner(PositivePattern pp) {
		_conditionOwners.add(pp);
	}

	/**
	 * Returns the element located by the given id
	 * @param id  the state id
	 * @return the last memory element whose id is not greater than id, or null if none
	 */
	public ConditionMemoryElement getMemoryElementByID(int id){
		ConditionMemoryElement ele = null;
		int index = getMemoryElementIndexByID(id);
		if(index != -1){
			ele = getMemoryElement(index);
		}
		return ele;
	}
	/**
	 * Tests if the working memory element matches the tripel pattern and all the constrains
	 * imposed by its functors
	 * @param wme the given element
	 * @return true if this triple wme matches the given pattern, false otherwise
	 */
	public boolean match(WorkingMemoryElement wme) {
		// Owners are grouped by similar pattern and constrainers, so the first one is used for
		// all.
		PositivePattern pp = (PositivePattern) _conditionOwners.get(0);
		return pp.match(wme);
	}

	/**
	 * Returns the location of the element for this id
	 * @param id  the entry id
	 * @return the index of the last element whose id is not greater than id, or -1 if not found
	 */
	public int getMemoryElementIndexByID(int id){
		int length = size();
		// Example: ids [2, 5, 9] and id 6 give index 1; id 1 gives -1.
		for(int i=length-1; i>=0; i--){
			ConditionMemoryElement ele = getMemoryElement(i);
			if( ele.getFactID() <= id )
				return i;
		}
		return -1;
	}
	
	/**
	 * Remove the working mem element from the memory
	 * @param elem working memory elem
	 */
	public boolean removeElement(WorkingMemoryElement elem){
		int indexToRemove = -1;
		int length = size();
		// No break: if the same fact is held twice, only its last occurrence is removed per call.
		for(int i=0; i<length; i++){
			if(elem == getMemoryElement(i).getFact()){
				indexToRemove = i;
			}
		}
		if(indexToRemove != -1){
			_facts.remove(indexToRemove);
			// Needed when the removed element was the final one, which _last still points to.
			updateLast();
			return true;
		}else
			return false;
	}
	
	/**
	 * Update the last element of the memory. It simply uses the last memorized element
	 */
	public void updateLast(){
		if( _facts.size() > 0 )
			_last = (ConditionMemoryElement) _facts.get(_facts.size() - 1);
		else
			_last = null;
	}
	
	/**
	 * Returns the lastFactID from this memory. If any facts are memorized, return immediately the last one's ID, otherwise
	 * return -1.
	 * @return the last FactID of the memorized Facts
	 */
	public int getLastID(){
		return _last != null ? _last.getFactID() : -1;
	}
	
	/**
	 * Gets the memory element given its index
	 * @param index  the element's index
	 * @return the memory element matching the given index
	 */
	public ConditionMemoryElement getMemoryElement(int index){
		return (ConditionMemoryElement) _facts.get(index);
	}
	
	/**
	 * Returns the size of the memorized facts
	 * @return number of memorized facts
	 */
	public int size(){
		return _facts.size();
	}
	
	/**
	 * Adds a fact to the memory
	 * @param mfe the memory fact element to add
	 */
	public void addFact(ConditionMemoryElement mfe) {
		_facts.add(mfe);
		// Set before owners are notified, so getLastID already returns mfe's id during
		// notification.
		_last = mfe;		
		//notify owners
		int length = _conditionOwners.size();
		for (int i = 0; i < length; i ++) {
			((PositivePattern) _conditionOwners.get(i)).notifyAddingFactEvent(mfe);
		}		
	}

	public String toString(){
		String ret = "[ ";
		for(int i=0; i<_facts.size(); i++)
			ret += _facts.get(i).toString() + " ";
		ret += "]";
		return ret;
	}

}
