/*
 * Turns a rule body into an ordered list of condition elements and then produces activations for
 * that rule lazily, one per request. The constructor gives each top-level positive pattern a
 * position index, attaches single-variable comparisons to patterns as filters, and keeps negated
 * patterns at the tail of the body. Fact notifications feed a LIFO stack of entries, each holding
 * a pivot and a snapshot of fact IDs, and keep a counter of positive patterns whose memory is
 * empty. getActivation pops entries and, through the SearchingPointers cursor, walks combinations
 * of stored facts, evaluating every body element in order. A search that finds a match re-pushes
 * an entry so that the next call continues where it stopped.
 */
package na.icar.cnr.microdss.reasoner;

import android.util.Log;
import android.util.SparseArray;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.util.HashMap;

import na.icar.cnr.microdss.graph.Node_Variable;
import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Functor;
import na.icar.cnr.microdss.reasoner.rulesys.Rule;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.DateSum;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Difference;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Now;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Product;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Quotient;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Sum;
import na.icar.cnr.microdss.reasoner.pelnotia.ProductionRule;
import na.icar.cnr.microdss.util.List;

public class MyLazyProductionRule extends ProductionRule {
    /**
     * Scratch references for getFirstEligibleActivation, overwritten on every evaluated element or
     * pivot; nothing in them matters between calls.
     */
    WorkingMemoryElement bWME;
    ConditionElement ce;
    NegatedPattern nTP;
    PositivePattern pivotPattern;
    PositivePattern tp;
    /**
     * When true, the constructor nests a triple pattern under an earlier positive pattern that
     * shares a variable with it. A nested pattern gets no position index of its own.
     */
    boolean useNestedTPs = false;

    /**
     * Number of positive patterns whose memory is empty. Activations are searched only while this
     * is zero.
     */
    int _active = 0;
    /**
     * Maps each top-level positive pattern to its position, counted 0, 1, 2 in body order; the
     * SparseArray holds the inverse map. Both stay null when the body has no positive triple
     * pattern.
     */
    HashMap FromPositivePatternToItsPosition = null;
    SparseArray<PositivePattern> FromPPPositionToThePositivePattern_SA = null;
    int cont = 1;
    /**
     * One activation object shared by every search and reset for each candidate combination. The
     * activation returned by getActivation is therefore reset and refilled by the next search.
     */
    RuleActivation rA = new RuleActivation(this);
    /**
     * Shared cursor over fact combinations, re-initialised from each popped stack entry.
     */
    SearchingPointers pointers = new SearchingPointers();
    int tempCont = 0;
    MyLazyReasoner _reasoner;

    /**
     * Ordered body: positive patterns and function calls in source order, followed by all negated
     * patterns.
     */
    List bodyElements;

    /**
     * Pending search entries; the top of the stack is the last index.
     */
    List lazyStack;

