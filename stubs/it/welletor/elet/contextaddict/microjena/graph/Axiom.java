/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.graph;

/** A triple that belongs to the vocabulary's axioms rather than to the data. */
public class Axiom extends Triple {

    public Axiom(Node subject, Node predicate, Node object) {
        super(subject, predicate, object);
    }
}
