package pelnotia.reasoner.wrappers;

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
import pelnotia.reasoner.wrappers.alerts.Alert;
import pelnotia.reasoner.wrappers.alerts.AlertFattoriAmbientaliConsiglio;
import pelnotia.reasoner.wrappers.alerts.AlertStileDiVitaConsiglio;
import pelnotia.reasoner.wrappers.indicazioni.IndAlimMisurabile;
import pelnotia.reasoner.wrappers.indicazioni.IndAlimSingoloPasto;
import pelnotia.reasoner.wrappers.indicazioni.Indicazione;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentare;
import pelnotia.reasoner.wrappers.osservazioni.Osservazione;
import pelnotia.reasoner.wrappers.osservazioni.Porzione;

public class UserStatus {
	
		public static String descrizioneURI = KnowledgeManager.baseOntoNS + "descrizione";
		public static String contieneMisuraURI = KnowledgeManager.baseOntoNS + "contieneMisura";
		public static String contieneIndicazioneURI = KnowledgeManager.baseOntoNS + "contieneIndicazione";
		public static String contieneAlertURI = KnowledgeManager.baseOntoNS + "contieneAlert";
		public static String contieneGoalURI = KnowledgeManager.baseOntoNS + "contieneGoal";
		
		String mDescrizione = "";
		ArrayList<Osservazione> mOsservazioni = new ArrayList<Osservazione>();
		ArrayList<Indicazione> mIndicazioni = new ArrayList<Indicazione>();
		ArrayList<Alert> mAlerts = new ArrayList<Alert>();
		ArrayList<Goal> mGoals = new ArrayList<Goal>();
		
		
		// consider using an hashmap here insted of an arraylist
		public ArrayList<Osservazione> getOsservazioni() {
			// Returns the live list, not a copy; changes through it alter this status and what
			// getAttributesAsRDFStatements emits.
			return mOsservazioni;
		}
		
		public int getOsservazioniCount() {
			return mOsservazioni.size();
		}
		
		public Osservazione getOsservazione(int i) {
			return mOsservazioni.get(i);
		}
		
		public Osservazione getOsservazioneByUri(String uri) {
			// Linear scan returning the first element whose URI equals uri; a null uri throws
			// NullPointerException, and null is returned when nothing matches.
			for (Osservazione oss : mOsservazioni)
				if (uri.equals(oss.getUri()))
					return oss;
			return null;
		}
		
		
		public void setOsservazioni(ArrayList<Osservazione> oss) {
			// Stores the given list itself, so later changes by the caller show up here.
			mOsservazioni = oss;
		}
		
		public void setOsservazione(int i, Osservazione oss) {
			mOsservazioni.set(i, oss);
		}
		
		public void addOsservazione(int i, Osservazione oss) {
			// null is silently ignored here, while the indicazione, alert and goal adders store
			// whatever they get; getAttributesAsRDFStatements calls toRDFStatements on every
			// stored element.
			if (oss != null)
				mOsservazioni.add(i, oss);
		}
		
		public void addOsservazione(Osservazione oss) {	
			if (oss != null)
				mOsservazioni.add(oss);
		}
		
		
		
		/**
		 * Same linear lookup as getOsservazioneByUri, over the goals.
		 */
		public Goal getGoalByUri(String uri) {
			for (Goal oss : mGoals)
				if (uri.equals(oss.getUri()))
					return oss;
			return null;
		}
		
		
		
		
		// consider using an hashmap here instead of an arraylist
		public ArrayList<Indicazione> getIndicazioni() {
			return mIndicazioni;
		}
		
		public int getIndicazioniCount() {
			return mIndicazioni.size();
		}
		
		public Indicazione getIndicazione(int i) {
			return mIndicazioni.get(i);
		}
		
		public Indicazione getIndicazioneByUri(String uri) {
			for (Indicazione ind : mIndicazioni)
				if (uri.equals(ind.getUri()))
					return ind;
			return null;
		}
		
		public void setIndicazioni(ArrayList<Indicazione> ind) {
			mIndicazioni = ind;
		}
		
		public void setIndicazione(int i, Indicazione ind) {
			mIndicazioni.set(i, ind);
		}
		
		public void addIndicazione(int i, Indicazione ind) {
			mIndicazioni.add(i,ind);
		}
		
