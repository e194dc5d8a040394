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

/**
 * Classe wrapper per il diario alimentare giornaliero compilato dall'utente.
 */
public class DiarioAlimentareGiornaliero extends DiarioAlimentare {
	
	/* RDFTermURIs */
	public static String contienePorzioneGiornalieraURI = KnowledgeManager.baseOntoNS+"contienePorzioneGiornaliera";
	/**
	 * Both reading and writing use these property URIs, so changing one breaks the reading of
	 * statements written with the old value.
	 */
	public static String contieneDiarioPastoURI = KnowledgeManager.baseOntoNS+"contieneDiarioPasto";
	
	
	/* Attributi */
	
	/** Porzioni di alimenti associate all'osservazione*/
	List<PorzioneGiornaliera> mPorzioni = new LinkedList<PorzioneGiornaliera>();
	
	/** Diari pasto associati al diario giornaliero*/
	List<DiarioAlimentarePasto> mDiariPasti = new LinkedList<DiarioAlimentarePasto>();
	

	
	/**
	 * Costruisce un oggetto vuoto
	 */
	public DiarioAlimentareGiornaliero() {}
	
	
	/**
	 * Contruisce un oggetto impostando tutti gli attributi
	 * @param date data dell'osservazione
	 * @param desc descrizione dell'osservazione
	 * @param porzioniPasto porzioni di alimenti consumati
	 * @param diari diari pasto associati al diario giornaliero
	 */
	public DiarioAlimentareGiornaliero(Date date, String desc, List<PorzioneGiornaliera> porzioniPasto, List<DiarioAlimentarePasto> diari) {
		super(date, desc);
		// A null list keeps the empty default. A non-null list is stored by reference, so later
		// add calls also change the caller's list.
		if (porzioniPasto != null)
			mPorzioni = porzioniPasto;
		if (diari != null)
			mDiariPasti = diari;
	}
	
	
	/**
	 * Aggiunge una porzione di alimento a questa osservazione
	 * @param porzione porzione da aggiungere
	 */
	public void addPorzioneGiornaliera(PorzioneGiornaliera porzione) {
		mPorzioni.add(porzione);
	}
	
	
	/**
	 * Aggiunge il diario pasto al diario giornaliero
	 * @param diario diario pasto da aggiungere
	 */
	public void addDiarioAlimentarePasto(DiarioAlimentarePasto diario) {
		mDiariPasti.add(diario);
	}
	
	
	/**
	 * Ritorna la lista dei diari pasto relativi a questa osservazione
	 * @return lista dei diari pasto relativi a questa osservazione
	 */
	public List<DiarioAlimentarePasto> getDiariAlimentariPasti() {
		// Returns the internal list itself, so changes made by the caller affect this diary and
		// the statements it writes.
		return mDiariPasti;
	}
	
	
	/* (non-Javadoc)
	 * @see pelnotia.reasoner.wrappers.AbstractWrapper#getAttributesAsRDFStatements()
	 */
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		// The superclass statements come first. Then, for each portion, its own statements are
		// added, followed by the link from this diary to it.
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
			
