/*
 * Holds one call clause of a rule: its name, its argument nodes and the builtin found for that
 * name. The list constructor copies the parsed arguments into an array and looks the name up in
 * the registry, leaving implementor null for names the engine handles itself. The array is held,
 * not copied, so setArg and any writer of the array from getArgs change this functor in place.
 */
package na.icar.cnr.microdss.reasoner.rulesys;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import na.icar.cnr.microdss.util.List;

/**
 * A call in a rule, name(args). The engine itself handles noValue, remove, newInstance and
 * makeInstance, which have no implementor.
 */
public class Functor implements ClauseEntry {

	public String name;
	public Node[] args;
	protected Builtin implementor;

	public Functor(String name, Node[] args) {
		this.name = name;
		this.args = args;
	}

	public Functor(String name, List args, BuiltinRegistry registry) {
		this(name, new Node[args.size()]);
		for (int i = 0; i < this.args.length; i++)
			this.args[i] = (Node) args.get(i);
		implementor = registry.getImplementation(name);
	}

	public String getName() {
		return name;
	}

	public int getArgLength() {
		return args.length;
	}

	public Node[] getArgs() {
		return args;
	}

	public void setArg(int i, Node arg) {
		args[i] = arg;
	}

	public Builtin getImplementor() {
		return implementor;
	}

	public void setImplementor(Builtin implementor) {
		this.implementor = implementor;
	}

	public String toString() {
		// Arguments are separated by single spaces with no commas: sum with arguments a, b and c
		// prints as sum(a b c).
		StringBuilder text = new StringBuilder(name).append("(");
		for (int i = 0; i < args.length; i++)
			text.append(i == 0 ? "" : " ").append(args[i]);
		return text.append(")").toString();
	}
}