		public void addIndicazione(Indicazione ind) {
			mIndicazioni.add(ind);
		}
		
		
		
		// consider using an hashmap here instead of an arraylist
		public ArrayList<Alert> getAlerts() {
			return mAlerts;
		}
		
		public int getAlertsCount() {
			return mAlerts.size();
		}
		
		public Alert getAlert(int i) {
			return mAlerts.get(i);
		}
		
		public void setAlerts(ArrayList<Alert> al) {
			mAlerts = al;
		}
		
		public void setAlert(int i, Alert al) {
			mAlerts.set(i, al);
		}
		
		public void addAlert(int i, Alert al) {
			mAlerts.add(i,al);
		}
		
		public void addAlert(Alert al) {
			mAlerts.add(al);
		}
		
		
		
		
		// consider using an hashmap here instead of an arraylist
		public ArrayList<Goal> getGoals() {
			return mGoals;
		}
		
		public int getGoalsCount() {
			return mGoals.size();
		}
		
		public Goal getGoal(int i) {
			return mGoals.get(i);
		}
		
		
		public void setGoals(ArrayList<Goal> gl) {
			mGoals = gl;
		}
		
		public void setGoal(int i, Goal gl) {
			mGoals.set(i, gl);
		}
		
		public void addGoal(int i, Goal gl) {
			mGoals.add(i,gl);
		}
		
		public void addGoal(Goal gl) {
			mGoals.add(gl);
		}
		
		
		
	
	/** Create a set of Java object (of class UserStatus)
	 * from an RDF graph represented in terms of an ArrayList of RDF statements */
	public static ArrayList<UserStatus> createUserStatusFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		
		// With consumeStatements false a shallow copy is used, so the caller's list keeps its
		// entries but the statement objects are shared.
		ArrayList<RDFStatement> stmtsToEvaluate;
		
