package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.util.Date;

import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

/**
 * Builtin le: succeeds when the first argument is less than or equal to the second, for numbers or
 * for dates.
 */
public class LE extends BaseBuiltin {

    /**
     *  Return a name for this builtin, normally this will be the name of the
     *  functor that will be used to invoke it.
     */
    public String getName() {
        return "le";
    }

    /**
     * Return the expected number of arguments for this functor should
     * return 0 if it allows a variable number of arguments.
     */
    public int getArgLength() {
        return 2;
    }

    /**
     * This method is invoked when the builtin is called in a rule body.
     * @param args the array of argument values for the builtin, this is an array
     * of Nodes, some of which may be Node_RuleVariables.
     * @param length the length of the argument list, may be less than the length of the args array
     * for some rule engines
     * @param context the execution context for this engine
     * @return Return true if the buildin predicate is deemed to have succeeded in
     * the current environment.
     */
    public boolean bodyCall(Node[] args, int length, RuleContext context) {
        boolean result = true;
        checkArgs(length, context);
        Node first = getArg(0,args,context);
        Node second = getArg(1,args,context);
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) > 0) {
                result = false;
            }
        } else if((Util.isDate(first) || Util.isDateTime(first)) && (Util.isDate(second) || Util.isDateTime(second))) {
            Date date0 = Util.getDate(first);
            Date date1 = Util.getDate(second);
            if(date0.compareTo(date1) > 0) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Non-query method. Provides more direct access for use except when
     * overridden this is just implemented as a wrapper around the bodyCall
     * method.
     * @param args the array of argument nodes from the original clause, possibly
     * already dereferenced via some variable substitution.
     * @param length the length of the args list which might be less than the length
     * of the args list.
     * @param providedFacts the list of provided facts being made available to an individual
     * rule processing step
     * @return Return true if the buildin predicate is deemed to have succeeded in
     * the current environment.
   */
    public boolean bodyCall(Node[] args, int length, List providedFacts) {
        boolean result = true;
        // The same rules as the context variant apply, but args are taken as already bound and
        // arity is not checked.
        Node first = args[0];
        Node second = args[1];
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) > 0) {
                result = false;
            }
        }   else if((Util.isDate(first) || Util.isDateTime(first)) && (Util.isDate(second) || Util.isDateTime(second))) {
            Date date0 = Util.getDate(first);
            Date date1 = Util.getDate(second);
            if(date0.compareTo(date1) > 0) {
                result = false;
            }
        }
        else {
            result = false;
        }
        return result;
    }
}
