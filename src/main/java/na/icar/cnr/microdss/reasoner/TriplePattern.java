/*
 * Holds a subject, predicate and object node as one rule clause, with equality over all three
 * nodes. Objects.equals and Objects.hash let any node be null.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Triple;

import java.util.Objects;

import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;

/**
 * A triple whose nodes may be variables, as a rule clause. Two patterns with equal nodes are
 * equal.
 */
public class TriplePattern implements ClauseEntry {

	/**
	 * The nodes are public and settable, so changing one after the pattern is in a hash-based set
	 * or map changes its hash code there.
	 */
	public Node subject;
	public Node predicate;
	public Node object;

	public TriplePattern(Node subject, Node predicate, Node object) {
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	public Node getSubject() {
		return subject;
	}

	public Node getPredicate() {
		return predicate;
	}

	public Node getObject() {
		return object;
	}

	public void setSubject(Node subject) {
		this.subject = subject;
	}

	public void setPredicate(Node predicate) {
		this.predicate = predicate;
	}

	public void setObject(Node object) {
		this.object = object;
	}

	/**
	 * Each call builds a new Triple from the current nodes.
	 */
	public Triple asTriple() {
		return new Triple(subject, predicate, object);
	}

	public boolean equals(Object o) {
		if (!(o instanceof TriplePattern))
			return false;
		TriplePattern other = (TriplePattern) o;
		return Objects.equals(subject, other.subject) && Objects.equals(predicate, other.predicate)
				&& Objects.equals(object, other.object);
	}

	public int hashCode() {
		return Objects.hash(subject, predicate, object);
	}

	/**
	 * Prints the three nodes' own strings in parentheses, separated by spaces.
	 */
	public String toString() {
		return "(" + subject + " " + predicate + " " + object + ")";
	}
}
