/*
 * Maps each builtin's name to one instance, so that rule parsing can attach an implementation to
 * each call by its name. The constructor passes twelve builtins through register. Rule's parser
 * hands theRegistry to each Functor it builds. Registering again under a name already present
 * replaces the earlier builtin, since HashMap.put overwrites.
 */
package na.icar.cnr.microdss.reasoner.rulesys;

import java.util.HashMap;

import na.icar.cnr.microdss.reasoner.rulesys.builtins.DateSum;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Difference;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Equal;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.GE;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.GreaterThan;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.LE;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.LessThan;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.NotEqual;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Now;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Product;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Quotient;
import na.icar.cnr.microdss.reasoner.rulesys.builtins.Sum;

/**
 * The builtins by name.
 */
public class BuiltinRegistry {

	/**
	 * Created when the class loads, and the parser uses this instance for every Functor, so a
	 * builtin registered here is found by rules parsed later.
	 */
	public static BuiltinRegistry theRegistry = new BuiltinRegistry();

	private final HashMap<String, Builtin> builtins = new HashMap<String, Builtin>();

	public BuiltinRegistry() {
		Builtin[] known = { new Sum(), new Difference(), new Product(), new Quotient(), new DateSum(), new Equal(),
				new NotEqual(), new LessThan(), new LE(), new GreaterThan(), new GE(), new Now() };
		for (Builtin builtin : known)
			register(builtin);
	}

	public void register(Builtin builtin) {
		// Keyed by getName exactly as written, so the name in a rule must match it character for
		// character.
		builtins.put(builtin.getName(), builtin);
	}

	/**
	 * Null for a name no builtin has, such as the engine's own noValue or makeInstance.
	 */
	public Builtin getImplementation(String name) {
		return builtins.get(name);
	}
}
