package na.icar.cnr.microdss.reasoner.rulesys;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import na.icar.cnr.microdss.util.List;

/**
 * A function a rule calls by name, such as sum or lessThan.
 */
public interface Builtin {

	public String getName();

	public int getArgLength();

	/**
	 * Tests the arguments, or computes the result into the argument array. The facts may be null.
	 */
	public boolean bodyCall(Node[] args, int length, List facts);
}
