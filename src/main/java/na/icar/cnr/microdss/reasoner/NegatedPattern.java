/*
 * A negated rule premise that reuses the positive pattern's fact memory and matching, and also
 * records deferred activations with the fact blocking each one, so that removing that fact can
 * release what it held back.
 */
package na.icar.cnr.microdss.reasoner;

import na.icar.cnr.microdss.util.List;

/**
 * A NegatedPattern is a negated premise of a rule: facts in its memory that match
 * the pattern, once bound by an activation, block that activation.
 */
public class NegatedPattern extends PositivePattern {
    
    /** this structure keeps activation blocked by this element
     */
    List defActMemory=null;

    NegatedPattern(MyLazyProductionRule owner,TriplePattern tPattern, ConditionMemoryManager memManager) {
        super(owner,tPattern, memManager);
        // Type -1 marks the element as negated; the positive pattern sets 1.
        type = -1;
        defActMemory=new List();
    }
    
    public void dismiss()
    {
        super.dismiss();
        if (defActMemory!=null)
            defActMemory.clear(); 
    }
    
    public void addDeferredActivation(DeferredActivationStackElement daEle)
    {
        defActMemory.add(daEle);
    }
    /**
     * True as soon as one recorded deferred activation is blocked by the fact with this ID.
     */
    public boolean activationRelatedToThisID(int id){
        DeferredActivationStackElement dase;
        boolean ret=false;
        for (int i=0, length=defActMemory.size();i<length;i++)
        {
            dase=(DeferredActivationStackElement)defActMemory.get(i);
            if (dase.getBlockingWME().getId()==id)
            {
                ret= true;
                break;
            }
        }
        return ret;
    }
    /**
     * Removes only the first deferred activation blocked by this fact ID and returns its blocked
     * IDs, or null if none; release several by repeating the call.
     */
    public int[] popDeferredActivation(int id)
    {
        DeferredActivationStackElement dase;
        int[] ret;
        for (int i=0, length=defActMemory.size();i<length;i++)
        {
            dase=(DeferredActivationStackElement)defActMemory.get(i);
            if (dase.getBlockingWME().getId()==id)
            {
                ret= dase.getBlockedID();
                defActMemory.remove(i);
                    return ret;
            }
        }
        ret=null;
        return ret;
    }
    
    /**
     * The pattern is already bound by an activation, so the first stored fact matching it blocks
     * that activation; null means none does.
     */
    public WorkingMemoryElement getBlockingWME(TriplePattern tp)
    {
         WorkingMemoryElement wme;
        for (int i=0, length=memory.size();i<length;i++)
            {
                wme=memory.getMemoryElement(i).getFact();
                if (match(tp,wme.triple))
                    {
                        return wme;
                    }
            }
        return null;
    }

    /**
     * A pattern with variables can only be judged per activation through getBlockingWME, so it
     * reports true; a ground pattern holds only while no fact is stored.
     */
    public boolean haveMatches() {
        return containsVar || memory.size() <= 0;
    }

}