		// if the objects in the list are to be removed from the original list
		if (consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement> (factsBase);
		
		
		// list to be returned
		ArrayList<UserStatus> retValue = new ArrayList<UserStatus>();
		
		
		
		// find all the statements on which to cycle
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), KnowledgeManager.baseOntoNS + UserStatus.class.getSimpleName()), stmtsToEvaluate);
		
		// Each match is a subject typed as UserStatus. Its children and attributes are always
		// consumed from stmtsToEvaluate (true is passed), which is the caller's list only when
		// consumeStatements is true.
		for (RDFStatement indStmt : stmts) {
			// create the Java object
			UserStatus ind = new UserStatus();
			// set all its attributes (recursively)
			ind.setAttributesFromRDFStatements((RDFTripleTerm) indStmt.getSubject(), stmtsToEvaluate, true);
			// add to the list to be returned
			retValue.add(ind);
			// The rdf:type statement is removed last, after the attributes were read from the same
			// list.
			stmtsToEvaluate.remove(indStmt);
		}
		
		// Empty when no statement types a subject as UserStatus.
		return retValue;
	}
	
	
		/** Get an RDF graph representing all the attributtes set into an object. */ 
		public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newIstance) {
	
			ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		
			
			// The description is always emitted, even when it is still the empty string it starts
			// as.
			RDFStatement descStmt = new RDFStatement(newIstance, new RDFTripleTerm(descrizioneURI), new RDFTripleLiteralTerm(mDescrizione, XSDDatatype.XSDstring));
			stmts.add(descStmt);
			
			// Osservazioni
			for (Osservazione oss : mOsservazioni) {
				ArrayList<RDFStatement> ossStmts = oss.toRDFStatements();
				stmts.addAll(ossStmts);
				// Relies on every Osservazione putting its own rdf:type statement first, as
				// toRDFStatements here does; its subject is the URI that contieneMisura points to.
				// An empty list from a child would throw IndexOutOfBoundsException.
				RDFStatement ossTypeStmt = ossStmts.get(0);
				RDFStatement newIstanceContieneOssStmt = new RDFStatement(newIstance, new RDFTripleTerm(contieneMisuraURI), ossTypeStmt.getSubject());
				stmts.add(newIstanceContieneOssStmt);
			}
			
			// Indicazioni
			for (Indicazione indicazione : mIndicazioni) {
				ArrayList<RDFStatement> indStmts = indicazione.toRDFStatements();
				stmts.addAll(indStmts);
				RDFStatement indTypeStmt = indStmts.get(0);
				RDFStatement newIstanceContieneIndStmt = new RDFStatement(newIstance, new RDFTripleTerm(contieneIndicazioneURI), indTypeStmt.getSubject());
				stmts.add(newIstanceContieneIndStmt);
			}
		
		
			
			// Alert
			for (Alert alert : mAlerts) {
				ArrayList<RDFStatement> alertStmts = alert.toRDFStatements();
				stmts.addAll(alertStmts);
				RDFStatement alertTypeStmt = alertStmts.get(0);
				RDFStatement newIstanceContieneAlertStmt = new RDFStatement(newIstance, new RDFTripleTerm(contieneAlertURI), alertTypeStmt.getSubject());
				stmts.add(newIstanceContieneAlertStmt);
			}
				
				
				
			// Goal
			for (Goal goal : mGoals) {
				ArrayList<RDFStatement> goalStmts = goal.toRDFStatements();
				stmts.addAll(goalStmts);
				RDFStatement goalTypeStmt = goalStmts.get(0);
				RDFStatement newIstanceContieneGoalStmt = new RDFStatement(newIstance, new RDFTripleTerm(contieneGoalURI), goalTypeStmt.getSubject());
				stmts.add(newIstanceContieneGoalStmt);
			}
			
	
		return stmts;
	}
	
	
	/** Try to set an attribute taking its value from the given RDF statement */
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newIstance, RDFStatement stmt) {
		
		RDFTriplePattern descPattern = new RDFTriplePattern(newIstance, descrizioneURI, "?x");
		// Only one description is accepted; once mDescrizione is non-empty every further statement
		// returns false and is left in the caller's list.
		if ((mDescrizione==null || mDescrizione.isEmpty()) && stmt.match(descPattern)) {
			// try to set the attribute
			Node node = stmt.getObject().asNode();
			try {
				// A non-literal or a literal of another datatype returns false without an
				// exception. Any exception raised while reading the literal is rethrown as
				// IllegalArgumentException naming the subject.
				if (node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())) {
					mDescrizione = (String) node.getLiteralLexicalForm();
					return true;
				}
			} catch (Exception e) {
				throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mDescrizione attribute. " + newIstance.toString() + " .");
			}
		}
	
		return false;
	
	}
	
	
	/** Set all the attributes of this object from an RDF graph represented as ArrayList of RDF statements */
	public void setAttributesFromRDFStatements(RDFTripleTerm newIstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		
	
		// get osservazioni
		setOsservazioniFromRDFStatements(newIstance, factsBase, consumeStatements);	
		// get indicazioni 
		setIndicazioniFromRDFStatements(newIstance, factsBase, consumeStatements);
		// get alerts 
		setAlertsFromRDFStatements(newIstance, factsBase, consumeStatements);
		// get goals
		setGoalsFromRDFStatements(newIstance, factsBase, consumeStatements);
		
		
		// Walks backwards so removing index i does not shift the statements still to be visited.
		// It runs after the four collections are read, so with consumeStatements their statements
		// are already gone. Since a description is only taken while mDescrizione is empty, the
		// last matching statement in list order wins and earlier matches stay in the list.
		for (int i=factsBase.size()-1; i>=0; i--) {
			RDFStatement stmt = factsBase.get(i);
			if ( setAttributesFromAnRDFStatement(newIstance, stmt)) {
				if (consumeStatements)
					factsBase.remove(i);
			}
		}
	}
	
	
	
	
	void setOsservazioniFromRDFStatements (RDFTripleTerm newIstance, ArrayList<RDFStatement> stmts, boolean consumeStatements) {
		
		// extract the "contieneMisura" statements relative to this object
		ArrayList<RDFStatement> contieneOsservazioneStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newIstance, contieneMisuraURI, "?x"), stmts);
		// for each "contieneMisura" statement
		for (RDFStatement contieneOsservazioneStmt : contieneOsservazioneStmts) {
			// find the class of the osservazione 
			ArrayList<RDFStatement> ossStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern (contieneOsservazioneStmt.getObject(), RDF.type.getURI(), "?y"), stmts);
			// if a statement related with "rdf:type" property is found
			if (ossStmts.size()>0) {
				// extract the most specific osservazione class from all the "rdf:type" statements related to the Java object being built.
				RDFStatement ossStmt = null;
				// Keeps the current type unless the candidate's class is a subclass of it, so the
				// result is the most derived of the declared types. When two types are unrelated,
				// the one met first stays. A type with no matching class in the osservazioni
				// package leaves the current choice unchanged.
				for (RDFStatement stmt : ossStmts) {
					// if not yet set
					if (ossStmt==null)
						ossStmt=stmt;
					// if the currently examined osservazione is more specific then the higher specific osservazione found
					else {
						String currentClassName = ossStmt.getObject().asNode().getLocalName();
						String candidateClassName = stmt.getObject().asNode().getLocalName(); 
						try {
							// FARE UN CONTROLLO SE il nome della classe esiste nel package contenitore altrimenti non instanziare l'oggetto
							Class<?> currentClass = Class.forName(Osservazione.class.getPackage().getName() + "." + currentClassName);
							Class<?> candidateClass = Class.forName(Osservazione.class.getPackage().getName() +  "." + candidateClassName);
							if (currentClass.isAssignableFrom(candidateClass))
								ossStmt=stmt;
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				// create Java object using reflection
				String ossClassName = ossStmt.getObject().asNode().getLocalName(); 
				try {
					// FARE UN CONTROLLO SE il nome della classe esiste nel package contenitore altrimenti non instanziare l'oggetto
					Class<?> ossClass = Class.forName(Osservazione.class.getPackage().getName() + "." +  ossClassName);
					// newInstance needs an accessible no-argument constructor. Any reflection
					// failure below is only printed, and the osservazione is skipped. Its
					// statements then stay in the list even with consumeStatements.
					Object object = ossClass.newInstance();
					// Porzione e DiarioAlimentare sono sotto classi di osservazioni che richiedono nell'instanziazione il passaggio anche di questo oggetto
					if (Porzione.class.isAssignableFrom(ossClass) || DiarioAlimentare.class.isAssignableFrom(ossClass)) {
						// getMethod matches parameter types exactly, so Porzione and
						// DiarioAlimentare, and their subclasses, must declare a first parameter
						// of exactly this object's runtime class. They receive this UserStatus as
						// context.
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", new Class[]{this.getClass(), RDFTripleTerm.class, ArrayList.class, boolean.class});
						m.invoke(object, this, ossStmt.getSubject(), stmts, consumeStatements);
					}
					else {
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", new Class[]{RDFTripleTerm.class, ArrayList.class, boolean.class});
						m.invoke(object, ossStmt.getSubject(), stmts, consumeStatements);
					}
					addOsservazione((Osservazione) object);
					// remove the relative usage statements from the list of statements to be evaluate.
					if (consumeStatements) {
						// Removes all rdf:type statements of the child and the link to it; the
						// child's other statements are consumed by its own
						// setAttributesFromRDFStatements. ArrayList.remove drops only the first
						// equal element, so duplicates remain.
						for (RDFStatement stmt : ossStmts)
							stmts.remove(stmt);
						stmts.remove(contieneOsservazioneStmt);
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
	
	
	
	void setIndicazioniFromRDFStatements (RDFTripleTerm newIstance, ArrayList<RDFStatement> stmts, boolean consumeStatements) {
		
		// extract the "contieneIndicazione" statements relative to this object
		ArrayList<RDFStatement> contieneIndicazioneStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newIstance, contieneIndicazioneURI, "?x"), stmts);
		// for each "contieneIndicazione" statement
		for (RDFStatement contieneIndicazioneStmt : contieneIndicazioneStmts) {
			// find the class of the indicazione 
			ArrayList<RDFStatement> indicazStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern (contieneIndicazioneStmt.getObject(), RDF.type.getURI(), "?y"), stmts);
			// if a statement related with "rdf:type" property is found
			if (indicazStmts.size()>0) {
				// extract the most specific indicazione class from all the "rdf:type" statements related to the Java object being built.
				RDFStatement indicazStmt = null;
				for (RDFStatement stmt : indicazStmts) {
					// if not yet set
					if (indicazStmt==null)
						indicazStmt=stmt;
					// if the currently examined indicazione is more specific then the higher specific indicazione found
					else {
						String currentClassName = indicazStmt.getObject().asNode().getLocalName();
						String candidateClassName = stmt.getObject().asNode().getLocalName(); 
						try {
							// FARE UN CONTROLLO SE il nome della classe esiste nel package contenitore altrimenti non instanziare l'oggetto
							Class<?> currentClass = Class.forName(Indicazione.class.getPackage().getName()+ "." + currentClassName);
							Class<?> candidateClass = Class.forName(Indicazione.class.getPackage().getName()+ "." + candidateClassName);
							if (currentClass.isAssignableFrom(candidateClass))
								indicazStmt=stmt;
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				// create Java object using reflection
				String indicazClassName = indicazStmt.getObject().asNode().getLocalName(); 
				try {
					Object object = Class.forName(Indicazione.class.getPackage().getName() + "."  + indicazClassName).newInstance();
					// I due suindicati sono sotto classi di Indicazioni che richiedono nell'instanziazione il passaggio anche di questo oggetto
					if (indicazClassName.equals(IndAlimSingoloPasto.class.getSimpleName()) || indicazClassName.equals(IndAlimMisurabile.class.getSimpleName())) {
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", new Class[]{StatoWellness.class, RDFTripleTerm.class, ArrayList.class, boolean.class});
						m.invoke(object, this, indicazStmt.getSubject(), stmts, consumeStatements);
					}
					else {
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", new Class[]{RDFTripleTerm.class, ArrayList.class, boolean.class});
						m.invoke(object, indicazStmt.getSubject(), stmts, consumeStatements);
					}
					object = (Indicazione)object;
					addIndicazione((Indicazione)object);
					// remove the relative usage statements from the list of statements to be evaluate.
					if (consumeStatements) {
						// Same removal rule as for osservazioni: type statements and the
						// contieneIndicazione link only.
						for (RDFStatement stmt : indicazStmts)
							stmts.remove(stmt);
						stmts.remove(contieneIndicazioneStmt);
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
	
	
	
	
	void setAlertsFromRDFStatements (RDFTripleTerm newIstance, ArrayList<RDFStatement> stmts, boolean consumeStatements) {
		
		// extract the "contieneAlert" statements relative to this object
		ArrayList<RDFStatement> contieneAlertStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newIstance, contieneAlertURI, "?x"), stmts);
		// for each "contieneAlert" statement
		for (RDFStatement contieneAlertStmt : contieneAlertStmts) {
			// find the class of the alert 
			ArrayList<RDFStatement> alertStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern (contieneAlertStmt.getObject(), RDF.type.getURI(), "?y"), stmts);
			// if a statement related with "rdf:type" property is found
			if (alertStmts.size()>0) {
				// extract the most specific Alert class from all the "rdf:type" statements related to the Java object being built.
				RDFStatement alertStmt = null;
				for (RDFStatement stmt : alertStmts) {
					// if not yet set
					if (alertStmt==null)
						alertStmt=stmt;
					// if the currently examined alert is more specific then the higher specific alert found
					else {
						String currentClassName = alertStmt.getObject().asNode().getLocalName();
						String candidateClassName = stmt.getObject().asNode().getLocalName(); 
						try {
							// FARE UN CONTROLLO SE il nome della classe esiste nel package contenitore altrimenti non instanziare l'oggetto
							Class<?> currentClass = Class.forName(Alert.class.getPackage().getName()+ "." + currentClassName);
							Class<?> candidateClass = Class.forName(Alert.class.getPackage().getName()+ "." +candidateClassName);
							if (currentClass.isAssignableFrom(candidateClass))
								alertStmt=stmt;
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				// create Java object using reflection
				String alertClassName = alertStmt.getObject().asNode().getLocalName(); 
				try {
					Object object = Class.forName(Alert.class.getPackage().getName() + "." + alertClassName).newInstance();

						// Every alert class is given this object as first argument, with the
						// parameter type taken from the runtime class.
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", new Class[]{this.getClass(), RDFTripleTerm.class, ArrayList.class, boolean.class});
						m.invoke(object, this, alertStmt.getSubject(), stmts, consumeStatements);
		
					object = (Alert)object;
					addAlert((Alert)object);
					// remove the relative usage statements from the list of statements to be evaluate.
					if (consumeStatements) {
						for (RDFStatement stmt : alertStmts)
							stmts.remove(stmt);
						stmts.remove(contieneAlertStmt);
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
	
	void setGoalsFromRDFStatements (RDFTripleTerm newIstance, ArrayList<RDFStatement> stmts, boolean consumeStatements) {
		
		// extract the "contieneGoal" statements relative to this object
		ArrayList<RDFStatement> contieneGoalStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newIstance, contieneGoalURI, "?x"), stmts);
		// for each "contieneGoal" statement
		for (RDFStatement contieneGoalStmt : contieneGoalStmts) {
			// find the class of the goal 
			ArrayList<RDFStatement> GoalStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern (contieneGoalStmt.getObject(), RDF.type.getURI(), "?y"), stmts);
			// if a statement related with "rdf:type" property is found
			if (GoalStmts.size()>0) {
				// extract the most specific Goal class from all the "rdf:type" statements related to the Java object being built.
				RDFStatement GoalStmt = null;
				for (RDFStatement stmt : GoalStmts) {
					// if not yet set
					if (GoalStmt==null)
						GoalStmt=stmt;
					// if the currently examined Goal is more specific then the higher specific Goal found
					else {
						String currentClassName = GoalStmt.getObject().asNode().getLocalName();
						String candidateClassName = stmt.getObject().asNode().getLocalName(); 
						try {
							// FARE UN CONTROLLO SE il nome della classe esiste nel package contenitore altrimenti non instanziare l'oggetto
							Class<?> currentClass = Class.forName(Goal.class.getPackage().getName()+ "." + currentClassName);
							Class<?> candidateClass = Class.forName(Goal.class.getPackage().getName()+ "." + candidateClassName);
							if (currentClass.isAssignableFrom(candidateClass))
								GoalStmt=stmt;
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				// create Java object using reflection
				String GoalClassName = GoalStmt.getObject().asNode().getLocalName(); 
				try {
					Object object = Class.forName(Goal.class.getPackage().getName() + "." + GoalClassName).newInstance();

						// Goals take no reference to this object.
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", new Class[]{RDFTripleTerm.class, ArrayList.class, boolean.class});
						m.invoke(object, GoalStmt.getSubject(), stmts, consumeStatements);
		
					object = (Goal)object;
					addGoal((Goal)object);
					// remove the relative usage statements from the list of statements to be evaluate.
					if (consumeStatements) {
						for (RDFStatement stmt : GoalStmts)
							stmts.remove(stmt);
						stmts.remove(contieneGoalStmt);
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
	
	
	
	
	/** Dump this object as an RDF graph represented as ArrayList of RDF statements. The first
	 * statement is the one that reports the URI of the object as subject,
	 * "rdf:type" as predicate and its class as object.*/
		public ArrayList<RDFStatement> toRDFStatements() {
			ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
			RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName()));
			RDFTripleTerm newIstance = (RDFTripleTerm) newInstanceStmt.getSubject();
			stmts = getAttributesAsRDFStatements(newIstance);
			// Inserted at index 0 so the rdf:type statement comes first, which
			// getAttributesAsRDFStatements of a containing object relies on.
			stmts.add(0, newInstanceStmt);
			return stmts;
		}
	
		
		
		
		
	/**
	 * Includes subclasses through instanceof, keeps the order of mAlerts and builds a new list on
	 * each call.
	 */
	public ArrayList<AlertStileDiVitaConsiglio> getAlertStileDiVitaConsiglio() {
		ArrayList<AlertStileDiVitaConsiglio> consigli = new ArrayList<AlertStileDiVitaConsiglio>();
		
		for (Alert alert : getAlerts()) 
			if (alert instanceof AlertStileDiVitaConsiglio)
				consigli.add((AlertStileDiVitaConsiglio)alert);
			
		return consigli;
	}
	
	
	
	/**
	 * Same filtering rule as getAlertStileDiVitaConsiglio.
	 */
	public ArrayList<AlertFattoriAmbientaliConsiglio> getAlertFattoriAmbientaliConsiglio() {
		ArrayList<AlertFattoriAmbientaliConsiglio> consigli = new ArrayList<AlertFattoriAmbientaliConsiglio>();
		
		for (Alert alert : getAlerts()) 
			if (alert instanceof AlertFattoriAmbientaliConsiglio)
				consigli.add((AlertFattoriAmbientaliConsiglio)alert);
			
		return consigli;
	}
	
		
		@Override
		public String toString() {
			// The description doubles as the text form; it is the empty string until a descrizione
			// statement is read.
			return mDescrizione;
		}
		
		
		
}
