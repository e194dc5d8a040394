/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.datatypes.xsd.impl;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;

/** An XML Schema datatype whose values are text. */
public class XSDBaseStringType extends XSDDatatype {

    public XSDBaseStringType(String localName, Class javaClass) {
        super(localName, javaClass);
    }
}
