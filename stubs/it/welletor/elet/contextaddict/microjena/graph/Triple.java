/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.graph;

/** A subject, predicate and object; ANY's null nodes match anything in Graph.find. */
public class Triple {

    public static final Triple ANY = new Triple(null, null, null);

    private final Node subject;
    private final Node predicate;
    private final Node object;

    public Triple(Node subject, Node predicate, Node object) {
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

    public Triple asTriple() {
        return this;
    }

    /** True if each node of this pattern is null or equal to the triple's. */
    public boolean matches(Triple triple) {
        return (subject == null || subject.equals(triple.subject))
                && (predicate == null || predicate.equals(triple.predicate))
                && (object == null || object.equals(triple.object));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Triple))
            return false;
        Triple triple = (Triple) other;
        return java.util.Objects.equals(subject, triple.subject) && java.util.Objects.equals(predicate, triple.predicate)
                && java.util.Objects.equals(object, triple.object);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(subject, predicate, object);
    }

    @Override
    public String toString() {
        return subject + " @" + predicate + " " + object;
    }
}