    /**
     * Builds the body in two passes over the antecedents: first it picks out comparison filters,
     * then it places every other clause. It also sets up the position maps and the empty-pattern
     * counter.
     */
    MyLazyProductionRule(Rule r, MyLazyReasoner reasoner) {
        super(r);

        _reasoner = reasoner;

        //body
        ClauseEntry[] antecedents = r.getBody();

        //for all conditions
        int antecedentsLength = antecedents.length;

        //step 1: process intra-condition constrains
        List functorsBeingPotentialIntraConditionConstrain = new List();
        List positivePatterns = new List();
        List negatedPatterns = new List();

        int m;
        // First pass: comparisons with exactly one variable argument are set aside, so they become
        // per-pattern filters instead of function calls.
        for (m = 0; m < antecedentsLength; m++)
            if (antecedents[m] instanceof Functor) {
                Functor functor = (Functor) (antecedents[m]);

                if (isAPotentialIntraConditionConstrain(functor))
                    functorsBeingPotentialIntraConditionConstrain.add(functor);
            }

        //step 2: setup infra-condition constrains
        int positivePatternCount = 0;
        bodyElements = new List();

        int numOfNegatedCondition = 0;

        // Second pass. Example: the body [p1, noValue(a,b), f, p2] gives p1 at 0 and the negation
        // at 1; f is inserted at size minus one negations, index 1; p2 is inserted at index 2, so
        // the result is [p1, f, p2, negation].
        for (m = 0; m < antecedentsLength; m++) {
            if (antecedents[m] instanceof Functor) {

                Functor functor = (Functor) (antecedents[m]);

                // function call
                if (functor.getName().equals("noValue")) {
                    // With two arguments, the object is a fresh variable whose name includes the
                    // current time in milliseconds, so the negation matches any object. A noValue
                    // with any other argument count adds nothing to the body.
                    if (functor.getArgLength() == 2) {
                        Node subject = functor.getArgs()[0];
                        Node predicate = functor.getArgs()[1];
                        Node object = new Node_Variable("anyValue_" + System.currentTimeMillis());
                        TriplePattern tp = new TriplePattern(subject, predicate, object);
                        // Negated patterns are appended, which keeps them after every positive
                        // pattern and function call.
                        bodyElements.add(new NegatedPattern(this, tp, _reasoner.getMemoryManager()));
                        numOfNegatedCondition++;
                    } else if (functor.getArgLength() == 3) {
                        Node subject = functor.getArgs()[0];
                        Node predicate = functor.getArgs()[1];
                        Node object = functor.getArgs()[2];
                        TriplePattern tp = new TriplePattern(subject, predicate, object);
                        bodyElements.add(new NegatedPattern(this, tp, _reasoner.getMemoryManager()));
                        numOfNegatedCondition++;
                    }
                } else if (false == functorsBeingPotentialIntraConditionConstrain.contains(functor)) {
                    // Inserted just before the block of negated patterns, which keeps them last.
                    bodyElements.add(bodyElements.size() - numOfNegatedCondition, new FunctionCall(functor));
                }
            } else {
                // Every non-Functor antecedent is cast to a TriplePattern.
                TriplePattern tp = (TriplePattern) antecedents[m];

                //to optimize  the model we could verify whether there is a nested predicate
                boolean nested = false;
                if (useNestedTPs) {
                    int size = bodyElements.size();
                    for (int jfk = 0; !nested && jfk < size; jfk++) {
                        if (bodyElements.get(jfk) instanceof PositivePattern) {
                            PositivePattern pp = (PositivePattern) bodyElements.get(jfk);
                            // Only the first earlier positive pattern that shares a variable
                            // receives the nested pattern, because the loop stops once nested is
                            // set.
                            if (pattern2useVariablesOfPattern1(pp.getTriplePattern(), tp)) {
                                //it is possible to nest it
                                nested = true;
                                pp.addPositivePatternUsingVariablesOfThisPositivePattern(new PositivePattern(this, tp, null
                                        , _reasoner.getMemoryManager()));
                            }
                        }
                    }
                }
                if (!nested) {
                    //we will add it anyway without nesting it
                    int index = bodyElements.size() - numOfNegatedCondition;
                    // Filters whose first or second argument equals a node of this pattern. The
                    // result is null when no filter applies.
                    List boundingFunctors = getFunctorsBoundingThisTriplePattern(tp, functorsBeingPotentialIntraConditionConstrain);

                    PositivePattern pp = new PositivePattern(this, tp, boundingFunctors, _reasoner.getMemoryManager());
                    bodyElements.add(index, pp);
                    if (FromPositivePatternToItsPosition == null) {
                        FromPositivePatternToItsPosition = new HashMap();
                        FromPPPositionToThePositivePattern_SA = new SparseArray();
                    }

                    // The position equals the number of top-level positive patterns placed before
                    // this one, so positions follow body order, the same order
                    // SearchingPointers.init walks.
                    FromPositivePatternToItsPosition.put(pp, new Integer(positivePatternCount));
                    FromPPPositionToThePositivePattern_SA.put(positivePatternCount, pp);
                    positivePatternCount++;

                }
            }
        }
        // Every positive pattern starts counted as empty, so no activation is searched until each
        // one has received a fact. With no positive patterns the counter stays 0.
        if (FromPositivePatternToItsPosition != null) {
            setActive(FromPositivePatternToItsPosition.size());
        }

        lazyStack = new List();
    }

    public List getBodyElements() {
        return bodyElements;
    }

    /**
     * Returns the product of the memory sizes of the top-level positive patterns, for example 2 ×
     * 3 = 6. Function calls fail the cast and are skipped by the catch, and negated patterns are
     * skipped explicitly. The result is 0 while any pattern is empty and 1 when there are no
     * positive patterns.
     */
    public int getPotentialActivationsCount() {
        if (_active == 0) {
            int count = 1;
            int size = bodyElements.size();
            for (int i = 0; i < size; i++) {
                try {
                    PositivePattern pp = (PositivePattern) bodyElements.get(i);
                    if (pp instanceof NegatedPattern) continue;

                    count *= pp.getConditionMemory().size();
                } catch (Exception e) {
                }
            }

            return count;
        }

        return 0;
    }

