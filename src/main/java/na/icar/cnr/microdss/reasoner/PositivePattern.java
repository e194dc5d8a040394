/*
 * Holds one triple-pattern premise of a rule together with the condition memory of facts that
 * match it. A fact is tested with match, which checks the pattern and then any attached functor
 * constraints; accepted facts are stored through addMatchingFact, and notifyAddingFactEvent
 * records the newest matching fact ID and tells each owning rule. The static matchers compare a
 * pattern with a triple and are also used by RuleActivation and the negated subclass on patterns
 * already bound by an activation.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Triple;

import na.icar.cnr.microdss.reasoner.rulesys.Functor;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

/**
 * A PositivePattern is a node which represents a single triple pattern premise in a rule.
 */
public class PositivePattern extends ConditionElement {
    
    
    ConditionMemory memory=null;
    
    /**
     * ID of the most recent matching fact, -1 until one is reported; checkRemovedID moves it back
     * when that fact is removed.
     */
    int lastMatchingID=-1;
    
    TriplePattern tPattern;

    boolean containsVar;

    /**
     * Functor constraints tested against each candidate triple; null when the pattern has none.
     */
    List _patternFunctorsConstrainers=null;
    List _positivePatternUsingVariablesOfThisPositivePattern=null;
    List _ruleOwners=null;

    public PositivePattern(MyLazyProductionRule owner,TriplePattern tPattern, List functors, ConditionMemoryManager memManager) {
        super();
        type = 1;
        _ruleOwners=new List();
        _ruleOwners.add(owner);
        this.tPattern = tPattern;
        
        containsVar = containsVar(tPattern);
        _patternFunctorsConstrainers=functors;
        // The memory is obtained from the manager rather than created here, and registering this
        // pattern as an owner ties the memory to every pattern that uses it.
        memory=memManager.getMemory(this);
        memory.addOwner(this);
    }

    public PositivePattern(MyLazyProductionRule owner, TriplePattern tPattern, ConditionMemoryManager memManager) {
        this(owner,tPattern, null, memManager);
    }
    
    public void dismiss()
    {
        if (_patternFunctorsConstrainers!=null)
            _patternFunctorsConstrainers.clear();
        if (_positivePatternUsingVariablesOfThisPositivePattern!=null)
            _positivePatternUsingVariablesOfThisPositivePattern.clear();
        if (_ruleOwners!=null)
            _ruleOwners.clear();
    }
    
    public void addPositivePatternUsingVariablesOfThisPositivePattern(PositivePattern pp)
    {
        // Created on first use, so it stays null for a pattern that no other pattern depends on.
        if (_positivePatternUsingVariablesOfThisPositivePattern==null)
            _positivePatternUsingVariablesOfThisPositivePattern=new List();
        _positivePatternUsingVariablesOfThisPositivePattern.add(pp);
    }
    
    public ConditionMemory getConditionMemory()
    {
        return memory;
    }
    
    public TriplePattern getTriplePattern()
    {
        return tPattern;
    }
    
    public boolean containsVar(TriplePattern tp) {
        if (tp.subject.isVariable() || tp.predicate.isVariable() || tp.object.isVariable()) {
                return true;
        }
        return false;
    }

    public ConditionMemoryElement getMatchingFact(int i)
    {
        return memory.getMemoryElement(i);
    }
    
    public ConditionMemoryElement getMatchingFactByID(int recHD)
    {
        // Both ID lookups tolerate a missing memory, giving null or -1 instead of failing.
        if (memory!=null) return memory.getMemoryElementByID(recHD); 
        return null;
    }
    
    public int getMatchingFactIndexByID(int recHD)
    {
        if (memory!=null) return memory.getMemoryElementIndexByID(recHD); 
        return -1;
    }
    public boolean removeMatchingFact(WorkingMemoryElement wme)
    {
        return memory.removeElement(wme);
    }
    
    public void addMatchingFact(WorkingMemoryElement wme)
    {
         memory.addFact(new ConditionMemoryElement(wme));
    }
    
    /**
     * Constraints are evaluated only after the structural match succeeds, because &&
     * short-circuits.
     */
    public boolean match(WorkingMemoryElement wme)
    {
        if (_patternFunctorsConstrainers!=null)
            return ((match(tPattern,wme.triple)) && (areConstrainersObserved(tPattern ,wme.triple)));
        else
            return match(tPattern,wme.triple);
    }
    /**
     * Nodes match when equal, when both are URIs with the same URI string, or when both are
     * numeric and Util.compareNumbers returns 0; any other pair fails.
     */
    public static boolean match(Node node1, Node node2) {
    
        boolean ok=true;
        if (!node1.equals(node2)) {
            if (node1.isURI() && node2.isURI()) // URI
                ok= (node1.getURI().equals(node2.getURI()));
            else if (Util.isNumeric(node1) && Util.isNumeric(node2)) {   // numbers
                int res=Util.compareNumbers(node1,node2); // compare numbers           
                ok= (res==0);
           }
            else
                ok=false;
        }
        return ok;
    }
    /**
     * Constant positions must equal the triple's nodes, and a variable repeated in the pattern
     * forces the matching triple positions to be equal; for example (?x, p, ?x) matches (a, p, a)
     * but not (a, p, b).
     */
    public static boolean match(TriplePattern tp, Triple k) {
        
        boolean ok = (tp.subject.isVariable())
                || (tp.subject.equals(k.getSubject()));
        if (ok) {
            ok = !tp.predicate.isVariable()
                            ? tp.predicate.equals(k.getPredicate())
                            : !tp.subject.isVariable()
                                    || !tp.subject.equals(tp.predicate)
                                    || k.getSubject().equals(k.getPredicate());
        }
        if (ok) {
            ok = !tp.object.isVariable()
                            ? tp.object.equals(k.getObject())
                            : (!tp.subject.isVariable() || !tp.subject
                                    .equals(tp.object)
                                    || k.getSubject().equals(k.getObject()))
                                    && (!tp.predicate.isVariable()
                                            || !tp.predicate.equals(tp.object)
                                            || k.getPredicate().equals(k
                                                    .getObject()));
        }
        return ok;
     }
    
