package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.util.Date;

import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

/**
 * Builtin lessThan: the comparison is strict, so equal values fail. For example, 3 against 3 gives
 * false.
 */
public class LessThan extends BaseBuiltin {
    /**
     *  Return a name for this builtin, normally this will be the name of the
     *  functor that will be used to invoke it.
     */
    public String getName() {
        return "lessThan";
    }

    /**
     * Return the expected number of arguments for this functor or 0 if the number is flexible.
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
     * @param context an execution context giving access to other relevant data
     * @return Return true if the buildin predicate is deemed to have succeeded in
     * the current environment.
     */
    public boolean bodyCall(Node[] args, int length, RuleContext context) {
        boolean result = true;
        checkArgs(length, context);
        Node first = getArg(0,args,context);
        Node second = getArg(1,args,context);
        // With a context, numeric pairs and date or dateTime pairs are compared; other pairs fail.
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) >= 0) {
                result = false;
            }
        } else if((Util.isDate(first) || Util.isDateTime(first)) && (Util.isDate(second) || Util.isDateTime(second))) {
            Date date0 = Util.getDate(first);
            Date date1 = Util.getDate(second);
            if(date0.compareTo(date1) >= 0) {
                result = false;
            }
        }  else {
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
        // Without a context, args are taken as already bound and arity is not checked. Date and
        // dateTime pairs are also compared here.
        Node first = args[0];
        Node second = args[1];
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) >= 0) {
                result = false;
            }
        } else if((Util.isDate(first) || Util.isDateTime(first)) && (Util.isDate(second) || Util.isDateTime(second))) {
            Date date0 = Util.getDate(first);
            Date date1 = Util.getDate(second);
            if(date0.compareTo(date1) >= 0) {
                result = false;
            }
        }
        else {
            result = false;
        }
        return result;
    }
}
