/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.graph;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.impl.LiteralLabel;

/**
 * An RDF node: a URI, a literal or a rule variable. Nodes are equal when their kind and content
 * are; toString of a URI node is the bare URI.
 */
public abstract class Node {

    public static Node create(String uri) {
        return createURI(uri);
    }

    public static Node createURI(String uri) {
        return new Node_URI(uri);
    }

    public static Node createLiteral(String lexicalForm, String language, XSDDatatype datatype) {
        return new Node_Literal(new LiteralLabel(lexicalForm, language, datatype));
    }

    public boolean isVariable() {
        return false;
    }

    public boolean isURI() {
        return false;
    }

    public boolean isLiteral() {
        return false;
    }

    public String getURI() {
        throw new UnsupportedOperationException(this + " is not a URI node");
    }

    public String getName() {
        throw new UnsupportedOperationException(this + " is not a variable");
    }

    public String getLocalName() {
        throw new UnsupportedOperationException(this + " is not a URI node");
    }

    public LiteralLabel getLiteral() {
        throw new UnsupportedOperationException(this + " is not a literal");
    }

    public Object getLiteralValue() {
        return getLiteral().getValue();
    }

    public XSDDatatype getLiteralDatatype() {
        return getLiteral().getDatatype();
    }

    public String getLiteralLexicalForm() {
        return getLiteral().getLexicalForm();
    }

    public String getLiteralDatatypeURI() {
        XSDDatatype datatype = getLiteral().getDatatype();
        return datatype == null ? null : datatype.getURI();
    }

    /** Equal, or literals of the same value: numbers compare by number whatever their type. */
    public boolean sameValueAs(Object other) {
        return equals(other);
    }
}
