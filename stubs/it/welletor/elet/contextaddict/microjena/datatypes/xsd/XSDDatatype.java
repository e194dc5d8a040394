/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.datatypes.xsd;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.impl.XSDBaseNumericType;
import it.welletor.elet.contextaddict.microjena.datatypes.xsd.impl.XSDBaseStringType;

import java.util.HashMap;
import java.util.Map;

/**
 * An XML Schema datatype: its URI and the Java class of its values. Each URI has one instance,
 * found by {@link #forURI}, so datatypes compare with ==.
 */
public class XSDDatatype {

    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    private static final Map<String, XSDDatatype> BY_URI = new HashMap<>();

    public static final XSDDatatype XSDfloat = new XSDBaseNumericType("float", Float.class);
    public static final XSDDatatype XSDdouble = new XSDBaseNumericType("double", Double.class);
    public static final XSDDatatype XSDint = new XSDBaseNumericType("int", Integer.class);
    public static final XSDDatatype XSDlong = new XSDBaseNumericType("long", Long.class);
    public static final XSDDatatype XSDinteger = new XSDBaseNumericType("integer", Integer.class);
    public static final XSDDatatype XSDstring = new XSDBaseStringType("string", String.class);
    public static final XSDDatatype XSDboolean = new XSDDatatype("boolean", Boolean.class);

    private final String uri;
    private final Class javaClass;

    protected XSDDatatype(String localName, Class javaClass) {
        this.uri = XSD + "#" + localName;
        this.javaClass = javaClass;
        synchronized (BY_URI) {
            BY_URI.putIfAbsent(uri, this);
        }
    }

    /** The datatype of the URI; an XML Schema type not known yet gets text values. */
    public static XSDDatatype forURI(String uri) {
        synchronized (BY_URI) {
            XSDDatatype datatype = BY_URI.get(uri);
            return datatype != null || !uri.startsWith(XSD + "#") ? datatype
                    : new XSDDatatype(uri.substring(XSD.length() + 1), String.class);
        }
    }

    public String getURI() {
        return uri;
    }

    public Class getJavaClass() {
        return javaClass;
    }

    /** The value of a lexical form of this type, or the form itself if it doesn't parse. */
    public Object parse(String lexicalForm) {
        try {
            if (javaClass == Float.class) return Float.valueOf(lexicalForm);
            if (javaClass == Double.class) return Double.valueOf(lexicalForm);
            if (javaClass == Integer.class) return Integer.valueOf(lexicalForm);
            if (javaClass == Long.class) return Long.valueOf(lexicalForm);
            if (javaClass == Boolean.class) return Boolean.valueOf(lexicalForm);
        } catch (NumberFormatException e) {
            return lexicalForm;
        }
        return lexicalForm;
    }

    @Override
    public String toString() {
        return uri;
    }
}