    /**
     * True when any variable of pattern2 also occurs in pattern1. Variables are compared by their
     * toString form.
     */
    private boolean pattern2useVariablesOfPattern1(TriplePattern pattern1, TriplePattern pattern2) {
        List mentionedVariables = new List();
        updateMentionedVariable(pattern1, mentionedVariables);
        String variable;
        if (pattern2.getSubject().isVariable()) {
            variable = pattern2.getSubject().toString();
            if (mentionedVariables.contains(variable))
                return true;
        }
        if (pattern2.getPredicate().isVariable()) {
            variable = pattern2.getPredicate().toString();
            if (mentionedVariables.contains(variable))
                return true;
        }
        if (pattern2.getObject().isVariable()) {
            variable = pattern2.getObject().toString();
            if (mentionedVariables.contains(variable))
                return true;
        }
        return false;
    }

    /**
     * Appends each variable of the pattern that is not yet in the list. Returns true if at least
     * one was added.
     */
    private boolean updateMentionedVariable(TriplePattern pattern, List mentionedVariables) {
        boolean retValue = false;
        String variable;
        if (pattern.getSubject().isVariable()) {
            variable = pattern.getSubject().toString();
            if (!mentionedVariables.contains(variable)) {
                mentionedVariables.add(variable);
                retValue = true;
            }
        }
        if (pattern.getPredicate().isVariable()) {
            variable = pattern.getPredicate().toString();
            if (!mentionedVariables.contains(variable)) {
                mentionedVariables.add(variable);
                retValue = true;
            }
        }
        if (pattern.getObject().isVariable()) {
            variable = pattern.getObject().toString();
            if (!mentionedVariables.contains(variable)) {
                mentionedVariables.add(variable);
                retValue = true;
            }
        }
        return retValue;
    }

    /**
     * Checks subject, predicate and object against the first two arguments of each filter. A
     * filter can be added more than once, for example for (?x p ?x) with lessThan(?x, 5), once for
     * the subject and once for the object.
     */
    private List getFunctorsBoundingThisTriplePattern(TriplePattern tp, List functors) {
        List boundingFunctors = new List();
        int size = functors.size();
        Functor func;
        Node arg1;
        Node arg2;
        for (int i = 0; i < size; i++) {
            func = (Functor) (functors.get(i));
            arg1 = func.getArgs()[0];
            arg2 = func.getArgs()[1];
            if (tp.getSubject().equals(arg1) || tp.getSubject().equals(arg2)) {
                boundingFunctors.add(func);
            }
            if (tp.getPredicate().equals(arg1) || tp.getPredicate().equals(arg2)) {
                boundingFunctors.add(func);
            }
            if (tp.getObject().equals(arg1) || tp.getObject().equals(arg2)) {
                boundingFunctors.add(func);
            }
        }
        if (boundingFunctors.size() <= 0) boundingFunctors = null;
        return boundingFunctors;
    }

    /**
     * Returns the variable name when every variable position holds the same variable, and null
     * otherwise. For example, (?x p ?x) gives "?x", while (?x p ?y) and (a p b) give null.
     */
    private String getUniqueVariableNameIfPresentAndUnique(TriplePattern pattern) {
        String s = null;
        String variable = null;
        //if it contains a single variable return it, otherwise return null
        if (pattern.getSubject().isVariable()) {
            variable = pattern.getSubject().toString();
        }
        if (pattern.getPredicate().isVariable()) {
            if (variable == null) {
                variable = pattern.getPredicate().toString();
            } else {
                if (!variable.toString().equals(pattern.getPredicate().toString()))
                    return s;
            }
        }
        if (pattern.getObject().isVariable()) {
            if (variable == null) {
                variable = pattern.getObject().toString();
            } else {
                if (!variable.toString().equals(pattern.getObject().toString()))
                    return s;
            }
        }
        s = variable;

        return s;
    }


    /**
     * True only for the six comparison builtins when exactly one of the first two arguments is a
     * variable. For example, lessThan(?x, 5) is true, and lessThan(?x, ?y) and lessThan(3, 5) are
     * false.
     */
    private boolean isAPotentialIntraConditionConstrain(Functor func) {
        boolean z = false;
        if (func.getName().equals("lessThan") || func.getName().equals("le") ||
                func.getName().equals("greaterThan") || func.getName().equals("ge") ||
                func.getName().equals("equal") || func.getName().equals("notEqual")) {
            //check: if at least one of them (not both) is a variable then z ==true
            Node arg1 = func.getArgs()[0];
            Node arg2 = func.getArgs()[1];
            if ((arg1.isVariable() || arg2.isVariable()) && !(arg1.isVariable() && arg2.isVariable()))
                z = true;
        }
        return z;
    }


