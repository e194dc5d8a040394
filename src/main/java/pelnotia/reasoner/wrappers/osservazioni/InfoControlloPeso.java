/*
 * Holds one weight-check observation (sex, height, age, weight, ideal weight, bim, DEGT,
 * coefficienteLAF, basal metabolism and statoForma) and converts it to and from lists of RDF
 * statements. For writing, toRDFStatements creates a typed instance node and
 * getAttributesAsRDFStatements appends one literal statement for each non-null field after the
 * superclass's statements. For reading, createInfoControlloPesoFromRDFStatements finds every
 * subject typed as this class and calls setAttributesFromRDFStatements for each. That method walks
 * the facts backwards and passes each one to setAttributesFromAnRDFStatement until
 * getAmountOfRequiredAttributes of them have matched. The static predicate URIs below are used on
 * both the write and the read side, so changing one changes both.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.UserStatus;

/**
 * The ontology class URI is the base namespace plus the simple Java class name, in both
 * toRDFStatements and createInfoControlloPesoFromRDFStatements, so renaming the class changes
 * which RDF type is written and recognised.
 */
public class InfoControlloPeso extends Osservazione {

	/**
	 * Predicate URIs for the ten attributes this class handles, built from
	 * KnowledgeManager.baseOntoNS; getAttributesAsRDFStatements and
	 * setAttributesFromAnRDFStatement must use the same ones for a round trip to work.
	 */
	public static String sessoURI = KnowledgeManager.baseOntoNS + "sesso";
	public static String altezzaURI = KnowledgeManager.baseOntoNS + "altezzaCm";
	public static String pesoIdealeURI = KnowledgeManager.baseOntoNS + "pesoIdeale";
	public static String pesoURI = KnowledgeManager.baseOntoNS + "peso";
	public static String etaURI = KnowledgeManager.baseOntoNS + "eta";
	public static String metabolismoBasaleURI = KnowledgeManager.baseOntoNS + "metabolismoBasale";
	public static String bimURI = KnowledgeManager.baseOntoNS + "bim";
	public static String statoFormaURI = KnowledgeManager.baseOntoNS + "statoForma";
	public static String degtURI = KnowledgeManager.baseOntoNS + "DEGT";
	public static String coefficienteLAFURI = KnowledgeManager.baseOntoNS + "coefficienteLAF";

	
	
	/**
	 * Each attribute stays null until it is set, and null has meaning in both directions: a null
	 * field produces no statement, and only a null field accepts a value while parsing.
	 */
	String mSesso;

	Float mPesoIdeale, mBim;

	public String getSesso() {
		return mSesso;
	}

	public void setSesso(String sesso) {
		this.mSesso = sesso;
	}

	Integer mAltezzaCm;



	public  Integer getAltezzaCm() {
		return mAltezzaCm;
	}

	public  void setAltezzaCm(Integer altezzaCm) {
		this.mAltezzaCm = altezzaCm;
	}

	Float mPeso;

	public  Float getPeso() {
		return mPeso;
	}

	public  void setPeso(Float peso) {
		this.mPeso = peso;
	}

	public  Float getPesoIdeale() {
		return mPesoIdeale;
	}

	public  void setPesoIdeale(Float pesoIdeale) {
		this.mPesoIdeale = pesoIdeale;
	}

	Integer mEta;

	public Integer getEta() {
		return mEta;
	}

	public void setEta(Integer eta) {
		this.mEta = eta;
	}

	Float mMetabolismoBasale;

	public Float getMetabolismoBasale() {
		return mMetabolismoBasale;
	}

	public void setMetabolismoBasale(Float metabolismoBasale) {
		this.mMetabolismoBasale = metabolismoBasale;
	}

	public Float getBim() {
		return mBim;
	}

	public void setBim(Float bim) {
		this.mBim = bim;
	}

	String mStatoForma;
	Float mDEGT, mCoefficienteLAF;


	public String getStatoForma() {
		return mStatoForma;
	}

	public void setStatoForma(String statoForma) {
		this.mStatoForma = statoForma;
	}
	
	public Float getDEGT() {
		return mDEGT;
	}

