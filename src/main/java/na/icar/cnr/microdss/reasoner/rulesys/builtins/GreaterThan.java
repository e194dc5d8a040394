/*
 * Succeeds only when the first of two values is strictly greater than the second. Numeric pairs
 * are compared with Util.compareNumbers, and date or dateTime pairs are compared as java.util.Date
 * values. The context variant and the fact-list variant apply the same tests.
 */
package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.util.Date;

import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

public class GreaterThan extends BaseBuiltin {

    /**
    *  Return a name for this builtin, normally this will be the name of the
    *  functor that will be used to invoke it.
    */
    public String getName() {
        return "greaterThan";
    }

    public int getArgLength() {
        return 2;
    }

    public boolean bodyCall(Node[] args, int length, RuleContext context) {
        boolean result = true;
        // checkArgs is called before either argument is fetched through getArg.
        checkArgs(length, context);
        Node first = getArg(0,args,context);
        Node second = getArg(1,args,context);
        // With a context, numeric pairs and date pairs are compared. Any other kinds fail.
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            // A zero result means the values are equal, which fails the strict test: 5 and 5 fail,
            // while 6 and 5 succeed.
            if(Util.compareNumbers(first,second) <= 0) {
                result = false;
            }

        } else if((Util.isDate(first) || Util.isDateTime(first)) && (Util.isDate(second) || Util.isDateTime(second))) {
            Date date0 = Util.getDate(first);
            Date date1 = Util.getDate(second);
            // A date and a dateTime may be mixed, because Util.getDate reduces both to a Date
            // before they are compared.
            if(date0.compareTo(date1) <= 0) {
                result = false;
            }
        } else {
            result = false;
         }

        return result;
    }

    /* Non-query method. */
    public boolean bodyCall(Node[] args, int length, List providedFacts) {
        boolean result = true;
        // Arguments are taken straight from the array, with no checkArgs call.
        Node first = args[0];
        Node second = args[1];
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) <= 0) {
                result = false;
            }
        } else if((Util.isDate(first) || Util.isDateTime(first)) && (Util.isDate(second) || Util.isDateTime(second))) {
            Date date0 = Util.getDate(first);
            Date date1 = Util.getDate(second);
            if(date0.compareTo(date1) <= 0) {
                result = false;
            }
        }
        else {
            result = false;
        }
        return result;
    }
}