    //////////////////////////////////  LAZY PART //////////////////////////////////

    public boolean isActivable() {
        // Both conditions must hold: no positive pattern is empty, and at least one entry is
        // pending.
        return ((arePositivePatternsActive()) && lazyStack.size() != 0);
    }

    public void incrementActive() {
        _active++;
    }

    public void reduceActive() {
        _active--;
    }

    public void setActive(int active) {
        _active = active;
    }

    public boolean arePositivePatternsActive() {
        return _active == 0;
    }

    /**
     * The new entry snapshots the last fact ID of every positive position, which bounds the facts
     * this search may combine. The position maps must already exist.
     */
    public void stackPush(int pivot) {
        lazyStack.add(new RuleActivationStackElement(pivot));
    }

    public void stackPush(RuleActivationStackElement ele) {
        lazyStack.add(ele);
    }

    /**
     * Precondition: the stack is not empty; otherwise the get at index -1 fails.
     */
    public RuleActivationStackElement stackPop() {
        int size = lazyStack.size();
        RuleActivationStackElement ele = (RuleActivationStackElement) lazyStack.get(size - 1);
        lazyStack.remove(size - 1);
        return ele;
    }

    /**
     * Removes only the first entry, scanning from the bottom, whose pivot fact ID equals the given
     * ID.
     */
    public void removeEntry(int idToRemove) {
        RuleActivationStackElement stackEle;
        int size = lazyStack.size();
        for (int i = 0; i < size; i++) {
            stackEle = (RuleActivationStackElement) lazyStack.get(i);
            if (idToRemove == stackEle.getPivotID()) {
                lazyStack.remove(i);
                break;
            }
        }
    }

    public void addStackEntry(int pivot) {
        stackPush(pivot);
    }

    /**
     * The pattern must be a top-level positive pattern; for any other the map returns null and
     * unboxing throws.
     */
    private int getPPPositionFromThePositivePattern(PositivePattern key) {
        return ((Integer) FromPositivePatternToItsPosition.get(key)).intValue();
    }


    private PositivePattern getPositivePatternFromItsPosition(int key) {
        return (PositivePattern) FromPPPositionToThePositivePattern_SA.get(key);
    }

    /**
     * A negative pivot is a body index with its sign flipped, pointing at a negated pattern; for
     * example, -3 selects bodyElements.get(3). A non-negative pivot is a positive position.
     */
    private PositivePattern getPivotPattern(int pivot) {
        return (pivot < 0) ? (NegatedPattern) bodyElements.get(-pivot) : getPositivePatternFromItsPosition(pivot);
    }

    /**
     * Resolves each argument to its bound value or its constant. An unbound variable is accepted
     * only as the output slot: argument 2 of the arithmetic builtins or argument 0 of Now. Any
     * other unbound variable invalidates the activation.
     */
    private void computeFunctionCall(RuleActivation rA, FunctionCall func) {
        int nArgs = func.getArgLength();
        Node n, val, newVar, newVarValue;
        Node[] functorArgs = new Node[nArgs];

        // The loop stops at the first invalidation, so later arguments are not resolved.
        for (int k = 0; rA.isValid() && k < nArgs; k++) {
            n = func.getArgs(k);
            if (n.isVariable()) {
                val = rA.getVarValues(n);
                if (val != null) functorArgs[k] = val;
                else if (k == 2 && (func.getBuiltin() instanceof DateSum || func.getBuiltin() instanceof Sum || func.getBuiltin() instanceof Difference || func.getBuiltin() instanceof Product || func.getBuiltin() instanceof Quotient)) {
                    functorArgs[k] = null;
                } else if (func.getBuiltin() instanceof Now && k == 0) {
                    functorArgs[k] = null;
                } else rA.setValidity(false);
            } else functorArgs[k] = n;
        }
        if (rA.isValid()) {
            if ((func.getBuiltin() instanceof DateSum || func.getBuiltin() instanceof Sum || func.getBuiltin() instanceof Difference || func.getBuiltin() instanceof Product || func.getBuiltin() instanceof Quotient)) {
                // The arithmetic result is read back from slot 2 of the array given to evaluate
                // and is bound to the third argument.
                if (func.evaluate(functorArgs)) {
                    newVar = func.getArgs(2);
                    newVarValue = (Node) (functorArgs[2]);
                    rA.bind(newVar, newVarValue);
                } else
                    rA.setValidity(false);
            } else if (func.getBuiltin() instanceof Now) {
                try {
                    newVar = func.getArgs(0);
                    // Now ignores the argument array: it computes the value and binds it to its
                    // first argument.
                    newVarValue = ((Now) func.getBuiltin()).compute();
                    rA.bind(newVar, newVarValue);
                } catch (Exception ex) {
                    Log.d(getClass().getSimpleName(), ex.getMessage());
                    rA.setValidity(false);
                }
            } else {
                try {
                    // Any other builtin acts as a test, and its boolean result becomes the
                    // activation's validity.
                    rA.setValidity(func.evaluate(functorArgs));
                } catch (Exception e) {
                    rA.setValidity(false);
                }
            }
        }
    }