	public void setDEGT(Float dEGT) {
		this.mDEGT = dEGT;
	}
	
	public Float getCoefficienteLAF() {
		return mCoefficienteLAF;
	}

	public void setCoefficienteLAF(Float coefficienteLAF) {
		this.mCoefficienteLAF = coefficienteLAF;
	}
	
	
	
	public InfoControlloPeso() {
		super();
		// nop
	}
	public InfoControlloPeso(Date data, Float valore, String unitaMisura) {
		super(data,valore,unitaMisura);
	}

	/**
	 * Fills the superclass part through the three-argument constructor and then stores the profile
	 * values as given, except for sex.
	 */
	public InfoControlloPeso(Date date, Float valore, String descrizione, String sesso,
			Integer altezza, Integer eta, Float peso) {
		this(date,valore,descrizione);
		// Sex is reduced to its first character in upper case, so "female" becomes "F"; a non-null
		// value must therefore have at least one character. Values read back from RDF are stored
		// as they are, without this step.
		if(sesso!=null){
			String sessoText=sesso;
			sessoText = sessoText.toUpperCase();
			this.mSesso = sessoText.substring(0,1);
		}
		this.mAltezzaCm = altezza;
		this.mEta = eta;
		this.mPeso = peso;

	}

	/**
	 * The list returned here starts with the statement that creates and types the new instance,
	 * followed by that instance's attribute statements.
	 */
	@Override
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> result = new ArrayList<RDFStatement>();
		RDFStatement stmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
				new RDFTripleTerm(KnowledgeManager.baseOntoNS + InfoControlloPeso.class.getSimpleName())
				);
		// The subject of the creation statement is the new instance node, and every attribute
		// statement uses it as its subject.
		RDFTripleTerm newInstance = stmt.getSubject();
		ArrayList<RDFStatement> props = getAttributesAsRDFStatements(newInstance);
		// Inserting at index 0 puts the type statement ahead of the attributes, whatever order the
		// superclass and this class produce them in.
		props.add(0,stmt);
		return props;
	}

	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		// Superclass attributes come first, then one statement for each non-null field in a fixed
		// order; null fields are skipped silently.
		ArrayList<RDFStatement> result = super.getAttributesAsRDFStatements(newInstance);
		RDFStatement stmt;
		if(mAltezzaCm!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(altezzaURI), 
					new RDFTripleLiteralTerm(String.valueOf(mAltezzaCm.intValue()), XSDDatatype.XSDinteger));
			result.add(stmt);				
		}
		if(mBim!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(bimURI), 
					new RDFTripleLiteralTerm(String.valueOf(mBim.floatValue()), XSDDatatype.XSDfloat));
			result.add(stmt);				
		}
		if(mCoefficienteLAF!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(coefficienteLAFURI), 
					new RDFTripleLiteralTerm(String.valueOf(mCoefficienteLAF.floatValue()), XSDDatatype.XSDfloat));
			result.add(stmt);				
		}
		if(mDEGT!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(degtURI), 
					new RDFTripleLiteralTerm(String.valueOf(mDEGT.floatValue()), XSDDatatype.XSDfloat));
			result.add(stmt);				
		}
		if(mEta!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(etaURI), 
					new RDFTripleLiteralTerm(String.valueOf(mEta.intValue()), XSDDatatype.XSDinteger));
			result.add(stmt);				
		}
		if(mMetabolismoBasale!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(metabolismoBasaleURI), 
					new RDFTripleLiteralTerm(String.valueOf(mMetabolismoBasale.floatValue()), 
							XSDDatatype.XSDfloat));
			result.add(stmt);				
		}
		// Weight is written as its integer part with xsd:integer type, so 72.6 is stored as "72";
		// the parser accepts both xsd:integer and xsd:float for it. Ideal weight is handled the
		// same way.
		if(mPeso!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(pesoURI), 
					new RDFTripleLiteralTerm(String.valueOf(mPeso.intValue()), XSDDatatype.XSDinteger));
			result.add(stmt);				
		}
		if(mPesoIdeale!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(pesoIdealeURI), 
					new RDFTripleLiteralTerm(String.valueOf(mPesoIdeale.intValue()), 
							XSDDatatype.XSDinteger));
			result.add(stmt);				
		}
		if(mSesso!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(sessoURI), 
					new RDFTripleLiteralTerm(mSesso, XSDDatatype.XSDstring));
			result.add(stmt);				
		}
		if(mStatoForma!=null){
			stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(statoFormaURI), 
					new RDFTripleLiteralTerm(mStatoForma, XSDDatatype.XSDstring));
			result.add(stmt);				
		}
		
		return result;
	}

	/**
	 * With consumeStatements true, every statement used to build an instance is removed from
	 * factsBase itself; with false, the work is done on a copy and the caller's list is left as it
	 * was.
	 */
	public static ArrayList<InfoControlloPeso> createInfoControlloPesoFromRDFStatements(
			ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate;
		if(consumeStatements){
			stmtsToEvaluate=factsBase;
		}
		else{
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		ArrayList<InfoControlloPeso> retValue = new ArrayList<InfoControlloPeso>();
		RDFTriplePattern filter;
		ArrayList<RDFStatement> stmts;
		// Matches statements of the form "?x rdf:type <base>InfoControlloPeso"; each one found
		// yields one new instance.
		filter = new RDFTriplePattern("?x",
				RDF.type.getURI(),
				KnowledgeManager.baseOntoNS + InfoControlloPeso.class.getSimpleName());
		stmts = KnowledgeManager.getRDFStatements(filter, stmtsToEvaluate);
		for(RDFStatement indStmt : stmts){
			InfoControlloPeso p = new InfoControlloPeso();
			// Always called with consume set to true on the working list, so attribute statements
			// taken by one instance are gone before the next instance is read. When the caller did
			// not ask to consume, only the copy shrinks.
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate,true);
			retValue.add(p);
			// Removes the type statement from the working list after the instance's attributes
			// have been read.
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}



	@Override
	public
	void setAttributesFromRDFStatements(RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		// Delegates with a null UserStatus; the four-argument overload does not read that
		// parameter in the code shown.
		setAttributesFromRDFStatements(null, newInstance, 
				factsBase, consumeStatements);
	}




	public
	void setAttributesFromRDFStatements(UserStatus statoWellness,
			RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		// The instance takes the URI of the subject node before any attribute is parsed.
		setUri(newInstance.getUri());
		RDFStatement stmt;
		// cerco tutti gli attributi partendo dall'ultimo asserito
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed=0;
		// Scans from the newest statement backwards and stops once as many attributes as
		// getAmountOfRequiredAttributes returns have matched. If fewer are present, the whole list
		// is scanned. Because a field is set only while it is null, the last asserted value of
		// each attribute is the one kept.
		for(int i=factsBase.size()-1;i>=0 && attributesParsed<attributesToFind;i--){
			stmt = factsBase.get(i);
			if(setAttributesFromAnRDFStatement(newInstance, stmt)){
				attributesParsed++;
				if(consumeStatements){
					// Removing index i only shifts elements at higher indices, which the backward
					// loop has already visited, so the statements still to check keep their
					// positions.
					factsBase.remove(i);
				}
			}
		}
	}

	@Override
	public int getAmountOfRequiredAttributes() {
		// The ten attributes parsed in this class are added to the superclass count; if the
		// superclass reports n, the scan stops after n + 10 matches.
		return 			
				super.getAmountOfRequiredAttributes()+ //Osservazione
				5+4+1;
	}

	/**
	 * Returns true when the statement set exactly one field, either in the superclass or here, and
	 * false otherwise. A true result is what setAttributesFromRDFStatements counts and, when
	 * consuming, removes.
	 */
	@Override
	public boolean setAttributesFromAnRDFStatement(
			RDFTripleTerm newInstance, RDFStatement stmt) {
		boolean trovato = true;
		// The superclass gets the first try, so its attributes are never handled by the checks
		// below.
		if(super.setAttributesFromAnRDFStatement(newInstance, stmt)==false){
			RDFTriplePattern rdfPattern;
			//alt
			rdfPattern = new RDFTriplePattern(newInstance, altezzaURI, "?x");
			// A statement matches only if its subject is this instance, its predicate is the
			// attribute URI, and the field is still null. A literal with a different datatype is
			// passed over and the checks continue.
			if(mAltezzaCm==null &&  stmt.match(rdfPattern)){
				try{
					Node node =stmt.getObject().asNode();
					if(node.isLiteral() && 
							XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())){
						try{

							String valoreInString = node.getLiteralLexicalForm();
							mAltezzaCm = Integer.valueOf(valoreInString);
							return trovato;
						}
						catch(Exception ex){
							// A lexical form that will not parse, for example "abc" as an integer,
							// is only logged. Control then falls through to the remaining checks
							// and ends by returning false, so the statement is neither counted nor
							// consumed.
							Log.d(getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch(Exception e){
					// Failures while reading the object node or its datatype, outside the number
					// conversion, are turned into an IllegalArgumentException that names the
					// attribute and the instance.
					throw new IllegalArgumentException("Unable to parse literal (XSDinteger) value " + 
							"for mAltezzaCm attribute. " + newInstance.toString() + " .");
				}
			}
			//bim
			rdfPattern = new RDFTriplePattern(newInstance, bimURI, "?x");
			if(mBim==null &&  stmt.match(rdfPattern)){
				try{
					Node node =stmt.getObject().asNode();
					// bim, coefficienteLAF, DEGT, metabolismoBasale, peso and pesoIdeale all
					// expect xsd:float literals (peso and pesoIdeale also take xsd:integer) and
					// follow the same only-if-null, first-match rules.
					if(node.isLiteral() && 
							XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())){
						try{

							String valoreInString = node.getLiteralLexicalForm();
							mBim = Float.valueOf(valoreInString);
							return trovato;
						}
						catch(Exception ex){
							Log.d(getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch(Exception e){
					throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value " + 
							"for mBim attribute. " + newInstance.toString() + " .");
				}
			}
			//coefficienteLAF
				rdfPattern = new RDFTriplePattern(newInstance, coefficienteLAFURI, "?x");
				if(mCoefficienteLAF==null &&  stmt.match(rdfPattern)){
					try{
						Node node =stmt.getObject().asNode();
						if(node.isLiteral() && 
								XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())){
							try{

								String valoreInString = node.getLiteralLexicalForm();
								mCoefficienteLAF = Float.valueOf(valoreInString);
								return trovato;
							}
							catch(Exception ex){
								Log.d(getClass().getSimpleName(), ex.getMessage());
							}
						}
					}
					catch(Exception e){
						throw new IllegalArgumentException("Unable to parse literal (XSDFloat) value " + 
								"for mCoefficienteLAF attribute. " + newInstance.toString() + " .");
					}
				}
				//DEGT
				rdfPattern = new RDFTriplePattern(newInstance, degtURI, "?x");
				if(mDEGT==null &&  stmt.match(rdfPattern)){
					try{
						Node node =stmt.getObject().asNode();
						if(node.isLiteral() && 
								XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())){
							try{

								String valoreInString = node.getLiteralLexicalForm();
								mDEGT = Float.valueOf(valoreInString);
								return trovato;
							}
							catch(Exception ex){
								Log.d(getClass().getSimpleName(), ex.getMessage());
							}
						}
					}
					catch(Exception e){
						throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value " + 
								"for mDEGT attribute. " + newInstance.toString() + " .");
					}
				}
				//eta
				rdfPattern = new RDFTriplePattern(newInstance, etaURI, "?x");
				if(mEta==null &&  stmt.match(rdfPattern)){
					try{
						Node node =stmt.getObject().asNode();
						if(node.isLiteral() && 
								XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())){
							try{

								String valoreInString = node.getLiteralLexicalForm();
								mEta = Integer.valueOf(valoreInString);
								return trovato;
							}
							catch(Exception ex){
								Log.d(getClass().getSimpleName(), ex.getMessage());
							}
						}
					}
					catch(Exception e){
						throw new IllegalArgumentException("Unable to parse literal (XSDinteger) value " + 
								"for mEta attribute. " + newInstance.toString() + " .");
					}
				}
				//metabolismoBasale
				rdfPattern = new RDFTriplePattern(newInstance, metabolismoBasaleURI, "?x");
				if(mMetabolismoBasale==null &&  stmt.match(rdfPattern)){
					try{
						Node node =stmt.getObject().asNode();
						if(node.isLiteral() && 
								XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())){
							try{

								String valoreInString = node.getLiteralLexicalForm();
								mMetabolismoBasale = Float.valueOf(valoreInString);
								return trovato;
							}
							catch(Exception ex){
								Log.d(getClass().getSimpleName(), ex.getMessage());
							}
						}
					}
					catch(Exception e){
						throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value " + 
								"for mMetabolismoBasale attribute. " + newInstance.toString() + " .");
					}
				}
				//peso
				rdfPattern = new RDFTriplePattern(newInstance, pesoURI, "?x");
				if(mPeso==null &&  stmt.match(rdfPattern)){
					try{
						Node node =stmt.getObject().asNode();
						// Both xsd:float and xsd:integer are accepted, so "72" as written by
						// getAttributesAsRDFStatements reads back as 72.0.
						if(node.isLiteral() && 
								(XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI()) ||
								XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI()))){
							try{

								String valoreInString = node.getLiteralLexicalForm();
								mPeso = Float.valueOf(valoreInString);
								return trovato;
							}
							catch(Exception ex){
								Log.d(getClass().getSimpleName(), ex.getMessage());
							}
						}
					}
					catch(Exception e){
						throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value " + 
								"for mPeso attribute. " + newInstance.toString() + " .");
					}
				}			

				//pesoIdeale
				rdfPattern = new RDFTriplePattern(newInstance, pesoIdealeURI, "?x");
				if(mPesoIdeale==null &&  stmt.match(rdfPattern)){
					try{
						Node node =stmt.getObject().asNode();
						if(node.isLiteral() && 
								(XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI()) ||
								XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI()))){
							try{

								String valoreInString = node.getLiteralLexicalForm();
								mPesoIdeale = Float.valueOf(valoreInString);
								return trovato;
							}
							catch(Exception ex){
								Log.d(getClass().getSimpleName(), ex.getMessage());
							}
						}
					}
					catch(Exception e){
						throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value " + 
								"for mPesoIdeale attribute. " + newInstance.toString() + " .");
					}
				}
				//sesso
				rdfPattern = new RDFTriplePattern(newInstance, sessoURI, "?x");
				if(mSesso==null &&  stmt.match(rdfPattern)){
					try{
						Node node =stmt.getObject().asNode();
						if(node.isLiteral() && 
								XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())){
							try{

								String valoreInString = node.getLiteralLexicalForm();
								// The string is stored exactly as found, with no upper-casing or
								// trimming.
								mSesso = valoreInString;
								return trovato;
							}
							catch(Exception ex){
								Log.d(getClass().getSimpleName(), ex.getMessage());
							}
						}
					}
					catch(Exception e){
						throw new IllegalArgumentException("Unable to parse literal (XSDstring) value " + 
								"for mSesso attribute. " + newInstance.toString() + " .");
					}
				}	
				//statoForma
				rdfPattern = new RDFTriplePattern(newInstance, statoFormaURI, "?x");
				if(mStatoForma==null &&  stmt.match(rdfPattern)){
					try{
						Node node =stmt.getObject().asNode();
						if(node.isLiteral() && 
								XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())){
							try{

								String valoreInString = node.getLiteralLexicalForm();
								mStatoForma = valoreInString;
								return trovato;
							}
							catch(Exception ex){
								Log.d(getClass().getSimpleName(), ex.getMessage());
							}
						}
					}
					catch(Exception e){
						throw new IllegalArgumentException("Unable to parse literal (XSDstring) value " + 
								"for mStatoForma attribute. " + newInstance.toString() + " .");
					}
				}
			
			// Reached when no attribute of this class matched the statement, or when a value
			// failed to parse.
			trovato=false;
		}
		return trovato;
	}

}
