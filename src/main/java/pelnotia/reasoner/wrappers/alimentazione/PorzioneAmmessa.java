package pelnotia.reasoner.wrappers.alimentazione;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.StatoWellness;

public class PorzioneAmmessa {
	
	public static String descrizioneURI = KnowledgeManager.baseOntoNS + "descrizione";
	public static String quantitaMinimaURI = KnowledgeManager.baseOntoNS + "quantitaMin";
	public static String quantitaMassimaURI = KnowledgeManager.baseOntoNS + "quantitaMax";
	public static String alimentoURI = KnowledgeManager.baseOntoNS + "alimentoPorzioneAmmessa";
	
	String mUri;
	
	String mDescrizione;
	Alimento mAlimento;
	Float mQuantitaMinima;
	Float mQuantitaMassima;
	
	public Float getQuantitaMassima() {
		return mQuantitaMassima;
	}

	public void setQuantitaMassima(Float quantitaMassima) {
		this.mQuantitaMassima = quantitaMassima;
	}
	
	public Float getQuantitaMinima() {
		return mQuantitaMinima;
	}

	public void setQuantitaMinima(Float quantitaMinima) {
		this.mQuantitaMinima = quantitaMinima;
	}

	public void setUri(String uri) {
		this.mUri = uri;
	}

	public String getUri() {
		return mUri;
	}
	
	

	public Alimento getAlimento() {
		return mAlimento;
	}
	
	public void setAlimento(Alimento alimento) {
		this.mAlimento = alimento;
	}

	
	
	public PorzioneAmmessa() {
		
	}

	/**
	 * The maximum comes before the minimum in this parameter list.
	 */
	public PorzioneAmmessa(String desc, Float quantitaMaxima, Float quantitaMinima, Alimento alimento) {
		mDescrizione = desc;
		mQuantitaMassima = quantitaMaxima;
		mQuantitaMinima = quantitaMinima;
		mAlimento = alimento;
	}
	
	
	/*
	 * ritorna: uno statement rapprsentante la sovrascrizione del singolo attributo semplice (tipo di dato)
	 */
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		
		RDFStatement descStmt;
		
		if (mDescrizione != null){
			//Create the descrizione statement
			//<descrizione rdf:datatype="xsd:string">...</descrizione>
			
			descStmt = new RDFStatement(
					newInstance,
					new RDFTripleTerm(descrizioneURI),
					new RDFTripleLiteralTerm(mDescrizione, XSDDatatype.XSDstring));
			stmts.add(descStmt);
		}
		
		if (mQuantitaMassima != null){
			//Create the quantitaMax statement
			//<quantitaMax rdf:datatype="xsd:float">100</quantitaMax>
			
			
			descStmt = new RDFStatement(
					newInstance,
					new RDFTripleTerm(quantitaMassimaURI),
					new RDFTripleLiteralTerm(String.valueOf(mQuantitaMassima.floatValue()), XSDDatatype.XSDfloat));
			stmts.add(descStmt);
		}
		