		/* Aggiunge le porzioni */
		if (mPorzioni != null && !mPorzioni.isEmpty()) {
			// Relies on toRDFStatements putting the portion's rdf:type statement first, because
			// its subject is the individual the contienePorzioneGiornaliera link points to. An
			// empty result would throw IndexOutOfBoundsException.
			for (PorzioneGiornaliera porzione : mPorzioni) {
				// Crea gli statement
				ArrayList<RDFStatement> porzioneStmts = porzione.toRDFStatements();
				
				// Aggiunge gli statement alla lista
				stmts.addAll(porzioneStmts);
				
				// Estrae lo statement relativo alla dichiararazione di tipo della porzione
				RDFStatement porzioneTypeStmt = porzioneStmts.get(0);
				
				// Crea lo statement che associa se stesso alla porzione
				RDFStatement newInstanceContienePorzioneStmt = new RDFStatement(
						newInstance, 
						new RDFTripleTerm(contienePorzioneGiornalieraURI), 
						porzioneTypeStmt.getSubject());
				
				// Aggiunge alla collezione di statement
				stmts.add(newInstanceContienePorzioneStmt);
			}
		}
		
		
		/* Aggiunge i diari pasto */
		if (mDiariPasti != null && !mDiariPasti.isEmpty()) {
			// Same layout as the portions, with the same reliance on the rdf:type statement coming
			// first. Here each meal diary is linked through contieneDiarioPasto.
			for (DiarioAlimentarePasto diarioPasto : mDiariPasti) {
				// Crea gli statement
				ArrayList<RDFStatement> diarioStmts = diarioPasto.toRDFStatements();
				
				// Aggiunge gli statement alla lista
				stmts.addAll(diarioStmts);
				
				// Estrae lo statement relativo alla dichiararazione di tipo del diario
				RDFStatement diarioTypeStmt = diarioStmts.get(0);
				
				// Crea lo statement che associa se stesso al diario
				RDFStatement newIstanceContieneDiarioStmt = new RDFStatement(
						newInstance,
						new RDFTripleTerm(contieneDiarioPastoURI),
						diarioTypeStmt.getSubject());

				// Aggiunge alla collezione di statement
				stmts.add(newIstanceContieneDiarioStmt);
			}
		}
		
