/*
 * Holds triples as working memory elements in an insertion-ordered list, numbering each from an
 * internal counter. Membership, triple lookup and pattern search all scan that list, and the
 * positions they return are meant to be passed back to getElement or removeElement.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Triple;

import na.icar.cnr.microdss.util.List;

public class WorkingMemory  {

    String name = "";
    private int availableID = 1;
    List workingMemory = new List();

    WorkingMemory() {
    }

    WorkingMemory(String n) {
        name = n;
    }

    /**
     * Post-increment hands out the current value and then advances it: a fresh memory yields 1,
     * then 2, and so on, with no reuse after removal.
     */
    public int getAvailableID() {
        return availableID++;
    }

    /**
     * Compares triples, not ids, so an element carrying another id but an equal triple still
     * counts as present.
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
     * Appends without calling contains, so an equal triple can be stored twice; true is returned
     * in every case.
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
     * Results are list positions boxed as Integer, not the elements themselves.
     */
    public List getWMEsMatchingThisPattern(TriplePattern pattern) {
        List retVal = new List();
        int size = workingMemory.size();
        for (int i = 0; i < size; i++) {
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
