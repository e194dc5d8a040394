/*
 * Maps a lifestyle migraine indication to and from RDF statements, with an optional trigger factor
 * (FattoreScatenanteEmicrania) linked through its own predicate. On output,
 * getAttributesAsRDFStatements appends the factor's statements and a link triple after the
 * parent's attributes. On input, the static factory finds each subject typed with this class's
 * name and fills it through setAttributesFromRDFStatements. That method resolves the factor first,
 * reusing an Emicrania's instance or reflectively building the most specific type found, then
 * collects the parent's attributes. The required-attribute count adds one for the factor.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.Emicrania;
import pelnotia.reasoner.wrappers.fattoreemicrania.FattoreScatenanteEmicrania;

public class IndEmicraniaStileDiVita extends IndEmicraniaFattoreScatenante {
	/**
	 * Predicate of the indication-to-factor link, matched on read and emitted on write.
	 */
	public static String fattoreScatenanteURI = KnowledgeManager.baseOntoNS + "fattore";
	/**
	 * Stays null when no factor link was found or set, and then no factor statements are written.
	 */
	FattoreScatenanteEmicrania mFattoreScatenante;
	public FattoreScatenanteEmicrania getFattoreScatenante() {
		return mFattoreScatenante;
	}
	public void setFattoreScatenante(FattoreScatenanteEmicrania mFattoreScatenante) {
		this.mFattoreScatenante = mFattoreScatenante;
	}
	
	public static ArrayList<IndEmicraniaStileDiVita> createIndEmicraniaStileDiVitaFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// consumeStatements false makes the scan work on a copy; true removes matched statements
		// from the caller's list.
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if(consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);		
		ArrayList<IndEmicraniaStileDiVita> retValue = new ArrayList<IndEmicraniaStileDiVita>();
		String NS = KnowledgeManager.baseOntoNS;
		ArrayList<RDFStatement> stmts = null;
		stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS + IndEmicraniaStileDiVita.class.getSimpleName()), stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			IndEmicraniaStileDiVita ind = new IndEmicraniaStileDiVita();
			// Consumes from the working list regardless of the flag, so attributes taken by one
			// indication are not seen by the next.
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);	
			// The type statement is removed from the working list too.
			stmtsToEvaluate.remove(indStmt);			
		}
		return retValue;
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		if(mFattoreScatenante!=null) {
			ArrayList<RDFStatement> porzioneStmts = mFattoreScatenante.toRDFStatements();
			stmts.addAll(porzioneStmts);
			// Assumes the factor's first statement has the factor node as subject; an empty list
			// makes get(0) throw.
			RDFStatement porzioneTypeStmt = porzioneStmts.get(0);
			RDFStatement newInstanceContienePorzioneStmt = new RDFStatement(newInstance, new RDFTripleTerm(fattoreScatenanteURI), porzioneTypeStmt.getSubject());
		 	stmts.add(newInstanceContienePorzioneStmt);
		}
		return stmts;
	}
	
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		this.setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}
	
	public void setAttributesFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		this.setUri(newInstance.getUri());
		// Passing false leaves the factor's link and type statements in factsBase even when the
		// caller consumes.
		this.setFattoreScatenanteFromRDFStatements(emicrania, newInstance, factsBase, false);
		int attributesToFind = this.getAmountOfRequiredAttributes();
		// Example: a parent needing 2 attributes gives attributesToFind 3, so the scan stops after
		// 2 matches; the start value of 1 holds even without a factor.
		int attributesParsed = 1;// 1 because the fattore scatenante is handled separately above
		// Backward traversal keeps remove(i) from shifting entries not yet checked.
		for (int i = factsBase.size()-1; i>=0 && attributesParsed<attributesToFind; i--) {
			RDFStatement stmt = factsBase.get(i);
			if(this.setAttributesFromAnRDFStatement(newInstance, stmt)) {
				attributesParsed++;
				if(consumeStatements) // removes consumed statements from factsBase
					factsBase.remove(i); 
			}	
		}
	}
	
	private void setFattoreScatenanteFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> contieneFattoreScatenanteStmts = KnowledgeManager.getRDFStatements(
									new RDFTriplePattern(newInstance, fattoreScatenanteURI, "?x"), factsBase);
		if(contieneFattoreScatenanteStmts!=null && contieneFattoreScatenanteStmts.size()>0) { // it could be that no fattore scatenante has been set
			// Only the first link is considered.
			RDFStatement contieneFattoreScatenanteStmt = contieneFattoreScatenanteStmts.get(0);
			FattoreScatenanteEmicrania existingFattoreScatenante = null;
			if(emicrania!=null)
				existingFattoreScatenante = emicrania.getFattoreScatenanteByUri(contieneFattoreScatenanteStmt.getObject().getUri());
			// A factor already registered in emicrania under the linked URI is reused rather than
			// rebuilt.
			if(existingFattoreScatenante!=null) {
				this.setFattoreScatenante(existingFattoreScatenante);
				if(consumeStatements) // removes consumed statements from factsBase
					factsBase.remove(contieneFattoreScatenanteStmt);
			} else {
				RDFStatement contieneFattoreScatenanteStmt1 = contieneFattoreScatenanteStmts.get(0);
				ArrayList<RDFStatement> porzStmts = KnowledgeManager.getRDFStatements(
						new RDFTriplePattern(contieneFattoreScatenanteStmt1.getObject(), 
								RDF.type.getURI(), "?y"), 
								factsBase);				
				// Ends up holding the rdf:type statement of the most specific factor class.
				RDFStatement porzStmt = null;
				if(porzStmts.size()>0) {
					//select the most specific type for the fattore scatenante if more then one is available
					for (RDFStatement stmt : porzStmts) {						
						if(porzStmt==null)
							porzStmt = stmt;
						else {
							String currentClassName = porzStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							try {
								Class<?> currentClass = Class.forName(FattoreScatenanteEmicrania.class.getPackage().getName()+"."+currentClassName);
								Class<?> candidateClass = Class.forName(FattoreScatenanteEmicrania.class.getPackage().getName()+"."+candidateClassName);
								// The candidate wins when it is the same class as the current
								// choice or a subclass of it; with types A and B, B extending A, B
								// is chosen whatever the order. Unknown type names print a trace
								// and keep the current choice.
								if(currentClass.isAssignableFrom(candidateClass))
									porzStmt = stmt;
							} catch (ClassNotFoundException e) {e.printStackTrace();}
						}
					}
					// The chosen type's local name is resolved as a class in
					// FattoreScatenanteEmicrania's package.
					String porzClassName = porzStmt.getObject().asNode().getLocalName();
					// Any reflection failure prints its trace and leaves mFattoreScatenante unset.
					try {
						//create an instance of the most specific fattore scatenante class
						Class<?> porzClass = Class.forName(FattoreScatenanteEmicrania.class.getPackage().getName()+"."+porzClassName);
						// Requires an accessible no-argument constructor.
						Object object = porzClass.newInstance();
						Method m = object.getClass().getMethod(
								"setAttributesFromRDFStatements", 
								new Class<?>[] { 
									RDFTripleTerm.class,
									ArrayList.class,
									boolean.class});				
						// The factor parses its own attributes from its node with the same list
						// and flag.
						m.invoke(object, porzStmt.getSubject(), factsBase, consumeStatements);
						if(emicrania!=null)
							emicrania.addFattoreScatenante((FattoreScatenanteEmicrania)object);
						this.setFattoreScatenante((FattoreScatenanteEmicrania)object);
						// Skipped for calls made from this class, which pass false.
						if(consumeStatements) { // removes consumed statements from factsBase
							for (RDFStatement stmt : porzStmts) {
								factsBase.remove(stmt);
							}
							factsBase.remove(contieneFattoreScatenanteStmt1);
						}
					} catch (ClassNotFoundException e) {	e.printStackTrace();
					} catch (NoSuchMethodException e) { e.printStackTrace();
					} catch (InstantiationException e) { e.printStackTrace();
					} catch (IllegalAccessException e) { e.printStackTrace();
					} catch (IllegalArgumentException e) { e.printStackTrace();
					} catch (InvocationTargetException e) { e.printStackTrace();
					}				
				}
			}
		}		
	}
	
	@Override
	public int getAmountOfRequiredAttributes() {
		// Adds one for the trigger factor link.
		return super.getAmountOfRequiredAttributes() + 1;
	}
}
