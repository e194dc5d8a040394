/*
 * Declares XML Schema datatype constants on a subclass of the microjena datatype class. The three
 * numeric constants reuse the library's own static instances. The date, dateTime and
 * Gregorian-part constants are new instances built here with XSDBaseStringType. Callers read the
 * public static fields directly, and the protected constructor hands its name and Java class
 * straight to the superclass.
 */
package na.icar.cnr.microdss.datatypes.xsd;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.impl.XSDBaseStringType;

/** 
 * Class representing XML Schema datatypes. 
 * Create and maintain type encodings.
 **/
public class XSDDatatype extends it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype {

	/**
	 * The library's own instances, so that each URI has one datatype and datatypes compare with ==.
	 * "integer" maps to Integer.class, the same Java class as "int", so both yield Integer values.
	 */
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDint = 
		it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype.XSDint;
	
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDlong = 
		it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype.XSDlong;
	
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDinteger = 
		it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype.XSDinteger;
	
	/**
	 * These are built as XSDBaseStringType bound to java.lang.String, so their values are held as
	 * strings and this class does no date parsing.
	 */
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDdate = 
		new XSDBaseStringType( "date", java.lang.String.class );	
	
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDdateTime = 
		new XSDBaseStringType( "dateTime", java.lang.String.class );
	
	/**
	 * Each Gregorian-part constant is one instance, created once when the class loads and shared
	 * by every caller.
	 */
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDgDay = 
		new XSDBaseStringType("gDay", java.lang.String.class );
	
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDgMonth = 
		new XSDBaseStringType("gMonth", java.lang.String.class );
	
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDgYear = 
		new XSDBaseStringType("gYear", java.lang.String.class );
	
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDgMonthDay = 
		new XSDBaseStringType("gMonthDay", java.lang.String.class );
	
	public final static it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype XSDgYearMonth = 
		new XSDBaseStringType("gYearMonth", java.lang.String.class );

	
	/**
	 * Being protected, only subclasses or classes in this package can create further datatypes.
	 */
	protected XSDDatatype(String name, Class clazz) {
		super(name, clazz);
	}
	
}
