/*
 * Binds the third argument of a three-argument rule builtin to the first numeric literal divided
 * by the second. Both bodyCall variants delegate to quotientNumbers.
 */
package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;

import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

public class Quotient extends BaseBuiltin {

    @Override
    public String getName() {
        return "quotient";
    }

    @Override
    public int getArgLength() {
        return 3;
    }

    @Override
    public boolean bodyCall(Node[] args, int length, RuleContext context) {
        return quotientNumbers(args, length);
    }

    @Override
    public boolean bodyCall(Node[] args, int length, List facts) {
        return quotientNumbers(args, length);
    }

    private boolean quotientNumbers(Node[] args, int length) {
        try {
            // The datatype is picked by a different Util helper than the one sum, difference and
            // product use.
            XSDDatatype outputXSDDatatype = Util.getQuotientResultXSDDatatype(args[0], args[1]);
            Double d0 = Double.valueOf(args[0].getLiteral().getLexicalForm());
            Double d1 = Double.valueOf(args[1].getLiteral().getLexicalForm());
            // The lexical form is always the double's string form, so 6 over 3 gives "2.0" and 6
            // over 4 gives "1.5". A zero divisor yields Infinity or NaN, because double division
            // does not throw.
            args[2] = Node.createLiteral(String.valueOf(Double.valueOf(d0.doubleValue() / d1.doubleValue()).doubleValue()), "", outputXSDDatatype);
            return true;
        } catch (Exception e) {
            throw new IllegalArgumentException("Wrong arguments for builtin "+getName());
        }
    }
}
