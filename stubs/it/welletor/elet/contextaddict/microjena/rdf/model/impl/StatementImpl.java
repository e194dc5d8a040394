/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.rdf.model.impl;

import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.rdf.model.Property;
import it.welletor.elet.contextaddict.microjena.rdf.model.RDFNode;
import it.welletor.elet.contextaddict.microjena.rdf.model.Resource;
import it.welletor.elet.contextaddict.microjena.rdf.model.Statement;

/** A statement made of its three parts. */
public class StatementImpl implements Statement {

    private final Triple triple;

    public StatementImpl(Resource subject, Property predicate, RDFNode object) {
        triple = new Triple(subject.asNode(), predicate.asNode(), object.asNode());
    }

    public Triple asTriple() {
        return triple;
    }
}