    /**
     * Returns the first valid activation for the entry, or null. A negated pivot means a fact that
     * blocked a negation was removed: combinations deferred under that fact ID are rebuilt and
     * re-evaluated. A positive pivot fixes that pattern's fact and counts down through the other
     * patterns' facts up to the snapshot.
     */
    private RuleActivation getFirstEligibleActivation(RuleActivationStackElement stackEle) {

        if (FromPositivePatternToItsPosition != null) {
            int length;
            int pivot = stackEle.getPivot();
            pivotPattern = getPivotPattern(pivot);
            if (pivotPattern instanceof NegatedPattern) {
                // For a negated pivot the entry holds a single ID, that of the removed blocking
                // fact.
                int blokingID = stackEle.getMaxIDk(0);
                // Each deferred item is the fact-ID vector built earlier by toTPIDVector, one ID
                // per position.
                int[] blockedIDs = ((NegatedPattern) pivotPattern).popDeferredActivation(blokingID);
                while (blockedIDs != null) {
                    pointers.init(blockedIDs);
                    if (pointers.areValid()) {
                        rA.reset();
                        length = bodyElements.size();
                        for (int ceIndex = 0; rA.isValid() && ceIndex < length; ceIndex++) {
                            ce = (ConditionElement) (bodyElements.get(ceIndex));
                            if (ce instanceof NegatedPattern) {
                                nTP = (NegatedPattern) ce;
                                // When some fact blocks this negation, the current combination's
                                // IDs are stored on the pattern, so that removing that fact can
                                // retry the combination later.
                                bWME = rA.getBlockingWME(nTP);
                                if (bWME != null)
                                    nTP.addDeferredActivation(new DeferredActivationStackElement(bWME, pointers.toTPIDVector()));
                            } else if (ce instanceof PositivePattern) {
                                tp = (PositivePattern) ce;
                                int factIndex = pointers.getPointer(getPPPositionFromThePositivePattern(tp));
                                rA.evaluatePositivePattern(tp, tp.getMatchingFact(factIndex).getFact());
                            } else {
                                computeFunctionCall(rA, (FunctionCall) ce);
                            }
                        }

                        if (rA.isValid()) {
                            //CHECK IF THE SEARCH WITH THIS PIVOT IS RESUMABLE
                            if (((NegatedPattern) pivotPattern).activationRelatedToThisID(blokingID)) {
                                stackPush(stackEle);
                            }
                            return rA;
                        }
                    }
                    blockedIDs = ((NegatedPattern) pivotPattern).popDeferredActivation(blokingID);
                }
                return null;
            } else {
                // The pivot's fact is the one whose ID the snapshot records at the pivot position.
                ConditionMemoryElement pivotMemoryElement = pivotPattern.getMatchingFactByID(stackEle.getMaxIDk(pivot));
                pointers.init(stackEle);

                while (pointers.areValid()) {
                    rA.reset();
                    // The pivot is bound first, and the loop below skips it, so other elements see
                    // its bindings.
                    rA.evaluatePositivePattern(pivotPattern, pivotMemoryElement.getFact());
                    length = bodyElements.size();
                    for (int ceIndex = 0; rA.isValid() && ceIndex < length; ceIndex++) {
                        ce = (ConditionElement) (bodyElements.get(ceIndex));
                        if (ce != pivotPattern) {
                            if (ce instanceof NegatedPattern) {
                                nTP = (NegatedPattern) ce;
                                bWME = rA.getBlockingWME(nTP);

                                if (bWME != null)
                                    nTP.addDeferredActivation(new DeferredActivationStackElement(bWME, pointers.toTPIDVector()));

                            } else if (ce instanceof PositivePattern) {
                                tp = (PositivePattern) ce;
                                int factIndex = pointers.getPointer(getPPPositionFromThePositivePattern(tp));
                                rA.evaluatePositivePattern(tp, tp.getMatchingFact(factIndex).getFact());
                            } else {
                                computeFunctionCall(rA, (FunctionCall) ce);
                            }
                        }
                    }

                    // The cursor advances before the result is checked, so a resumed entry starts
                    // at the next combination and never repeats this one.
                    pointers.updatePointers_New(stackEle.getPivot());

                    if (rA.isValid()) {
                        // Resumable search with resumed ResumedRuleActivationStackElement if pointers are valid
                        if (pointers.areValid()) {
                            // The resumed entry goes on top of the stack, so the next
                            // getActivation continues this search before older entries.
                            stackPush(new ResumedRuleActivationStackElement(stackEle, pointers));
                        }
                        return rA;
                    }

                }
                return null;
            }
        }
        return null;
    }