		if (mQuantitaMinima != null){
			//Create the quantitaMin statement
			//<quantitaMin rdf:datatype="xsd:float">100</quantitaMin>
			
			
			descStmt = new RDFStatement(
					newInstance,
					new RDFTripleTerm(quantitaMinimaURI),
					new RDFTripleLiteralTerm(String.valueOf(mQuantitaMinima.floatValue()), XSDDatatype.XSDfloat));
			stmts.add(descStmt);
		}
		
		
		// Create the Alimento link statement
		if (mAlimento != null){
			
			// Relies on Alimento.toRDFStatements() putting its rdf:type statement at index 0, as
			// line 165 does here. That statement's subject is the Alimento node to link to.
			RDFStatement alimentoTypeStmt = mAlimento.toRDFStatements().get(0);
			
			RDFStatement newInstanceContieneAlimentoStmt = new RDFStatement(
					newInstance,
					new RDFTripleTerm(alimentoURI),
					alimentoTypeStmt.getSubject());
			
			stmts.add(newInstanceContieneAlimentoStmt);
		}
		
		
		return stmts;		
	}
	
	
	/**
	 * 
	 * @return lo statement di delcarazione di una nuova istanza di questa classe, e tutti gli statement che descrivono lo stato della classe stessa
	 */
	public ArrayList<RDFStatement> toRDFStatements(){

		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();

		RDFStatement newInstanceStmt;

		newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
				this.mUri,
				new RDFTripleTerm(KnowledgeManager.baseOntoNS + PorzioneAmmessa.class.getSimpleName()));

		RDFTripleTerm newInstance = newInstanceStmt.getSubject();

		stmts = getAttributesAsRDFStatements(newInstance);

		// The declaration goes first so callers can take get(0) as the type statement.
		stmts.add(0, newInstanceStmt);

		return stmts;
	}
	
	
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt){

		RDFTriplePattern descPattern = new RDFTriplePattern(newInstance,
				descrizioneURI,
				"?x");

		// The null check makes the first match win. Because the caller walks backwards, the
		// statement nearest the end of the list is the one kept, and later duplicates are ignored.
		if (mDescrizione == null && stmt.match(descPattern)){

			//Parse the attribute value
			// <descrizione rdf:datatype="xsd:string">...</descrizione>
			
			try {
				Node n = stmt.getObject().asNode();
				if (n.isLiteral() && XSDDatatype.XSDstring.getURI().equals(n.getLiteralDatatypeURI())){
		
					mDescrizione = n.getLiteralLexicalForm();
					return true;
				}
			} catch (Exception e) {
				// Any exception raised while reading the node becomes an IllegalArgumentException.
				// A literal with a different datatype does not throw; it simply returns false.
				throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mDescrizione attribute. " + newInstance.toString() + " .");
			}	
			
		}
		
		RDFTriplePattern quantitaMassimaPattern = new RDFTriplePattern(newInstance,
				quantitaMassimaURI,
				"?x");

		if (mQuantitaMassima == null && stmt.match(quantitaMassimaPattern)){

			//Parse the attribute value
			//<quantitaMax rdf:datatype="xsd:float">100</quantitaMax>
			
			try {
				Node n = stmt.getObject().asNode();
				if (n.isLiteral() && XSDDatatype.XSDfloat.getURI().equals(n.getLiteralDatatypeURI())){
		
					try {
						// A lexical form that Float cannot parse is only logged. The method then
						// falls through to the remaining patterns and returns false.
						mQuantitaMassima = Float.valueOf(n.getLiteralLexicalForm());
						return true;
					} catch (Exception ex) {
		    						 Log.d(getClass().getSimpleName(), ex.getMessage());
		    					 }
					
				}
			} catch (Exception e) {
				throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mQuantitaMassima attribute. " + newInstance.toString() + " .");
			}		
			
		}
		
		RDFTriplePattern quantitaMinimaPattern = new RDFTriplePattern(newInstance,
				quantitaMinimaURI,
				"?x");

		if (mQuantitaMinima == null && stmt.match(quantitaMinimaPattern)){

			//Parse the attribute value
			//<quantitaMin rdf:datatype="xsd:float">100</quantitaMin>
			
			try {
				Node n = stmt.getObject().asNode();
				if (n.isLiteral() && XSDDatatype.XSDfloat.getURI().equals(n.getLiteralDatatypeURI())){
		
					try {
						mQuantitaMinima = Float.valueOf(n.getLiteralLexicalForm());
						return true;
					} catch (Exception ex) {
		    						 Log.d(getClass().getSimpleName(), ex.getMessage());
		    					 }
					
					
				}
			} catch (Exception e) {
				throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mQuantitaMinima attribute. " + newInstance.toString() + " .");
			}		
			
		}
		
		// TODO SCRIVERE ANCHE IL PATTERN PER Alimento
		
		return false;
	}
	
	/**
	 * setta e rimuove dal vettore factsBase ...
	 * @param newInstance
	 * @param factsBase
	 */
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		// With a null StatoWellness, a linked Alimento is always rebuilt from the statements.
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
		
	}
	

	
	
	/**
	 * retrieves and sets its attributes from a list of RDF statements
	 * @param newInstance 
	 * 
	 * @param factsBase
	 * @param consumeStatements if true, the method consumes all the RDFStatements used to fill in this object
	 */
	public void setAttributesFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		this.setUri(newInstance.getUri());
		
		// The Alimento link is always resolved with consumeStatements false, so its statements
		// stay in factsBase whatever the caller's flag says.
		setAlimentoFromRDFStatements(statoWellness, newInstance, factsBase, false);
		
		int attributesToFind = this.getAmountOfRequiredAttributes();
		
		//The top call (this object) is not counted in the attributesParsed
		int attributesParsed = 1;
		
		// Walks the list backwards so that removing index i never shifts a statement that has not
		// been visited yet.
		for (int i=factsBase.size()-1; i>=0; i--){
			
			if (attributesParsed < attributesToFind){
				
				RDFStatement stmt = factsBase.get(i);
			
				if (setAttributesFromAnRDFStatement(newInstance, stmt)){
					
					attributesParsed++;
					
					if (consumeStatements)
						factsBase.remove(i);
					
				}
				
			}
			else{
				
				break;
				
			}
			
			
		}
			
	}
	
	
	public boolean isValid(){
		
		// Only the description is required; the quantities and the Alimento may be null.
		return (mDescrizione != null);
		
	}
	
	private void setAlimentoFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
				
		ArrayList<RDFStatement> contieneAlimentoStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, alimentoURI, "?x"), factsBase);
		// With no link statement, mAlimento is left as it was.
		if (contieneAlimentoStmts == null || contieneAlimentoStmts.size() <= 0)
			return;

		// Only the first link statement is used; any others are ignored.
		RDFStatement contieneAlimentoStmt = contieneAlimentoStmts.get(0);

		Alimento existingAlimento = null;
		if (statoWellness != null){

			// An Alimento already held by statoWellness with the same URI is reused instead of
			// being rebuilt from the statements.
			existingAlimento = statoWellness.getAlimentoByUri(contieneAlimentoStmt.getObject().getUri());

		}

		if (existingAlimento != null){

			//Then I attach the existing Alimento object to this PorzioneAmmessa
			setAlimento(existingAlimento);

			if (consumeStatements)
			//The adopted Alimento is removed 
			factsBase.remove(contieneAlimentoStmt);
		}
		else{
		
			//the rdf:type statement chosen for the linked Alimento
			RDFStatement alimStmt= null;
			
			//search for the rdf:type statements of the linked Alimento
			ArrayList<RDFStatement> alimStmts = 
					KnowledgeManager.getRDFStatements(
							new RDFTriplePattern(contieneAlimentoStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
			
			if (alimStmts.size() > 0){
				
				//keeps the most specialized Alimento class among the declared types
				for (RDFStatement stmt : alimStmts){
				
					if (alimStmt == null){
						
						alimStmt = stmt;
						
					}
					else{
					
						String currentClassName = alimStmt.getObject().asNode().getLocalName();
						String candidateClassName = stmt.getObject().asNode().getLocalName();
						
						try {
							
							// Ontology class local names must match Java class names in the
							// Alimento package. A type with no matching class is skipped and the
							// current choice is kept.
							Class currentClass = Class.forName(Alimento.class.getPackage().getName() + "." + currentClassName);
							Class candidateClass = Class.forName(Alimento.class.getPackage().getName() + "." + candidateClassName);
							
							// Switches to the candidate only when it is a subclass of the current
							// choice, so the most specific mapped type wins.
							if ( currentClass.isAssignableFrom(candidateClass) )
								alimStmt = stmt;
							
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}

						
					}
					
					
				}
				
				
				//The object of the chosen rdf:type statement names the Java class to instantiate
				String AlimClassName = alimStmt.getObject().asNode().getLocalName();
				
				try {
					
					Class AlimClass = Class.forName(Alimento.class.getPackage().getName() + "." + AlimClassName);
					
					// The chosen class needs a public no-argument constructor.
					Object object = AlimClass.newInstance();
					
					// The chosen class must expose a public
					// setAttributesFromRDFStatements(RDFTripleTerm, ArrayList, boolean).
					Method method = 
							object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
					
					// The subject of the chosen rdf:type statement is the linked Alimento's node.
					method.invoke(object, alimStmt.getSubject(), factsBase, consumeStatements);
					
					
					object = (Alimento) object;
					
					setAlimento( (Alimento) object );
					
					if (consumeStatements) {
						
						for (RDFStatement stmt : alimStmts)
							factsBase.remove(stmt);
					
						//The adopted Alimento is removed 
						factsBase.remove(contieneAlimentoStmt);
					
					}
					
				} 
				catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				
				
				
			}
			
		}
		
	}
	
	
	public int getAmountOfRequiredAttributes() {
		
		int retValue = 4;
		
		return retValue;
	}
	
	
	public static ArrayList<PorzioneAmmessa> createPorzioneAmmessaFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		//Recover from the base the RDFStatements of the PorzioneAmmessa individuals
		ArrayList<RDFStatement> stmtsToEvaluate;
		// Copying leaves the caller's list untouched. Consumption below happens only on the copy.
		if (consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		
		ArrayList<PorzioneAmmessa> retValue = new ArrayList<PorzioneAmmessa>();
		
		// recovers the set of Statements which have RDF.type as predicate and PorzioneAmmessa as object
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
						 new RDFTriplePattern(
								 "?x",
								 RDF.type.getURI(),
								 NS + PorzioneAmmessa.class.getSimpleName()),
								 stmtsToEvaluate);
		
		// for each declaration of Statements with PorzioneAmmessa object
		for (RDFStatement indStmt : stmts){
			
			// creates an empty PorzioneAmmessa: then call the setAttributesFromRDFStatements(..)
			PorzioneAmmessa ind = new PorzioneAmmessa();

			// fills the attributes
			ind.setAttributesFromRDFStatements( indStmt.getSubject(), stmtsToEvaluate, true);
			
			retValue.add(ind);
			
			// deletes the statement
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
	}

	
}
