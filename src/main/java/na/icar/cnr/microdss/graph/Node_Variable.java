package na.icar.cnr.microdss.graph;

import it.welletor.elet.contextaddict.microjena.graph.Node;

/**
 * A rule variable. Parsed variables keep their "?" in the name; two variables with the same name
 * are equal.
 */
public class Node_Variable extends Node {

	private final String name;

	public Node_Variable(String name) {
		this.name = name;
	}

	@Override
	public boolean isVariable() {
		return true;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Node_Variable && ((Node_Variable) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
