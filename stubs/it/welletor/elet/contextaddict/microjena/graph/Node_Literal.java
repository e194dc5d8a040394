/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.graph;

import it.welletor.elet.contextaddict.microjena.graph.impl.LiteralLabel;

/** A literal node; equal to another with the same lexical form, language and datatype URI. */
public class Node_Literal extends Node {

    private final LiteralLabel label;

    public Node_Literal(LiteralLabel label) {
        this.label = label;
    }

    @Override
    public boolean isLiteral() {
        return true;
    }

    @Override
    public LiteralLabel getLiteral() {
        return label;
    }

    @Override
    public boolean sameValueAs(Object other) {
        if (!(other instanceof Node_Literal))
            return false;
        Object mine = getLiteralValue();
        Object theirs = ((Node_Literal) other).getLiteralValue();
        if (mine instanceof Number && theirs instanceof Number)
            return ((Number) mine).doubleValue() == ((Number) theirs).doubleValue();
        return mine.equals(theirs);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Node_Literal && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        String datatypeURI = getLiteralDatatypeURI();
        return "\"" + label.getLexicalForm() + "\"" + (label.language().isEmpty() ? "" : "@" + label.language())
                + (datatypeURI == null ? "" : "^^" + datatypeURI);
    }
}
