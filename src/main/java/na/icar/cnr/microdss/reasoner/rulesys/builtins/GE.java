/*
 * Tests whether the first of two values is greater than or equal to the second. Numeric pairs go
 * through Util.compareNumbers. Any mix of date and dateTime nodes is turned into java.util.Date
 * values and compared chronologically. Pairs of any other kind fail.
 */
package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.util.Date;

import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

public class GE extends BaseBuiltin {

    @Override
    public String getName() {
        return "ge";
    }

    @Override
    public int getArgLength() {
        return 2;
    }

    @Override
    public boolean bodyCall(Node[] args, int length, RuleContext context) {
        // Starts as success and is cleared only when the comparison shows the first value is
        // smaller, so equal values pass; for example, 4 and 4 succeed.
        boolean result = true;
        // checkArgs runs before any argument is read, and getArg fetches each argument using the
        // context.
        checkArgs(length, context);
        Node first = getArg(0,args,context);
        Node second = getArg(1,args,context);
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) < 0) {
                result = false;
            }
        } else if((Util.isDate(first) || Util.isDateTime(first)) && (Util.isDate(second) || Util.isDateTime(second))) {
            Date date0 = Util.getDate(first);
            Date date1 = Util.getDate(second);

            if(date0.compareTo(date1) < 0) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean bodyCall(Node[] args, int length, List providedFacts) {
        boolean result = true;
        // This variant reads args directly and compares numeric or date pairs.
        Node first = args[0];
        Node second = args[1];
        if(Util.isNumeric(first) && Util.isNumeric(second)) {
            if(Util.compareNumbers(first,second) < 0) {
                result = false;
            }
        } else if((Util.isDate(first) || Util.isDateTime(first)) && (Util.isDate(second) || Util.isDateTime(second))) {
            Date date0 = Util.getDate(first);
            Date date1 = Util.getDate(second);

            if(date0.compareTo(date1) < 0) {
                result = false;
            }
        }  else {
            // A number against a date, or string and URI pairs, fail here as well.
            result = false;
        }
        return result;
    }

}