    /**
     * Same repeated-variable rules as match, but constants and repeated positions go through the
     * node matcher, so URI or numeric nodes equal in value but not as objects still match.
     */
    public static boolean match_newVersion(TriplePattern tp, Triple k) {
        boolean ok = tp.subject.isVariable() || match(tp.subject, k.getSubject());
        if (ok) {
            ok = !tp.predicate.isVariable()
                            ? match(tp.predicate, k.getPredicate())
                            : !tp.subject.isVariable()
                                    || !match(tp.subject, tp.predicate)
                                    || match(k.getSubject(), k.getPredicate());
        }
        if (ok) {
            ok = !tp.object.isVariable()
                            ? match(tp.object, k.getObject())
                            : (!tp.subject.isVariable() || !match(tp.subject, tp.object)
                                    || match(k.getSubject(), k.getObject()))
                                    && (!tp.predicate.isVariable()
                                            || !match(tp.predicate, tp.object)
                                            || match(k.getPredicate(), k
                                                    .getObject()));
        }
        return ok;
    }
    
    /**
     * True when any constraint is a functor named noValue.
     */
    private boolean patternConstrainersContainNoValueFunctor()
    {
        if (_patternFunctorsConstrainers!=null)
        {    
            Functor func;
            for (int j=0,size=_patternFunctorsConstrainers.size();j<size;j++)
            {
                func=(Functor)(_patternFunctorsConstrainers.get(j));
                if (func.name.equals("noValue"))
                        return true;       
            }
            
        }    
        return false;
    }
    //if all functors in patternFunctors are true (they can be none) then return true, else return false 
    public boolean areConstrainersObserved(TriplePattern tpn,Triple t){
    
        // If any constraint is noValue, none of them is evaluated and the triple is accepted.
        if (!patternConstrainersContainNoValueFunctor()) {   
            Functor func;
            Node[] functorArgs=null;
            int nArgs;
            if (_patternFunctorsConstrainers!=null) {
                for (int j=0,size=_patternFunctorsConstrainers.size();j<size;j++)
                    {
                        func=(Functor)(_patternFunctorsConstrainers.get(j));
                        // Each functor is called with exactly its first two arguments, so every
                        // constraint needs at least two; the argument array is reused across
                        // functors.
                        nArgs=2;
                        if (functorArgs==null || functorArgs.length!=nArgs)
                                functorArgs=new Node[nArgs];
                        for (int k=0;k<nArgs;k++)
                        {
                            Node n=func.getArgs()[k];
                            // A variable argument becomes the triple node at the first pattern
                            // position holding it, checked subject, predicate, then object; a
                            // variable absent from the pattern is passed unbound. Example: pattern
                            // (?s, age, ?v) and triple (a, age, 30) turn lessThan(?v, 40) into a
                            // call with (30, 40).
                            if (n.isVariable())
                            { //we have to replace the node with the triple value
                                if (tpn.subject.equals(n))
                                    n=t.getSubject();
                                else if (tpn.predicate.equals(n))
                                    n=t.getPredicate();
                                       else if (tpn.object.equals(n))
                                        n=t.getObject();
                            }
                            functorArgs[k]=n;
                        } 
                        // The first functor whose bodyCall returns false rejects the triple.
                        if (!func.getImplementor().bodyCall(functorArgs,nArgs,null) )       
                            return false;
                    }    
            }    
        }
        return true;
    }
    
    public void notifyAddingFactEvent(ConditionMemoryElement mfe){
       // The new fact becomes the last match before the rules are notified, so a rule reacting to
       // the event can read it through getLastID.
       lastMatchingID=mfe.getFactID();
       for (int i=0,length=_ruleOwners.size();i<length;i++)
       {
           MyLazyProductionRule pR=(MyLazyProductionRule)_ruleOwners.get(i);
           pR.notifyAddingFactEvent(this);    
       }
    }
    public void setLastMatchingFact(int lastID){
        lastMatchingID=lastID;
    }

    /**
     * When the removed fact was the last matching one, the memory's own last ID becomes the new
     * last matching fact.
     */
    public void checkRemovedID(int recID){
       if (lastMatchingID==recID)
           lastMatchingID=memory.getLastID(); 
    }
    
    public int getLastID(){
        return lastMatchingID;
    }
    /**
     * Unlike the negated subclass, a positive premise has matches only while its memory holds at
     * least one fact.
     */
    public boolean haveMatches() {return memory.size() > 0;}
   
    public String toString() {
        return tPattern.toString();
    }
    


}
