package it.welletor.elet.contextaddict.microjena.vocabulary;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.rdf.model.Resource;
import it.welletor.elet.contextaddict.microjena.rdf.model.ResourceFactory;

/**
 * General 'XML Schema' Vocabulary classes and codes for the JENA API.
 */


public class XSD {
	
    /** <p>The namespace of the vocabulary as a string</p>
     */
    public static String NS = "http://www.w3.org/2001/XMLSchema";
    
    /** <p>The namespace of the vocabulary as a string, followed by '#'</p>
     */
    public static String getURI() 
    {
    String uri =  NS + '#';
	return uri;
    }
    
    /**
     * Resource for xsd:float.
     */
    public static Resource xfloat = ResourceFactory.createResource( XSDDatatype.XSDfloat.getURI() );
    /**
     * Resource for xsd:double.
     */
    public static Resource xdouble = ResourceFactory.createResource( XSDDatatype.XSDdouble.getURI() );
    
    /**
     * Resource for xsd:int.
     */
    public static Resource xint = ResourceFactory.createResource( XSDDatatype.XSDint.getURI() );
    
    /**
     * Resource for xsd:long.
     */
    public static Resource xlong = ResourceFactory.createResource( XSDDatatype.XSDlong.getURI() );

    /**
     * Any xsd:decimal that is numerically an integer.
     */
    public static Resource integer = ResourceFactory.createResource( XSDDatatype.XSDinteger.getURI() );
    
}