    /**
     * Concatenates the entries' strings between brackets, with no separator.
     */
    public String StackToString() {
        String ret = "[";
        int size = lazyStack.size();
        for (int i = 0; i < size; i++) {
            ret += lazyStack.get(i).toString();
        }
        ret += "]";
        return ret;
    }


    //notifying pivot call
    public boolean evaluateRemovingFactIncidence(WorkingMemoryElement wme) {
        boolean retVal = false;

        int length = bodyElements.size();
        for (int CEIndex = 0; CEIndex < length; CEIndex++) {
            ConditionElement CE = (ConditionElement) (bodyElements.get(CEIndex));
            if (CE instanceof NegatedPattern && ((NegatedPattern) CE).match(wme)) {
                stackPush(new RuleActivationStackElement(-CEIndex, wme.getId()));
                retVal = true;
            } else if (CE instanceof PositivePattern && ((PositivePattern) CE).match(wme)) {
                PositivePattern pp = (PositivePattern) CE;
                pp.checkRemovedID(wme.getId());
                if (pp.memory.size() == 0) incrementActive();
                removeEntry(wme.getId());
                retVal = true;
            }
        }
        return retVal;
    }

    //notifying not-pivot call
    public void notifyAddingFactEvent(PositivePattern pp) {
        if (!(pp instanceof NegatedPattern)) {
            if (pp.memory.size() == 1) reduceActive();
            if (arePositivePatternsActive()) {
                int pivot = getPPPositionFromThePositivePattern(pp);
                addStackEntry(pivot);
            }
        }

    }

    @Override
    public RuleActivation getActivation() {
        // While any positive pattern is empty, returns null and leaves the stack intact.
        if (!arePositivePatternsActive()) return null;
        RuleActivation rA = null;
        RuleActivationStackElement lSE;

        // Entries that yield no activation are discarded; popping continues until one yields a
        // result or the stack is empty.
        while (rA == null && lazyStack.size() > 0) {
            lSE = stackPop();
            rA = getFirstEligibleActivation(lSE);
        }

        return rA;
    }

    /**
     * An entry that carries a copy of the cursor state, so a search can continue from the exact
     * combination where it stopped. The arrays are copied element by element, so later moves of
     * the shared cursor do not change the saved state.
     */
    public class ResumedRuleActivationStackElement extends RuleActivationStackElement {
        SearchingPointers mPointersToResume = new SearchingPointers();

        public ResumedRuleActivationStackElement(RuleActivationStackElement stackElement, SearchingPointers sp) {
            super(stackElement.pivot, stackElement.maxID);
            int length = sp.currentPointers.length;

            mPointersToResume.currentPointers = new int[length];
            mPointersToResume.pointersRange = new int[length];
            mPointersToResume.pointersRate = new int[length];


            for (int i = 0; i < length; i++) {
                mPointersToResume.currentPointers[i] = sp.currentPointers[i];
                mPointersToResume.pointersRange[i] = sp.pointersRange[i];
                mPointersToResume.pointersRate[i] = sp.pointersRate[i];
            }
            mPointersToResume.totalIndex = sp.totalIndex;
            mPointersToResume.totalSize = sp.totalSize;
        }
    }

    /**
     * A pivot plus an ID vector. For a positive pivot the vector holds each position's last fact
     * ID at push time; for a negated pivot it holds only the blocking fact ID.
     */
    public class RuleActivationStackElement {
        int pivot;
        int[] maxID;

