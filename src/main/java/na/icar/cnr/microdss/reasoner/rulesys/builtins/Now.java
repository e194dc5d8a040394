/*
 * Supplies the now builtin, which writes the current local time into its one argument slot and
 * succeeds on every call. Both bodyCall forms ignore the length and the context or facts and
 * delegate to compute. compute formats the clock with a fixed pattern into an xsd:dateTime
 * literal.
 */
package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.util.List;

/**
 * Builtin now: binds args[0] to the current time.
 */
public class Now extends BaseBuiltin {

    @Override
    public String getName() {
        return "now";
    }

    @Override
    public int getArgLength() {
        return 1;
    }

    @Override
    public boolean bodyCall(Node[] args, int length, RuleContext context) {
        // Overwrites args[0] whatever it held, so a first argument that is already bound is
        // replaced, not compared.
        args[0] = compute();
        return true;
    }

    @Override
    public boolean bodyCall(Node[] args, int length, List facts) {
        args[0] = compute();
        return true;
    }

    /**
     * Current local time as an xsd:dateTime literal, with no zone and no fractional seconds.
     */
    public Node compute() {
        // Locale.US keeps the digits and layout the same whatever the default locale is, while the
        // hour follows the JVM's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return Node.createLiteral(df.format(Calendar.getInstance().getTime()), "", XSDDatatype.XSDdateTime);
    }
}
