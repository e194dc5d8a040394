package pelnotia.reasoner.wrappers.osservazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.StatoWellness;

public class DiarioAlimentareSettimanale extends DiarioAlimentare{
	
	// RelBase
	//----------------------------------
	public static String contienePorzioneSettimanaleURI = KnowledgeManager.baseOntoNS + "contienePorzioneSettimanale";
	public static String contieneDiarioGiornalieroURI = KnowledgeManager.baseOntoNS + "contieneDiarioGiornaliero";
	// ----------------------------------
	
	List<PorzioneSettimanale> mPorzioni = new LinkedList<PorzioneSettimanale>(); 
	List<DiarioAlimentareGiornaliero> mDiariGiornalieri = new LinkedList<DiarioAlimentareGiornaliero>();	
	
	public DiarioAlimentareSettimanale () {
		super();
	}
	
	public DiarioAlimentareSettimanale(
			 Date data, 
			 String descrizione, 
			 List<PorzioneSettimanale> porzioni, 
			 List<DiarioAlimentareGiornaliero> diari) {
		
		// Non-null lists are kept by reference, so later add calls also change the caller's list.
		// A null list leaves the empty default list in place.
		super( data, descrizione);
		if (porzioni != null) 
			mPorzioni = porzioni;
		if (diari != null)
			mDiariGiornalieri = diari;
	}
	
	/**
	 * Add a new PorzioneSettimanale to the list of afferent porzioni
	 * @param porzione
	 */
	public void addPorzioneSettimanale(PorzioneSettimanale porzione) {
		mPorzioni.add(porzione);
	}
	
	/**
	 * Add a new DiarioAlimentareGiornaliero to the list of daily diaries
	 * @param diario
	 */
	public void addDiarioAlimentareGiornaliero(DiarioAlimentareGiornaliero diario) {
		mDiariGiornalieri.add(diario);
	}
	
	public List<DiarioAlimentareGiornaliero> getDiariAlimentariGiornalieri() {
		// This returns the live list, so changes made through it change this diary.
		return mDiariGiornalieri;
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(
			RDFTripleTerm newInstance) {
		
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		// add the porzioni (if any) as triples ( <newInstance> <contienePorzioneSettimanale> <URI porzione> ) 
		if (mPorzioni != null && !mPorzioni.isEmpty()) {
			for (PorzioneSettimanale porz : mPorzioni) {
				ArrayList<RDFStatement> porzioneStmts = porz.toRDFStatements();
				stmts.addAll(porzioneStmts);
				
				/*
				 * The first statement produced by toRDFStatements() is taken
				 * as the rdf:type statement of the porzione instance:
				 * its subject is the URI of the porzione.
				 */
				RDFStatement porzioneTypeStmt = porzioneStmts.get(0);
				// This link triple relies on the first statement of each child being its creation
				// statement. EsameVocale.toRDFStatements keeps that order by inserting it at index
				// 0. Each child's statements come before the link that points to it.
				RDFStatement newInstanceContienePorzioneStmt = new RDFStatement(newInstance, new RDFTripleTerm(contienePorzioneSettimanaleURI), porzioneTypeStmt.getSubject());
				stmts.add(newInstanceContienePorzioneStmt);
			}
		}
		
		// add the diari (if any) as triples ( <newInstance> <contieneDiarioGiornaliero> <URI diario> ) 
		if (mDiariGiornalieri != null && !mDiariGiornalieri.isEmpty()) {			
			for (DiarioAlimentareGiornaliero diarioGiorn : mDiariGiornalieri) {
				ArrayList<RDFStatement> diarioStmts = diarioGiorn.toRDFStatements();
				stmts.addAll(diarioStmts);
				RDFStatement diarioTypeStmt = diarioStmts.get(0);
				RDFStatement newIstanceContieneDiarioStmt = new RDFStatement(newInstance, new RDFTripleTerm(contieneDiarioGiornalieroURI), diarioTypeStmt.getSubject());
				stmts.add(newIstanceContieneDiarioStmt);
			}
		}		
		return stmts;
	}
	
	@Override
	public void setAttributesFromRDFStatements( RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// The parsed children are not registered with any StatoWellness.
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}
	
	public void setAttributesFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		
		// Porzioni and daily diaries are parsed before this instance's own attributes. With
		// consumeStatements their statements are removed first, so the backward scan below only
		// sees what is left.
		setUri(newInstance.getUri());
		setPorzioneSettimanaleFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
		setDiariAlimentariGiornalieriFromRDFStatementsFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
		
		// parse the attributes using the function in the superclass
		for (int i = factsBase.size() - 1; i >= 0; i--) {
			RDFStatement stmt = factsBase.get(i);
			if ( setAttributesFromAnRDFStatement(newInstance, stmt) ) {				
				// so if the consumeStatements it true, remove the current statement
				if (consumeStatements) 
					factsBase.remove(i);				
			}
		}		
	}
	