        RuleActivationStackElement(int p) {
            pivot = p;
            int length = FromPositivePatternToItsPosition.size();
            maxID = new int[length];
            for (int i = 0; i < length; i++) {
                maxID[i] = FromPPPositionToThePositivePattern_SA.get(i).getLastID();
            }
        }

        RuleActivationStackElement(int p, int[] values) {
            pivot = p;
            maxID = values;
        }

        RuleActivationStackElement(int p, int blockingID) {
            pivot = p;
            maxID = new int[1];
            maxID[0] = blockingID;
        }

        @Override
        public String toString() {
            // Formats as the pivot between asterisks, followed by the IDs; for example, pivot 1
            // with IDs [4, 7] gives "(*1*,4,7)".
            String ret = "(*" + (new Integer(pivot)).toString() + "*,";
            int length = maxID.length;
            for (int i = 0; i < length; i++)
                ret += (new Integer(maxID[i])).toString() + ",";
            return ret.substring(0, ret.length() - 1) + ")";
        }

        public int getSize() {
            return maxID.length;
        }

        public int getMaxIDk(int k) {
            return maxID[k];
        }

        public int getPivot() {
            return pivot;
        }

        /**
         * For a positive pivot, this is the snapshot ID at the pivot position. For a negative
         * pivot it is the single stored ID, which avoids indexing with a negative value.
         */
        public int getPivotID() {
            return (pivot >= 0) ? maxID[pivot] : maxID[0];
        }
    }


    /**
     * A mixed-radix counter over fact combinations. currentPointers[i] is a memory index for
     * position i, pointersRange[i] is how many indices that position may take, pointersRate[i] is
     * its place value, and totalIndex counts the combinations visited out of totalSize.
     */
    public class SearchingPointers {
        int currentPointers[] = null;
        int pointersRange[];
        int pointersRate[];
        int totalIndex;
        int totalSize;


        SearchingPointers() {
        }

        SearchingPointers(RuleActivationStackElement stackEle) {
            init(stackEle);
        }

        SearchingPointers(int IDs[]) {
            init(IDs);
        }

        /**
         * A resumed entry's arrays are taken over by reference, not copied, so this cursor then
         * moves the arrays saved in that popped entry.
         */
        public void init(RuleActivationStackElement stackEle) {
            //initialize pointers for every position equal to the corresponding poistion according
            //to the specified RuleActivationStackElement entry which has this form:
            // (PIVOT * (id_0,id_1,id_2,...,id_k,...))
            if (stackEle instanceof ResumedRuleActivationStackElement) {
                ResumedRuleActivationStackElement resumedStackEle = (ResumedRuleActivationStackElement) stackEle;
                currentPointers = resumedStackEle.mPointersToResume.currentPointers;
                pointersRange = resumedStackEle.mPointersToResume.pointersRange;
                pointersRate = resumedStackEle.mPointersToResume.pointersRate;
                totalIndex = resumedStackEle.mPointersToResume.totalIndex;
                totalSize = resumedStackEle.mPointersToResume.totalSize;
            } else {
                // The arrays are reused when their length already matches, which avoids allocating
                // on every search.
                int length = stackEle.getSize();

                if (currentPointers == null || currentPointers.length != length) {
                    currentPointers = new int[length];
                    pointersRange = new int[length];
                    pointersRate = new int[length];
                }

                totalIndex = 0;
                totalSize = 1;
                int index = 0;
                ConditionElement CE;
                int size = bodyElements.size();
                for (int i = 0; i < size; i++) {
                    CE = (ConditionElement) bodyElements.get(i);
                    // Walks the body in the same order the constructor used to assign positions,
                    // so index equals the pattern's position.
                    if (!(CE instanceof NegatedPattern) && CE instanceof PositivePattern) {
                        int id = stackEle.getMaxIDk(index);
                        int startingIndex = ((PositivePattern) CE).getMatchingFactIndexByID(id);

                        // The pivot is fixed to one fact. Every other position may take memory
                        // indices 0 through the index of its snapshot ID; for example, a snapshot
                        // at index 2 gives a range of 3.
                        if (index == stackEle.getPivot()) {
                            pointersRange[index] = 1;
                        } else {
                            pointersRange[index] = startingIndex + 1;
                        }

                        // Each place value is the product of the earlier ranges. For example,
                        // ranges [3, 1, 2] give rates [1, 3, 3] and totalSize 6.
                        pointersRate[index] = (index == 0) ? 1 : (pointersRange[index - 1]) * (pointersRate[index - 1]);
                        totalSize *= pointersRange[index];

                        // A range of 0 means the snapshot ID was not found. totalSize has already
                        // become 0, so areValid is false and setup stops.
                        if (pointersRange[index] == 0) {
                            return;
                        } else if (index == stackEle.getPivot()) {
                            currentPointers[index] = startingIndex;
                        } else if (pointersRange[index] != 0) {
                            // With totalIndex 0 this gives range minus 1, so each search starts
                            // from the newest allowed fact and counts down.
                            currentPointers[index] = pointersRange[index] - 1 - ((totalIndex / pointersRate[index]) % pointersRange[index]);
                        } else {
                            currentPointers[index] = -1;
                        }
                        index++;
                    }
                }
            }
        }

