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
 * Classe wrapper per il diario alimentare di un pasto compilato dall'utente.
 */
public class DiarioAlimentarePasto extends DiarioAlimentare {
	
	/* RDFTermURIs */
	public static String contienePorzionePastoURI = KnowledgeManager.baseOntoNS+"contienePorzionePasto";
	
	
	/* Attributi */
	
	/** Porzioni di alimenti associate all'osservazione*/
	List<PorzionePasto> mPorzioni = new LinkedList<PorzionePasto>();

	
	/**
	 * Costruisce un oggetto vuoto
	 */
	public DiarioAlimentarePasto() {}
	
	
	/**
	 * Contruisce un oggetto impostando tutti gli attributi
	 * @param date data dell'osservazione
	 * @param desc descrizione dell'osservazione
	 * @param porzioni porzioni di alimenti consumati
	 */
	public DiarioAlimentarePasto(Date date, String desc, List<PorzionePasto> porzioni) {
		super(date, desc);
		// A null list keeps the empty default. Otherwise the caller's list is stored by reference
		// and shared.
		if (porzioni != null)
			mPorzioni = porzioni;
	}
	
	
	/**
	 * Aggiunge una porzione di alimento a questa osservazione
	 * @param porzione porzione da aggiungere
	 */
	public void addPorzionePasto(PorzionePasto porzione) {
		mPorzioni.add(porzione);
	}
	
	
	/**
	 * Ritorna la porzione relativa all'alimento passato come argomento
	 * @param Alimento uri dell'alimento
	 * @return porzione relativa all'alimento passato come argomento, null se assente
	 */
	public PorzionePasto getPorzionePastoFromAlimento(String Alimento) {
		// Linear scan comparing food URIs with equals. Returns the first matching portion, or null
		// when there is none.
		for (PorzionePasto porzionePasto : mPorzioni) {
			if (porzionePasto.mAlimento.getUri().equals(Alimento))
				return porzionePasto;
		} return null;
	}
	
	
	/* (non-Javadoc)
	 * @see pelnotia.reasoner.wrappers.AbstractWrapper#getAttributesAsRDFStatements()
	 */
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		// Each portion's statements must start with its rdf:type statement, whose subject is the
		// object of the contienePorzionePasto link. An empty portion list returns only the
		// superclass statements.
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
			
