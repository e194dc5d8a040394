/*
 * Holds triples as elements in an insertion-ordered list, numbering each from a counter.
 * Membership, triple lookup and pattern search are linear scans, and the positions returned are
 * read back through getElement or removeElement.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Triple;

import na.icar.cnr.microdss.util.List;

public class WorkingMemory_Old {

    String name = "";
    private int availableID = 1;
    List workingMemory = new List();

    WorkingMemory_Old() {
    }

    WorkingMemory_Old(String n) {
        name = n;
    }

    /**
     * Returns the current counter value and then advances it, so ids start at 1 and rise by one
     * per call.
     */
    public int getAvailableID() {
        return availableID++;
    }

    /**
     * Equality is by triple, ignoring ids.
     */
    public boolean contains(WorkingMemoryElement wme) {
        for (int i = 0; i < this.workingMemory.size(); i++) {
            WorkingMemoryElement iWme = (WorkingMemoryElement) workingMemory.get(i);
            if (iWme.triple.equals(wme.triple)) {
                return true;
            }
        }
        return false;
    }

    /**
     * No duplicate check is made; the result is true in every case.
     */
    public boolean addElement(Triple triple) {
        WorkingMemoryElement wme = new WorkingMemoryElement(-1, triple);
            wme.setId(this.getAvailableID());
            workingMemory.add(wme);
        return true;
    }


    public int getIndexOfElement(Triple triple) {
        for (int i = 0; i < workingMemory.size(); i++) {
            WorkingMemoryElement wme = this.getElement(i);
            if (wme.triple.equals(triple) ) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns boxed positions: a triple matching at positions 0 and 3 gives the list 0, 3.
     */
    public List getWMEsMatchingThisPattern(TriplePattern pattern) {
        List retVal = new List();
        for (int i = 0; i < workingMemory.size(); i++) {
            if (PositivePattern.match(pattern, getElement(i).triple)) {
                retVal.add(new Integer(i));
            }
        }
        return retVal;
    }

    public void removeElement(int index) {
        workingMemory.remove(index);
    }

    public WorkingMemoryElement getElement(int index) {
        return (WorkingMemoryElement) workingMemory.get(index);
    }

    public int size() {
        return workingMemory.size();
    }
}
