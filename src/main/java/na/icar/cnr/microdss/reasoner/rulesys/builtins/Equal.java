package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

/**
 * Builtin equal: succeeds for two numbers that compare as zero, two strings that compare equal, or
 * two URIs that compare equal.
 */
public class Equal extends BaseBuiltin {
    
    /**
    *  Return a name for this builtin, normally this will be the name of the
    *  functor that will be used to invoke it.
    *  */
    public String getName(){
        return "equal";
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
        boolean result = true;
        checkArgs(length, context);
        Node first = getArg(0,args,context);
        Node second = getArg(1,args,context);
        // Numbers are compared by value through compareNumbers, not by lexical form.
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) != 0) {
                result = false;
            }
        } else if(Util.isString(first) && Util.isString(second)) {
            result = Util.compareStrings(first, second);
        }
        else if(first.isURI() && second.isURI()) {
            result = Util.compareUriNodes(first, second);
        } else {
            result = false;
        }
        return result;
    }

    public boolean bodyCall(Node[] args, int length, List providedFacts) {
        boolean result = true;
        // This variant reads args directly, with no checkArgs and no lookup through a context, so
        // the arguments must already be bound.
        Node first = args[0];
        Node second = args[1];
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) != 0) {
                result = false;
            }
        } else if(Util.isString(first) && Util.isString(second)) {
            result = Util.compareStrings(first, second);
        }
        else if(first.isURI() && second.isURI()) {
            result = Util.compareUriNodes(first, second);
        } else {
            result = false;
        }
        return result;
    }
}
