package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import na.icar.cnr.microdss.reasoner.rulesys.Builtin;
import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;

/**
 * The common part of the builtins.
 */
public abstract class BaseBuiltin implements Builtin {

	public abstract boolean bodyCall(Node[] args, int length, RuleContext context);

	/**
	 * Refuses a call with another number of arguments than the builtin takes.
	 */
	public void checkArgs(int length, RuleContext context) {
		if (length != getArgLength())
			throw new IllegalArgumentException("Builtin " + getName() + " takes " + getArgLength()
					+ " arguments, not " + length);
	}

	public Node getArg(int i, Node[] args, RuleContext context) {
		return args[i];
	}
}