        /**
         * Rebuilds exactly one combination from stored fact IDs: every range is 1, so totalSize is
         * 1. If any ID is no longer in memory, setting totalIndex to totalSize makes areValid
         * false.
         */
        public void init(int IDs[]) {
            if (currentPointers == null || currentPointers.length != IDs.length) {
                currentPointers = new int[IDs.length];
                pointersRange = new int[IDs.length];
                pointersRate = new int[IDs.length];
            }

            totalIndex = 0;
            totalSize = 1;

            int length = FromPositivePatternToItsPosition.size();
            for (int i = 0; i < length; i++) {
                pointersRange[i] = 1;
                pointersRate[i] = 1;
                totalSize = 1;
                currentPointers[i] = getPositivePatternFromItsPosition(i).getMatchingFactIndexByID(IDs[i]);
                if (currentPointers[i] < 0) {
                    totalIndex = totalSize;
                }
            }
        }

        public boolean areValid() {
            return (totalIndex < totalSize);
        }

        public int getPointer(int index) {
            return currentPointers[index];
        }

        /**
         * Steps like an odometer counting down. The first non-pivot pointer above 0 is
         * decremented; pointers at 0 wrap to range minus 1 and carry to the next position. For
         * example, ranges [2, 1, 3] with pivot 1 go [1,0,2] → [0,0,2] → [1,0,1], for six
         * combinations in all.
         */
        public void updatePointers_New(int pivot) {
            totalIndex++;

            if (areValid()) {
                int length = currentPointers.length;
                boolean updated = false;
                for (int i = 0; !updated && i < length; i++) {
                    if (i != pivot) {
                        if (currentPointers[i] > 0) {
                            currentPointers[i] = currentPointers[i] - 1;
                            updated = true;
                        } else {
                            currentPointers[i] = pointersRange[i] - 1;
                            if (i + 1 == length)
                                updated = true;
                        }
                    }
                }
            }

        }

        /**
         * Recomputes every non-pivot pointer directly from totalIndex. For example, ranges [2, 3]
         * with rates [1, 2] at totalIndex 3 give pointers 1-(3%2)=0 and 2-(1%3)=1.
         */
        public void updatePointers(int pivot) {
            totalIndex++;
            if (areValid()) {
                int i;
                int length = currentPointers.length;
                for (i = 0; i < length; i++) {
                    if (i != pivot)
                        currentPointers[i] = (pointersRange[i] != 0) ?
                                pointersRange[i] - 1 - ((totalIndex / pointersRate[i]) % pointersRange[i]) : -1;
                }
            }
        }

        /**
         * Converts the current memory indices into fact IDs, one per position. This is the form
         * init(int[]) later resolves back to indices.
         */
        public int[] toTPIDVector() {
            int retVal[] = new int[currentPointers.length];
            int length = retVal.length;
            for (int i = 0; i < length; i++) {
                retVal[i] = ((PositivePattern) (getPositivePatternFromItsPosition(i))).getMatchingFact(currentPointers[i]).getFactID();
            }
            return retVal;
        }

        /**
         * The pivot position holds the pivot value itself; every other position holds
         * -(pointer+1), so pointer 0 becomes -1 and pointer 2 becomes -3.
         */
        public int[] toNegativeMaxIdsVector(int pivot) {
            int retVal[] = new int[currentPointers.length];
            int length = retVal.length;
            for (int i = 0; i < length; i++) {
                if (i == pivot) retVal[i] = pivot;
                else retVal[i] = -(currentPointers[i] + 1);
            }

            return retVal;
        }

        @Override
        public String toString() {
            // Formats the pointers as a comma-separated list in parentheses, for example
            // "(2,0,1)".
            String ret = "(";
            int length = currentPointers.length;
            for (int i = 0; i < length; i++)
                ret += (new Integer(currentPointers[i])).toString() + ",";
            return ret.substring(0, ret.length() - 1) + ")";
        }
    }
}