		/* Aggiunge le porzioni */
		if (mPorzioni != null) {
			for (PorzionePasto porzione : mPorzioni) {
				ArrayList<RDFStatement> porzioneStmts = porzione.toRDFStatements();
				stmts.addAll(porzioneStmts);
				RDFStatement porzioneTypeStmt = porzioneStmts.get(0);
				RDFStatement newInstanceContienePorzioneStmt = new RDFStatement(
						newInstance, 
						new RDFTripleTerm(contienePorzionePastoURI), 
						porzioneTypeStmt.getSubject());
				stmts.add(newInstanceContienePorzioneStmt);
			}
		}
		return stmts; 
	}

	/* (non-Javadoc)
	 * @see pelnotia.reasoner.wrappers.AbstractWrapper#setAttributesFromRDFStatements(na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm, java.util.ArrayList)
	 */
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// Without a StatoWellness, existing portions cannot be reused and new ones are not
		// registered.
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}
	
	
	/**
	 * Aggiunge le porzoni al DiarioAlimentarePasto qualora possibile, altrimenti le crea
	 * @param statoWellness
	 * @param newInstance
	 * @param factsBase
	 * @param consumeStatements
	 */
	public void setAttributesFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		setUri(newInstance.getUri());
		// Portions are read first, so that when consumed their statements are no longer seen by
		// the scan below.
		setPorzioniPastoFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
		
		int i;
		RDFStatement stmt = null;
		// Scans backwards so that remove(i) never shifts an element that has not been visited yet.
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
	 * Crea una lista di oggetti DiarioAlimentarePasto a partire dalla factsBase. Qualora consumeStatements è true, 
	 * gli statement utilizzati vengono rimossi dalla factsBase.
	 * @param factsBase lista di RDFStatement 
	 * @param consumeStatements determina se gli statement utilizzati vengono rimossi dalla factsBase o meno 
	 * @return lista di oggetti DiarioAlimentarePasto
	 */
	public static ArrayList<DiarioAlimentarePasto> createDiarioAlimentarePastoFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// Lista di RDFStatement da valutare
		ArrayList<RDFStatement> stmtsToEvaluate;
		// With consumeStatements false a shallow copy is used, so the caller's list is untouched.
		// The nested call always consumes from that working list.
		if (consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		
		// DiarioAlimentarePasto valore da ritornare
		ArrayList<DiarioAlimentarePasto> retValue = new ArrayList<DiarioAlimentarePasto>();
		
		// Lista di RDFStatement sulla quale itreare
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements( 
				new RDFTriplePattern("?x", RDF.type.getURI(), KnowledgeManager.baseOntoNS + DiarioAlimentarePasto.class.getSimpleName()), 
				stmtsToEvaluate); 
		
		// Itera sulla collezione di stmt alla ricerca di rappresentazioni di DiarioAlimentarePasto
		for(RDFStatement indStmt : stmts) {
				// Crea un nuovo oggetto DiarioAlimentarePasto
				DiarioAlimentarePasto p = new DiarioAlimentarePasto();
				
				// Prova ad impostare gli attributi di DiarioAlimentarePasto a partire dalle factsBase
				p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
				
				// Aggiunge l'oggetto appena costruito alla lista p DiarioAlimentarePasto da ritornare
				retValue.add(p);
				
				// Rimuove lo statement dalla factsBase evitando la successiva elaborazione inutile
				stmtsToEvaluate.remove(indStmt);
		}
		
		// Restituisce la lista p DiarioAlimentarePasto da ritornare
		return retValue;
	}
	
	
	/**
	 * Aggiunge le porzioni al DiarioAlimentarePasto
	 * @param statoWellness
	 * @param newInstance
	 * @param factsBase
	 * @param consumeStatements
	 */
	private void setPorzioniPastoFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// Statement che associano questo diario alle sue porzioni
		ArrayList<RDFStatement> contienePorzionePastoStmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern(newInstance, contienePorzionePastoURI, "?x"), factsBase);
		for (RDFStatement contienePorzionePastoStmt : contienePorzionePastoStmts) {
			if (contienePorzionePastoStmts != null && contienePorzionePastoStmts.size() > 0) {
				// If the StatoWellness already holds an observation with the portion's URI, that
				// object is reused instead of building a duplicate. It must be a PorzionePasto, or
				// the cast throws ClassCastException. In that case only the link statement is
				// consumed, and the portion's own statements stay in factsBase.
				Osservazione existingOss = null;
				if (statoWellness != null)
					existingOss = statoWellness.getOsservazioneByUri(contienePorzionePastoStmt.getObject().getUri());
				
				// Controlla se la porzione è già stata creata 
				if (existingOss != null) {
					// La aggiunge
					addPorzionePasto((PorzionePasto)existingOss);
					
					// Rimuove gli statement dalla factsBase
					if (consumeStatements)
						factsBase.remove(contienePorzionePastoStmt);
				} else {
					// Crea porzioni utilizzando statement
					ArrayList<RDFStatement> porzStmts = KnowledgeManager.getRDFStatements(
							new RDFTriplePattern(contienePorzionePastoStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
					
					// Crea un oggetto della stessa classe descritta dagli statement relativi alla porzione	
					RDFStatement porzStmt = null;
					// A portion may have several rdf:type statements. A candidate replaces the
					// current pick when its class, found in this package by local name, is a
					// subclass of the current one; unrelated or unknown types keep the first pick.
					if (porzStmts.size() > 0) {
						for (RDFStatement stmt : porzStmts) {
							if (porzStmt == null)
								porzStmt = stmt;
							else {
								String currentClassName = porzStmt.getObject().asNode().getLocalName();
								String candidateClassName = stmt.getObject().asNode().getLocalName();
								
								try {
									Class<?> currentClass = Class.forName(Osservazione.class.getPackage().getName()+"."+currentClassName);
									Class<?> candidateClass = Class.forName(Osservazione.class.getPackage().getName()+"."+candidateClassName);
									
									if (currentClass.isAssignableFrom(candidateClass))
										porzStmt = stmt;
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
							}
						}
						
						// Estrae il nome della classe a partire dallo statement di dichiarazione del tipo
						String porzClassName = porzStmt.getObject().asNode().getLocalName();
						// The chosen class needs a public no-argument constructor and the
						// four-argument setAttributesFromRDFStatements. Registering the new
						// portion afterwards lets later diaries that link the same URI reuse it.
						try {
							// Crea un oggetto dalla classe estratta
							Object object = Class.forName(PorzionePasto.class.getPackage().getName()+"."+porzClassName).newInstance();
							
							// Estrae il metodo setAttributesFromRDFStatements per la classe estratta
							Method m = object.getClass().getMethod("setAttributesFromRDFStatements", StatoWellness.class, RDFTripleTerm.class, ArrayList.class, boolean.class);
							
							// Richiama il metodo sull'oggetto creato passando statoWellness, soggetto, factsBase e consumeStatements
							m.invoke(object, statoWellness, porzStmt.getSubject(), factsBase, consumeStatements);
							
							// Aggiunge l'oggetto appena creato al componente all'array
							addPorzionePasto((PorzionePasto)object);
							
							// Se possibile aggiunge l'oggetto appena creato alle osservazioni
							if (statoWellness != null)
								statoWellness.addOsservazione((PorzionePasto)object);
							
							// Rimuove gli statement dalla factsBase
							if (consumeStatements) {
								for (RDFStatement stmt : porzStmts)
									factsBase.remove(stmt);
								factsBase.remove(contienePorzionePastoStmt);
							}
						} 
						catch (ClassNotFoundException e) {
							// Any reflection failure only prints the trace. The portion is skipped
							// and its statements stay in factsBase.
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
	}
}