		return stmts;
	}

	/* (non-Javadoc)
	 * @see pelnotia.reasoner.wrappers.AbstractWrapper#setAttributesFromRDFStatements(na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm, java.util.ArrayList)
	 */
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// No StatoWellness is passed, so the portions and meal diaries built here are not
		// registered as observations.
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}
	
	/**
	 * Imposta gli attributi dell'osservazione a partire dalla factsBase di input.
	 * @param statoWellness stato wellness a cui aggiungere le osservazioni create, può essere null
	 * @param newInstance nome individuo 
	 * @param factsBase factsBase di input
	 * @param consumeStatements true se gli statement utilizzati devono essere rimossi dalla factsBase, false altrimenti
	 */
	public void setAttributesFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		setUri(newInstance.getUri());
		// The portions and meal diaries are read before this diary's own attributes. With
		// consumeStatements true, their statements are then already gone from factsBase when the
		// loop below scans it.
		setPorzioneGiornalieraFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
		setDiariAlimentariPastoFromRDFStatementsFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
		
		
		int i;
		RDFStatement stmt = null;
		// Scans from the end so that remove(i) only shifts elements already visited. A forward
		// scan would skip the element after each removed one.
		for (i = (factsBase.size()-1); i >= 0; i--) {
			stmt = factsBase.get(i);
			
			// Setta l'attributo a partire dallo statement
			if(setAttributesFromAnRDFStatement(newInstance, stmt)) {
				
				// Se consumeStatements == true rimuove lo statement dalla factsBase
				if (consumeStatements)
					factsBase.remove(i);
			}
		}
	}
	
	
	/**
	 * Crea una lista di oggetti DiarioAlimentareGiornaliero a partire dalla factsBase. Qualora consumeStatements è true, 
	 * gli statement utilizzati vengono rimossi dalla factsBase.
	 * @param factsBase lista di RDFStatement 
	 * @param consumeStatements determina se gli statement utilizzati vengono rimossi dalla factsBase o meno 
	 * @return lista di oggetti DiarioAlimentareGiornaliero
	 */
	public static ArrayList<DiarioAlimentareGiornaliero> createDiarioAlimentareGiornalieroFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// Lista di RDFStatement da valutare
		ArrayList<RDFStatement> stmtsToEvaluate;
		// With consumeStatements false the work is done on a shallow copy, so the caller's list
		// keeps all its statements. The nested call always consumes from the working list. Only
		// rdf:type statements whose object is exactly baseOntoNS plus this class's simple name
		// start a diary, one object per statement.
		if (consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		
		// DiarioAlimentareGiornaliero valore da ritornare
		ArrayList<DiarioAlimentareGiornaliero> retValue = new ArrayList<DiarioAlimentareGiornaliero>();
		
		// Lista di RDFStatement sulla quale itreare
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements( 
				new RDFTriplePattern("?x", RDF.type.getURI(), KnowledgeManager.baseOntoNS + DiarioAlimentareGiornaliero.class.getSimpleName()), 
				stmtsToEvaluate); 
		
		// Itera sulla collezione di stmt alla ricerca di rappresentazioni di DiarioAlimentareGiornaliero
		for(RDFStatement indStmt : stmts) {
				// Crea un nuovo oggetto DiarioAlimentareGiornaliero
				DiarioAlimentareGiornaliero p = new DiarioAlimentareGiornaliero();
				
				// Prova ad impostare gli attributi di DiarioAlimentareGiornaliero a partire dalle factsBase
				p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
				
				// Aggiunge l'oggetto appena costruito alla lista p DiarioAlimentareGiornaliero da ritornare
				retValue.add(p);
				
				// Rimuove lo statement dalla factsBase evitando la successiva elaborazione inutile
				stmtsToEvaluate.remove(indStmt);
		}
		
		// Restituisce la lista p DiarioAlimentareGiornaliero da ritornare
		return retValue;
	}
	
	/**
	 * Crea le porzioni giornaliere a partire da una lista di RDFStatement
	 * @param statoWellness
	 * @param newInstance
	 * @param factsBase
	 * @param consumeStatements
	 */
	private void setPorzioneGiornalieraFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// Solo se ci sono statement contienePorzioneGiornaliera
		ArrayList<RDFStatement> contienePorzioneStmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern(newInstance, contienePorzioneGiornalieraURI, "?x"), factsBase);
		// Each link from this diary to a portion yields at most one PorzioneGiornaliera. A link
		// whose target has no rdf:type statement is ignored.
		if (contienePorzioneStmts != null && contienePorzioneStmts.size() > 0) {
			for (RDFStatement contienePorzioneStmt : contienePorzioneStmts) {
			
				ArrayList<RDFStatement> porzStmts = KnowledgeManager.getRDFStatements(
						new RDFTriplePattern(contienePorzioneStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
				
				// Crea un oggetto della stessa classe descritta dagli statement relativi alla porzione	
				RDFStatement porzStmt = null;
				// A portion may carry several rdf:type statements, and this loop keeps the most
				// specific one. Each type's local name is looked up as a class in this package,
				// and a candidate replaces the current pick when its class is a subclass of it.
				// For example, types A then B, with B extending A, pick B; B then A keep B;
				// unrelated types keep the first one seen.
				if (porzStmts.size() > 0) {
					for (RDFStatement stmt : porzStmts) {
						if (porzStmt == null)
							porzStmt = stmt;
						else {
							String currentClassName = porzStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							
							try {
								Class<?> currentClass = Class.forName(PorzioneGiornaliera.class.getPackage().getName()+"."+currentClassName);
								Class<?> candidateClass = Class.forName(PorzioneGiornaliera.class.getPackage().getName()+"."+candidateClassName);
								
								if (currentClass.isAssignableFrom(candidateClass))
									porzStmt = stmt;
							} catch (ClassNotFoundException e) {
								// An unknown type name only prints the trace, and the current pick
								// is kept.
								e.printStackTrace();
							}
						}
					}
					
					// Estrae il nome della classe a partire dallo statement di dichiarazione del tipo
					String porzClassName = porzStmt.getObject().asNode().getLocalName();
					// The chosen class needs a public no-argument constructor and a public
					// setAttributesFromRDFStatements(RDFTripleTerm, ArrayList, boolean). The
					// portion is therefore filled without the StatoWellness.
					try {
						// Crea un oggetto dalla classe estratta
						Object object = Class.forName(PorzioneGiornaliera.class.getPackage().getName()+"."+porzClassName).newInstance();
						
						// Estrae il metodo setAttributesFromRDFStatements per la classe estratta
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						
						// Richiama il metodo sull'oggetto creato passando soggetto, factsBase e consumeStatements
						m.invoke(object, porzStmt.getSubject(), factsBase, consumeStatements);
						
						// Aggiunge l'oggetto appena creato al componente all'array
						addPorzioneGiornaliera((PorzioneGiornaliera)object);
						
						// Se possibile aggiunge l'oggetto appena creato alle osservazioni
						if (statoWellness != null)
							statoWellness.addOsservazione((PorzioneGiornaliera)object);
						
						// Rimuove gli statement dalla factsBase
						if (consumeStatements) {
							// Statements are removed only after the portion has been built and
							// added. This covers every rdf:type statement of the portion plus the
							// link itself.
							for (RDFStatement stmt : porzStmts)
								factsBase.remove(stmt);
							factsBase.remove(contienePorzioneStmt);
						}
					} 
					catch (ClassNotFoundException e) {
						// Any reflection failure only prints the trace. The portion is skipped and
						// its statements stay in factsBase.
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


	/**
	 * Crea gli oggetti DiarioAlimentarePasto a partire da una lista di RDFStatement.
	 * @param statoWellness stato wellness a cui aggiungere i diari creati, può essere null
	 * @param newIstance nome individuo di questo oggetto 
	 * @param factsBase lista di RDFStatement su cui basarsi
	 * @param consumeStatements determina se gli statement utilizzati vengono rimossi dalla factsBase o meno 
	 */
	private void setDiariAlimentariPastoFromRDFStatementsFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newIstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		for (RDFStatement contieneDiarioStmt : KnowledgeManager.getRDFStatements(
				new RDFTriplePattern(newIstance, contieneDiarioPastoURI, "?x"), factsBase)) {
			
			// Ottiene tutti gli statement di tipo rdf:type
			ArrayList<RDFStatement> diarioStmts = KnowledgeManager.getRDFStatements(
					new RDFTriplePattern(contieneDiarioStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
			
			// Cerca il diario relativo alla dichiarazione del tipo dalla lista appena ottenuta
			RDFStatement diarioStmt = null;
			// Picks the most specific rdf:type in the same way as for the portions.
			if (diarioStmts.size() > 0) {
				for (RDFStatement stmt : diarioStmts) {
					if (diarioStmt == null)
						diarioStmt = stmt;
					else {
						String currentClassName = diarioStmt.getObject().asNode().getLocalName();
						String candidateClassName = stmt.getObject().asNode().getLocalName();
						
						try {
							// A questo punto si conoscono le classi delle due entità, quella attualmente indtenificata
							// come la classe più specifica e quella candidata a diventare la classe più specifica.
							Class<?> currentClass = Class.forName(DiarioAlimentarePasto.class.getPackage().getName()+"."+currentClassName);
							Class<?> candidateClass = Class.forName(DiarioAlimentarePasto.class.getPackage().getName()+"."+candidateClassName);
							
							// Se currentClass è una superclasse di candidateClass, candidateClass diventa
							// la classe più specifica di riferimento
							if (currentClass.isAssignableFrom(candidateClass))
								diarioStmt = stmt;
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				
				// Estrae il nome della classe a partire dallo statement di dichiarazione del tipo
				String diarioClassName = diarioStmt.getObject().asNode().getLocalName();
				// Unlike the portions, this uses the four-argument form. That way the
				// StatoWellness reaches the meal diary and, through it, the meal's portions, which
				// can then be reused.
				try {
					// Crea un oggetto dalla classe estratta
					Object object = Class.forName(DiarioAlimentarePasto.class.getPackage().getName()+"."+diarioClassName).newInstance();
					
					// Estrae il metodo setAttributesFromRDFStatements per la classe estratta
					Method m = object.getClass().getMethod("setAttributesFromRDFStatements", StatoWellness.class, RDFTripleTerm.class, ArrayList.class, boolean.class);
					
					// Richiama il metodo sull'oggetto creato passando statoWellness, soggetto, factsBase e consumeStatements
					m.invoke(object, statoWellness, diarioStmt.getSubject(), factsBase, consumeStatements);
					
					// Aggiunge l'oggetto appena creato al componente all'array
					addDiarioAlimentarePasto((DiarioAlimentarePasto)object);
					
					// Se possibile aggiunge l'oggetto appena creato alle osservazioni
					if (statoWellness != null)
						statoWellness.addOsservazione((Osservazione)object);
					
					// Rimuove gli statement dalla factsBase
					if (consumeStatements) {
						for (RDFStatement stmt : diarioStmts)
							factsBase.remove(stmt);
						factsBase.remove(contieneDiarioStmt);
					}
				} catch (ClassNotFoundException e) {
					// A failure skips this meal diary and leaves its statements in factsBase.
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
