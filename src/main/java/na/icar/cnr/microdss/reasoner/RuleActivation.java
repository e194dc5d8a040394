/*
 * Holds one candidate firing of a rule as variable bindings in two parallel lists, where the value
 * at each index belongs to the variable at the same index. Matching code grows the bindings
 * premise by premise: evaluatePositivePattern substitutes current bindings into a pattern, tests a
 * fact and binds the remaining variables, while getBlockingWME checks a negated premise; both set
 * isValid. getBindingSpace and toString expose the final bindings.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Triple;

import na.icar.cnr.microdss.reasoner.pelnotia.BoundVariable;
import na.icar.cnr.microdss.reasoner.pelnotia.ProductionRule;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePatternTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;
import na.icar.cnr.microdss.util.List;

public class RuleActivation {
    MyLazyProductionRule rule;
    List variables;
    List varValues;

    /**
     * Public and also changed by setValidity, so the field and isValid() report the same flag.
     */
    public boolean isValid=true;

    //reused by evaluateTriplePattern
    TriplePattern tempTPwithcurrentRAvalues=null;

    RuleActivation(MyLazyProductionRule r) {
            rule = r;
            variables = new List();
            varValues = new List();
    }
    
    /**
     * Clears the bindings only; isValid and the reused pattern keep their values.
     */
    public void reset()
    {
        variables.clear();;
        varValues.clear();
    }

    public boolean isValid() {
            return isValid;
    }

    public int getVariablesCount() {
            return variables.size();
    }

    public Node getVariable(int i) {
            return (Node) variables.get(i);
    }

    public ProductionRule getRule() {
            return rule;
    }

    public String toString() {
            String ret = rule.toString();
            for (int i = 0; i < variables.size(); i++) {
            	ret += " " + variables.get(i).toString() + "="
            	        + varValues.get(i).toString();
            }
            return ret;
    }

    public void add(Node var, Node values) {
            variables.add(var);
            varValues.add(values);
    }

    public Node getVarValues(Node var) {
            // Looks up the first equal variable node; null means the variable is still unbound.
            int index = variables.indexOf(var);
            if (index != -1)
                    return (Node) varValues.get(index);
            return null;
    }

    public WorkingMemoryElement getBlockingWME(NegatedPattern ce) {
        // the activation is valid only if no fact matches the bound negated pattern
        TriplePattern tp=evaluateTriplePattern(ce.tPattern);
        // The bound pattern is the shared object from evaluateTriplePattern, so it is used here
        // before any other evaluation overwrites it.
        WorkingMemoryElement wme=ce.getBlockingWME(tp);
        isValid=(wme==null);
        return wme;
    }

    public void evaluatePositivePattern(  PositivePattern ce,
                                                                            WorkingMemoryElement wme) {

        // Substituting first makes the match check already-bound variables against the fact, so
        // only still-unbound variables are bound afterwards.
        TriplePattern tp = evaluateTriplePattern(ce.tPattern);
        if (PositivePattern.match(tp, wme.triple)) {
                bindNewVar(wme.triple, tp);
                isValid = true;
        } else
                isValid = false;
    }

    public void setValidity(boolean val) {
        isValid = val;
    }

    /**
     * A repeated variable is bound once, from its first position: (?x, p, ?x) matched with (a, p,
     * a) adds only ?x=a. Constant positions add nothing.
     */
    public void bindNewVar(Triple triple, TriplePattern tPattern) {
        if (tPattern.subject.isVariable())
            add(tPattern.subject, triple.getSubject());
        if ((tPattern.predicate.isVariable())
                && (!tPattern.predicate.equals(tPattern.subject) ))
            add(tPattern.predicate, triple.getPredicate());
        if ((tPattern.object.isVariable())
                && (!tPattern.object.equals(tPattern.subject))
                && (!tPattern.object.equals(tPattern.predicate)))
            add(tPattern.object, triple.getObject());
    }

    /**
     * Replaces the value in place at the variable's index so the two lists stay aligned, or
     * appends a new pair.
     */
    public void bind(Node var, Node value) {
            int index = variables.indexOf(var);
            if (index != -1) {
                varValues.remove(index);
                varValues.add(index, value);
            } else
                add(var, value);
    }

    /**
     * Element 0 holds variables and element 1 their values at the same indices; an already-bound
     * variable must have the same string form, so a bound 5 against an extracted 5 passes. Null
     * input returns false, and pairs added before a conflict stay bound.
     */
    public boolean computePositiveVariables(List[] extractedVariables) {
        List var, values;
        if (extractedVariables != null) {
          var = extractedVariables[0];
          values = extractedVariables[1];
          for (int i = 0; i < var.size(); i++) {
            Node iVar=(Node)var.get(i);
            Node iVal=(Node)values.get(i);
            Node boundedVal = getVarValues(iVar);
            if (boundedVal != null) {
                if (!boundedVal.toString().equals(values.get(i).toString()))
                        return false; // check if the value it has is coherent with
                // that already assigned
            } else
                    add(iVar, iVal);
          }
          return true;
        } else
            return false;
    }

    /**
     * Bound variables become their values and unbound ones stay variables. One pattern object is
     * reused by every call, so a caller must finish with the result before evaluating again.
     */
    public TriplePattern evaluateTriplePattern(TriplePattern tPattern) {
        Node v=null;
        Node sub = tPattern.subject;
        if (sub.isVariable()) {
            v = getVarValues(sub);
            if (v!=null) sub=v; 
        }
        Node pre = tPattern.predicate;
        if (pre.isVariable()) {
            v = getVarValues(pre);
            if (v!=null) pre=v;
        }
        Node obj = tPattern.object;
        if (obj.isVariable()) {
            v = getVarValues(obj);
            if (v!=null) obj=v;
        }
        if (tempTPwithcurrentRAvalues==null)
           tempTPwithcurrentRAvalues= new TriplePattern(sub, pre, obj);
        else
        {
            tempTPwithcurrentRAvalues.subject=sub;
            tempTPwithcurrentRAvalues.predicate=pre;
            tempTPwithcurrentRAvalues.object=obj;
        }
        return tempTPwithcurrentRAvalues;
    }
    //bind current triple pattern for rule activation and return it or null if it can't be bound
    public TriplePattern bindsPattern(TriplePattern tp) {
        // Unlike evaluateTriplePattern, this builds a new pattern and returns null unless every
        // variable in it is bound.
        Node subject=null;
        Node predicate=null;
        Node object=null;
        if (tp.subject.isVariable())
            subject=getVarValues(tp.subject);
        else subject=tp.subject;
        if (tp.predicate.isVariable())
            predicate=getVarValues(tp.predicate);
        else predicate=tp.predicate;
        if (tp.object.isVariable())
            object=getVarValues(tp.object);
        else object=tp.object;
        if  ((subject!=null)&&(predicate!=null)&&(object!=null))
        {
            return new TriplePattern(subject, predicate, object); 
        }
        else return null;
    }

    public BoundVariable[] getBindingSpace(){
        int varCount=getVariablesCount();
        // With no bindings null is returned rather than an empty array.
        if (varCount>0){
            BoundVariable[] variables=new BoundVariable[varCount];
            for (int i=0;i<varCount;i++)
            {
                Node nodeVar=getVariable(i);
                Node nodeValue=getVarValues(nodeVar);
                BoundVariable bv=new BoundVariable(new RDFTriplePatternTerm(nodeVar),new RDFTripleTerm(nodeValue));
                variables[i]=bv;
            }
            return variables;
        } 
        else
            return null;         
    }
}
