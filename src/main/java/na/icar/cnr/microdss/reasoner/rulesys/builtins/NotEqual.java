package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

/**
 * Builtin notEqual: the result starts as false and becomes true only when a difference is found.
 */
public class NotEqual extends BaseBuiltin {

    /**
    *  Return a name for this builtin, normally this will be the name of the
    *  functor that will be used to invoke it.
    */
    public String getName() {
        return "notEqual";
    }

    public int getArgLength() {
        return 2;
    }

    /**
    *  This method is invoked when the builtin is called in a rule body.
    *  @param args the array of argument values for the builtin, this is an array
    *  of Nodes, some of which may be Node_RuleVariables.
    *  @param length the length of the argument list, may be less than the length of the args array
    *  for some rule engines
    *  @param context an execution context giving access to other relevant data
    *  @return Return true if the buildin predicate is deemed to have succeeded in
    *  the current environment.
    */
    public boolean bodyCall(Node[] args, int length, RuleContext context) {
        boolean result = false;
        checkArgs(length, context);
        Node first = getArg(0,args,context);
        Node second = getArg(1,args,context);
        // Two numbers are compared by value through compareNumbers, and only a non-zero result
        // counts as unequal.
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) != 0) {
                result = true;
            }
        } else if(!first.sameValueAs(second)) {
            result = true;
        } 
        return result;
    }

    public boolean bodyCall(Node[] args, int length, List providedFacts) {
        boolean result = false;
        Node first = args[0];
        Node second = args[1];
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) != 0) {
                result = true;
            }
        } else if(!first.sameValueAs(second)) {
            result = true;
        }
        return result;
    }
}
