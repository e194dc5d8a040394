/*
 * Binds the third argument of a three-argument rule builtin to the sum of the first two numeric
 * literals. Both bodyCall variants call sumNumbers, so the context path and the fact-list path
 * give the same result.
 */
package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;

import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

public class Sum extends BaseBuiltin {

    @Override
    public String getName() {
        return "sum";
    }

    @Override
    public int getArgLength() {
        return 3;
    }

    @Override
    public boolean bodyCall(Node[] args, int length, RuleContext context) {
        return sumNumbers(args, length);
    }

    @Override
    public boolean bodyCall(Node[] args, int length, List facts) {
        return sumNumbers(args, length);
    }

    /**
     * Any failure, such as a lexical form that Double.valueOf cannot parse, is rethrown as
     * IllegalArgumentException naming the builtin. Otherwise the method always returns true after
     * overwriting args[2].
     */
    private boolean sumNumbers(Node[] args, int length) {

        try {
            // The datatype comes from the operand types, but the value is computed as a double.
            // For example, 2 and 3 give "5"; non-integer types keep the double form.
            XSDDatatype outputXSDDatatype = Util.getSumDifferenceProdResultXSDDatatype(args[0], args[1]);
            Double d0 = Double.valueOf(args[0].getLiteral().getLexicalForm());
            Double d1 = Double.valueOf(args[1].getLiteral().getLexicalForm());
            args[2] = Node.createLiteral(Util.getResultLexicalForm(d0.doubleValue() + d1.doubleValue(), outputXSDDatatype), "", outputXSDDatatype);
            return true;
        } catch (Exception e) {
            throw new IllegalArgumentException("Wrong arguments for builtin "+getName());
        }
    }
}
