/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.graph.impl;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;

/** The lexical form, language and datatype of a literal. */
public class LiteralLabel {

    private final String lexicalForm;
    private final String language;
    private final XSDDatatype datatype;

    public LiteralLabel(String lexicalForm, String language, XSDDatatype datatype) {
        this.lexicalForm = lexicalForm;
        this.language = language == null ? "" : language;
        this.datatype = datatype;
    }

    public String getLexicalForm() {
        return lexicalForm;
    }

    public String language() {
        return language;
    }

    public XSDDatatype getDatatype() {
        return datatype;
    }

    /** The typed value: a Float, Double, Integer, Long or Boolean, else the lexical form. */
    public Object getValue() {
        return datatype == null ? lexicalForm : datatype.parse(lexicalForm);
    }
}
