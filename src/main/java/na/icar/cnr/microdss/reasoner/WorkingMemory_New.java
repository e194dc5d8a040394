/*
 * Keeps working memory elements in a HashMap keyed by the id each one gets from an internal
 * counter when added. Lookup by id is a direct map access, while lookup by triple, listing and
 * pattern search walk every entry. Callers get element references back rather than positions, and
 * removal goes through the element's id.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Triple;

import java.util.HashMap;
import java.util.Map;

import na.icar.cnr.microdss.util.List;

/**
 * Working memory whose elements are kept in a HashMap keyed by element id.
 * For the list-based implementation see java class WorkingMemory_Old
 */

public class WorkingMemory_New {

    String name = "";
    private int availableID = 1;
    /**
     * HashMap iteration order is unspecified, so listings and pattern results come back in no
     * fixed order.
     */
    HashMap<Integer,WorkingMemoryElement> mWorkingMemory = new HashMap<>();

    WorkingMemory_New() {
    }

    WorkingMemory_New(String n) {
        name = n;
    }

    public int getAvailableID() {
        return availableID++;
    }

    public boolean contains(WorkingMemoryElement wme) {
        // Tests membership by id only: another object with the same id counts as contained, while
        // one holding an equal triple under a different id does not.
        return (mWorkingMemory.get(wme.getId()) != null);
    }

    public WorkingMemoryElement addElement(Triple triple) {
        // The -1 id is replaced before the put, so each map key equals its stored element's id.
        WorkingMemoryElement wme = new WorkingMemoryElement(-1, triple);
        wme.setId(this.getAvailableID());
        mWorkingMemory.put(wme.getId(), wme);
        return wme;
    }

    public WorkingMemoryElement getWorkingMemoryElementById(int id) {
        return mWorkingMemory.get(id);
    }

    /**
     * Linear scan returning the first equal triple the map yields, or null when none matches.
     */
    public WorkingMemoryElement getWorkingMemoryElementByTriple(Triple triple) {
        for (Map.Entry<Integer,WorkingMemoryElement> entry : mWorkingMemory.entrySet()) {
            Integer key = entry.getKey();
            WorkingMemoryElement wme = entry.getValue();
            if (wme.triple.equals(triple))
                return wme;
        }
        return null;
    }

    public List getAllWorkingMemoryElements(){
        List retVal = new List();
            for (Map.Entry<Integer,WorkingMemoryElement> entry : mWorkingMemory.entrySet()) {
                retVal.add(entry.getValue());
            }
        return retVal;
    }

    public List getWMEsMatchingeThisPattern(TriplePattern pattern) {
        List retVal = new List();
        for (Map.Entry<Integer,WorkingMemoryElement> entry : mWorkingMemory.entrySet()) {
            WorkingMemoryElement wme = entry.getValue();
            if (PositivePattern.match(pattern, wme.triple))
                retVal.add(wme);
        }
        return retVal;
    }

    public void removeWorkingMemoryElement(WorkingMemoryElement wme) {
        mWorkingMemory.remove(Integer.valueOf(wme.getId()));
    }

    public int size() {
        return mWorkingMemory.size();
    }
}