	public static ArrayList<DiarioAlimentareSettimanale> createDiarioAlimentareSettimanaleFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		
		ArrayList<RDFStatement> stmtsToEvaluate;
		// When statements must not be consumed, a copy is worked on, so the caller's factsBase
		// stays unchanged. Every removal below then hits only the copy.
		if (consumeStatements) {
			stmtsToEvaluate = factsBase;
		}
		else {
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		ArrayList<DiarioAlimentareSettimanale> retValue = new ArrayList<DiarioAlimentareSettimanale>();
		// The rdf:type object is built from the Java simple class name. Renaming this class
		// changes which ontology class is matched.
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern("?x", 
						RDF.type.getURI(), KnowledgeManager.baseOntoNS + DiarioAlimentareSettimanale.class.getSimpleName()) ,
				stmtsToEvaluate);
		for (RDFStatement indStmt : stmts) {
			DiarioAlimentareSettimanale p = new DiarioAlimentareSettimanale();
			// The instance always consumes from stmtsToEvaluate, so statements used by one diary
			// are not read again by the next.
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(p);
			// if consumeStatements has been set,
			// indStmt is no more needed
			stmtsToEvaluate.remove(indStmt);
		}		
		return retValue;
	}

	//------------------------------------------ PRIVATE METHODS -------------------------------------------------
	
	/**
	 * Reads all the rdf statements having pattern <newInstance> contienePorzioneSettimanale <ind>
	 * From them tries to extract the most concrete class type and store them in the list mPorzioni.
	 * @param newInstance
	 * @param factsBase
	 * @param consumeStatements
	 */
	private void setPorzioneSettimanaleFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {

		// look for statements having pattern <newInstance> contienePorzioneSettimanale ind 
		// AND
		// <ind> <rdf:type> <class>
		// and get the most specific one
		// create an instance of the PorzioneSettimanale and add it to  list of mPorzioni
		
		ArrayList<RDFStatement> contienePorzioneStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, contienePorzioneSettimanaleURI, "?x"), factsBase);
		for (RDFStatement contienePorzioneStmt : contienePorzioneStmts) {
			if (contienePorzioneStmts != null && contienePorzioneStmts.size() > 0 ) {
				// search for all statements to extract the subclass of contienePorzioneSettimanale
				ArrayList<RDFStatement> porzStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contienePorzioneStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
				// select the most concrete class from the statements obtained
				// note: if there are no subclasses, just get the first element of list
				RDFStatement porzStmt = null;
				// With no rdf:type statement for the porzione, nothing is created and no
				// statements are removed.
				if (porzStmts.size() > 0) {
					for (RDFStatement stmt : porzStmts) {
						if (porzStmt == null) // initialize porzStmt to first result
							porzStmt = stmt;
						else {
							// take the current and the candidate class
							String currentClassName = porzStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							try {
								// Ontology local names are mapped to classes in the package of
								// PorzioneSettimanale. A name with no such class leaves the
								// current pick unchanged.
								Class<?> currentClass = Class.forName(PorzioneSettimanale.class.getPackage().getName()+"."+currentClassName);
								Class<?> candidateClass = Class.forName(PorzioneSettimanale.class.getPackage().getName()+"."+candidateClassName);
								// A candidate replaces the current pick only when it is a subclass
								// of it (or the same class). For example, types [Base, Sub] with
								// Sub extending Base pick Sub. Two unrelated classes keep
								// whichever came first.
								if (currentClass.isAssignableFrom(candidateClass)) {
									// we need to update the reference
									// candidateClass is the most concrete one
									porzStmt = stmt;
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							} // try - catch
						}
					}
					// create an istance of the most specific porzione 
					// found and invoke the setAttributesFromaRDFStatements
					String porzClassName = porzStmt.getObject().asNode().getLocalName();
					try {
						Class<?> porzioneSettimanaleCl = Class.forName(PorzioneSettimanale.class.getPackage().getName()+"."+porzClassName);
						// The chosen class needs an accessible no-arg constructor and a public
						// setAttributesFromRDFStatements(RDFTripleTerm, ArrayList, boolean). If
						// any reflective step fails, the porzione is neither added nor removed
						// from factsBase.
						Object object = porzioneSettimanaleCl.newInstance();
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements",
								new Class[]{RDFTripleTerm.class, ArrayList.class, boolean.class});
						// The child reads from the same factsBase with the same consumeStatements
						// flag.
						m.invoke(object, new Object[]{porzStmt.getSubject(), factsBase, consumeStatements});
						addPorzioneSettimanale((PorzioneSettimanale)object);
						// add the observation to stato wellness
						if (statoWellness != null)
							statoWellness.addOsservazione((PorzioneSettimanale)object);
						
						// remove the current contienePorzioneStmt and all sub classes from factsBase
						if (consumeStatements) {
							// Every rdf:type statement of the porzione is removed, not only the
							// chosen one. Removing a statement the child already consumed leaves
							// the list unchanged.
							for (RDFStatement stmt : porzStmts) {
								factsBase.remove(stmt);
							}
							factsBase.remove(contienePorzioneStmt);
						}
					} catch (ClassNotFoundException e) {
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

	private void setDiariAlimentariGiornalieriFromRDFStatementsFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newIstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// look for statements having pattern <newInstance> contieneDiarioGiornaliero ind 
		// AND
		// <ind> <rdf:type> <class>
		// and get the most specific one
		// create an instance of the DiarioAlimentareGiornaliero and add it to  list of mDiariGiornalieri
		
		ArrayList<RDFStatement> contieneDiarioStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newIstance, contieneDiarioGiornalieroURI, "?x"), factsBase);
		// This follows the same rules as the porzioni: the most specific class is chosen by
		// subclass checks in the package of DiarioAlimentareGiornaliero, and the child is created
		// by reflection.
		for (RDFStatement contieneDiarioStmt : contieneDiarioStmts) {
			// search for all statements to extract the subclass of contieneDiarioGiornaliero
			ArrayList<RDFStatement> diarioStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneDiarioStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
			// select the most concrete class from the statements obtained
			// note: if there are no subclasses, just get the first element of list
			RDFStatement diarioStmt = null;
			if (diarioStmts.size() > 0) {
				for (RDFStatement stmt : diarioStmts) {
					if (diarioStmt == null) // initialize the diarioStmt to first result
						diarioStmt = stmt;
					else {
						// take the current and the candidate class
						String currentClassName = diarioStmt.getObject().asNode().getLocalName();
						String candidateClassName = stmt.getObject().asNode().getLocalName();
						try {
							Class<?> currentClass = Class.forName(DiarioAlimentareGiornaliero.class.getPackage().getName()+"."+currentClassName);
							Class<?> candidateClass = Class.forName(DiarioAlimentareGiornaliero.class.getPackage().getName()+"."+candidateClassName);
							if (currentClass.isAssignableFrom(candidateClass)) {
								// we need to update the reference
								// candidateClass is the most concrete one
								diarioStmt = stmt;
							}
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						} // try - catch
					}
				}
				// create an istance of the most specific diario
				// found and invoke the setAttributesFromaRDFStatements
				String porzClassName = diarioStmt.getObject().asNode().getLocalName();
				try {
					Class<?> porzioneSettimanaleCl = Class.forName(DiarioAlimentareGiornaliero.class.getPackage().getName()+"."+porzClassName);
					Object object = porzioneSettimanaleCl.newInstance();
					Method m = object.getClass().getMethod("setAttributesFromRDFStatements",
							new Class[]{RDFTripleTerm.class, ArrayList.class, boolean.class});
					// The daily diary parses through the three-argument overload, so it receives
					// no StatoWellness.
					m.invoke(object, new Object[]{diarioStmt.getSubject(), factsBase, consumeStatements});
					addDiarioAlimentareGiornaliero((DiarioAlimentareGiornaliero)object);
					// add the observation to stato wellness
					if (statoWellness != null) {
						Osservazione obs = (DiarioAlimentareGiornaliero)object;
						statoWellness.addOsservazione(obs);
					}
					
					// remove the current contieneDiarioStmt and all sub classes from factsBase
					if (consumeStatements) {
						for (RDFStatement stmt : diarioStmts) {
							factsBase.remove(stmt);
						}
						// The link triple is removed only after the diary has been built and
						// registered.
						factsBase.remove(contieneDiarioStmt);
					}
				} catch (ClassNotFoundException e) {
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
