/*
 * A measurable food indication that is linked to a PorzioneAmmessa. To write it, toRDFStatements
 * emits the type statement first and then the attribute statements: those of the superclass, the
 * portion's own statements, and a porzioneDiRiferimento link from this instance to the portion. To
 * read it, the portion is resolved first, either taken from a StatoWellness by URI or built by
 * reflection from its most specific type, and the remaining attributes are then scanned newest
 * first. The static factory builds one instance for each subject typed exactly IndAlimMisurabile.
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
import pelnotia.reasoner.wrappers.StatoWellness;
import pelnotia.reasoner.wrappers.alimentazione.PorzioneAmmessa;

public class IndAlimMisurabile extends Indicazione implements IndAlimentare, IndMisurabile {

	/**
	 * Predicate of the link statement whose object is the portion's instance term.
	 */
	public static String porzioneDiRiferimentoURI = KnowledgeManager.baseOntoNS + "porzioneDiRiferimento";
	
	public PorzioneAmmessa getPorzioneDiRiferimento() {
		return mPorzioneDiRiferimento;
	}

	public void setPorzioneDiRiferimento(PorzioneAmmessa mPorzioneDiRiferimento) {
		this.mPorzioneDiRiferimento = mPorzioneDiRiferimento;
	}

	/**
	 * When null, no portion or link statements are written.
	 */
	PorzioneAmmessa mPorzioneDiRiferimento;

	public IndAlimMisurabile(){
		super();
	}
	
	public IndAlimMisurabile(String descrizione, PorzioneAmmessa porzioneDiRiferimento){
		// Date and numeric value are left null; only the description and the portion are set.
		super(null, null, descrizione);
		mPorzioneDiRiferimento = porzioneDiRiferimento;
	}

	public static ArrayList<IndAlimMisurabile> createIndAlimMisurabileFromRDFStatements(ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		// Consuming works on the caller's list; otherwise every removal below hits only a copy.
		if (consumeStatements) {
			// local copy from the reference (actual data will be processed)
			stmtsToEvaluate = factsBase;
		} else {
			// it's a local copy, data will be preserved outside the scope of the method
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}

		ArrayList<IndAlimMisurabile> retValue = new ArrayList<IndAlimMisurabile>();

		String NS = KnowledgeManager.baseOntoNS;

		ArrayList<RDFStatement>  stmts =  KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(),
				NS+IndAlimMisurabile.class.getSimpleName()), stmtsToEvaluate);


		for (RDFStatement indStmt : stmts) {
			IndAlimMisurabile ind = new IndAlimMisurabile();

			// true here means the attribute statements are removed from stmtsToEvaluate, and from
			// the caller's list only when consuming.
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			stmtsToEvaluate.remove(indStmt); //consume!
		}

		return retValue;
	}

	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		if(mPorzioneDiRiferimento != null){
			// Assumes the portion's first statement has the portion instance as its subject, as
			// toRDFStatements here puts the type statement at index 0.
			ArrayList<RDFStatement> porzioneStmts = mPorzioneDiRiferimento.toRDFStatements();
			stmts.addAll(porzioneStmts);

			RDFStatement porzioneTypeStmt = porzioneStmts.get(0);

			// The link is added after the portion's statements, so a reader finds both in the same
			// list.
			RDFStatement newInstanceContienePorzioneStmt = new RDFStatement(newInstance, new RDFTripleTerm(porzioneDiRiferimentoURI), porzioneTypeStmt.getSubject());
			stmts.add(newInstanceContienePorzioneStmt);

		}
		return stmts;
	}

	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// With a null StatoWellness no existing portion can be reused, so a new one is always
		// built.
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}

	public void setAttributesFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {

		setUri(newInstance.getUri());

		// false is passed, so the portion and link statements stay in factsBase whatever
		// consumeStatements is.
		setPorzioneAmmessaFromRDFStatements(statoWellness, newInstance, factsBase, false);


		int attributesToFind = getAmountOfRequiredAttributes();
		// The portion counts as one of the required attributes even when none was found. Example:
		// a total of 3 means the loop stops after 2 further matches.
		int attributesParsed = 1;

		//visito al contrario per prendere il piu recente in caso di ambiguita
		for(int i = factsBase.size() -1; (i >= 0) && attributesParsed < attributesToFind; i--){	        
			RDFStatement stmt = factsBase.get(i);

			boolean attributeSet = setAttributesFromAnRDFStatement(newInstance, stmt);

			if(attributeSet){
				attributesParsed++;
				if(consumeStatements){
					// Removing index i while counting down leaves every lower, not yet visited
					// index in place.
					factsBase.remove(i);
				}					
			}				
		}	    

	}

	private void setPorzioneAmmessaFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// Every link statement for this instance is collected, but only the first one is used.
		ArrayList<RDFStatement> contienePorzioneAmmessaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, porzioneDiRiferimentoURI, "?x"), factsBase);

		if(contienePorzioneAmmessaStmts != null && contienePorzioneAmmessaStmts.size() > 0){
			RDFStatement contienePorzioneAmmessaStmt;

			contienePorzioneAmmessaStmt = contienePorzioneAmmessaStmts.get(0);
			PorzioneAmmessa existingPorzioneAmmessa = null;
			if(statoWellness != null){
				// Reuses a portion already held by statoWellness when its URI equals the object of
				// the link.
				existingPorzioneAmmessa = statoWellness.getPorzioneAmmessaByUri(contienePorzioneAmmessaStmt.getObject().getUri());
			}

			if(existingPorzioneAmmessa != null){
				setPorzioneDiRiferimento(existingPorzioneAmmessa);
				if(consumeStatements){
					// Removes only the link statement; the statements of the reused portion are
					// left in the list.
					factsBase.remove(contienePorzioneAmmessaStmt);
				}
			} else {//nuovo							

				RDFStatement contienePorzioneAmmessaStmt2 = contienePorzioneAmmessaStmts.get(0);
				// Collects every rdf:type statement of the linked portion term, because one
				// portion can carry several types.
				ArrayList<RDFStatement> porzStmts = KnowledgeManager.getRDFStatements(
						new RDFTriplePattern(contienePorzioneAmmessaStmt2.getObject(), // obj di porzioneDiRiferimento
								RDF.type.getURI(), "?y"), factsBase);

				RDFStatement porzStmt = null;
				if (porzStmts.size() > 0) {

					// take the RDFStatement whose class is the most specific one
					for (RDFStatement stmt : porzStmts){
						if(porzStmt == null){
							porzStmt = stmt;
							continue;
						} else {

							String currentClassName = porzStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();

							Class currentClass;
							Class candidateClass;

							try {
								candidateClass  = Class.forName(PorzioneAmmessa.class.getPackage().getName() + "." + candidateClassName);
								try {
									currentClass = Class.forName(PorzioneAmmessa.class.getPackage().getName() + "." + currentClassName);
								} catch (ClassNotFoundException e){
									// If the current type has no matching class but the candidate
									// does, the candidate replaces it.
									porzStmt = stmt; // current class unknown, use candidate instead
									continue;
								}

								if(currentClass.isAssignableFrom(candidateClass)){
									// current class is a super class of candidate class
									porzStmt = stmt; // use candidate instead
								}
							} catch (ClassNotFoundException e){
								// A candidate with no matching class is skipped and the current
								// choice is kept.
								e.printStackTrace();
								continue;
							}


						}
					}

					String porzClassName = porzStmt.getObject().asNode().getLocalName();

					try{

						// Needs a public no-argument constructor and a three-argument
						// setAttributesFromRDFStatements in the chosen class, so the portion
						// parses itself from the same factsBase.
						Class c = Class.forName(PorzioneAmmessa.class.getPackage().getName() + "." + porzClassName);
						Object object = c.newInstance();

						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						m.invoke(object, porzStmt.getSubject(), factsBase, consumeStatements);

						if(statoWellness != null){
							// Registering the portion lets later indications that link the same
							// URI reuse this object.
							statoWellness.addPorzioneAmmessa((PorzioneAmmessa) object);
						}
						setPorzioneDiRiferimento((PorzioneAmmessa)object);

						if(consumeStatements){
							// Removes every type statement collected for the portion, the ones not
							// chosen as well, and then the link.
							for(RDFStatement stmt : porzStmts){
								factsBase.remove(stmt); // we're done with portion rdf statements
							}

							// remove porzioneDiRiferimento rdf statement
							factsBase.remove(contienePorzioneAmmessaStmt2);
						}							

					} catch (ClassNotFoundException e) {
						// Each reflection failure is only printed; the portion field then keeps
						// whatever value it already had.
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
	}

	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();

		// mUri is the inherited identifier; the helper builds the instance term and its type
		// statement.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri, 
				new RDFTripleTerm(KnowledgeManager.baseOntoNS+this.getClass().getSimpleName()));

		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		ArrayList<RDFStatement> indAlimStmts = getAttributesAsRDFStatements(newInstance);
		stmts = indAlimStmts;

		// The type statement goes first, ahead of every attribute statement.
		stmts.add(0, newInstanceStmt);

		return stmts;
	}

	@Override
	public int getAmountOfRequiredAttributes() {
		// The portion adds one to the superclass count; the parse loop above already counts it as
		// found.
		return super.getAmountOfRequiredAttributes() + 1;
	}

}
