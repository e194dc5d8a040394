/*
 * Converts an observation holding four integer counts, a float index, a string and an optional
 * diary object to and from RDF statements. Writing runs toRDFStatements into
 * getAttributesAsRDFStatements, which emits the type statement first, then one literal statement
 * per non-null attribute, then the diary's own statements plus a link to the diary. Reading starts
 * at createInfoIAMFromRDFStatements, which finds each rdf:type match and calls
 * setAttributesFromRDFStatements. That method resolves the diary first, then scans the remaining
 * statements through setAttributesFromAnRDFStatement. The static URI strings are the vocabulary
 * shared by both directions, and the consumeStatements flag decides whether matched statements are
 * removed from the list being read.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.StatoWellness;
import pelnotia.reasoner.wrappers.UserStatus;

public class InfoIAM extends Osservazione {

	/**
	 * Predicate URIs built on the ontology namespace; the serializer and the parser use these same
	 * strings, so changing one alters both what is written and what is recognised when read back.
	 */
	public static String kCalCarboidratiURI					= KnowledgeManager.baseOntoNS
																	+ "kCalCarboidrati";
	public static String kCalProtettiviURI						= KnowledgeManager.baseOntoNS
																	+ "kCalProtettivi";
	public static String kCalDerivatiAnimaliURI					= KnowledgeManager.baseOntoNS
																	+ "kCalDerivatiAnimali";
	public static String kCalDolciURI									= KnowledgeManager.baseOntoNS
																	+ "kCalDolci";
	public static String indiceIAMURI												= KnowledgeManager.baseOntoNS
																	+ "indiceIAM";
	public static String adeguatezzaDietaURI									= KnowledgeManager.baseOntoNS
																	+ "adeguatezzaDieta";
	/**
	 * Predicate linking an instance to its diary; the object of this statement is the diary's
	 * subject term, which setDiarioFromRDFStatements follows to reach the diary's rdf:type
	 * statements.
	 */
	public static String diarioAlimentareURI									= KnowledgeManager.baseOntoNS
																	+ "diario";
	
	
	/**
	 * Each attribute stays null until set; null means no statement is written for it, and during
	 * parsing it means its first matching statement can still be accepted.
	 */
	String mAdeguatezzaDieta;

	Float mIndiceIAM;

	Integer mkCalCarboidrati;
	Integer mkCalProtettivi;
	Integer mkCalDerivatiAnimali;
	Integer mkCalDolci;
	
	DiarioAlimentare mDiario;
	
	/**
	 * Used by createInfoIAMFromRDFStatements, which fills the empty object from statements
	 * afterwards.
	 */
	public InfoIAM() {
	}

	
	public InfoIAM(Date date, Float valore, String desc) {
		super(date, valore, desc);
	}
	
	public InfoIAM(Date date, Float valore, String desc,
			Integer kCalCarboidrati,
			Integer kCalProtettivi,
			Integer kCalDerivatiAnimali,
			Integer kCalDolci) {
		super(date, valore, desc);
		mkCalCarboidrati = kCalCarboidrati;
		mkCalProtettivi = kCalProtettivi;
		mkCalDerivatiAnimali = kCalDerivatiAnimali;
		mkCalDolci = kCalDolci;		
	}
	
	
	public InfoIAM(Date date, Float valore, String desc,
			Integer kCalCarboidrati,
			Integer kCalProtettivi,
			Integer kCalDerivatiAnimali,
			Integer kCalDolci,
			DiarioAlimentare diario
			) {
		// Delegates the four counts to the constructor above, so only the diary is set here.
		this(date, valore, desc, kCalCarboidrati, kCalProtettivi, kCalDerivatiAnimali, kCalDolci);
		mDiario = diario;
	}
	

	public void setKcalCarboidrati(Integer kcal) {
		mkCalCarboidrati = kcal;
	}

	public void setKcalProtettivi(Integer kcal) {
		mkCalProtettivi = kcal;
	}

	public void setKcalDerivatiAnimali(Integer kcal) {
		mkCalDerivatiAnimali = kcal;
	}

	public void setKCalDolci(Integer kcal) {
		mkCalDolci = kcal;
	}
	
	public Integer getKcalCarboidrati(Integer kcal) {
		return mkCalCarboidrati;
	}

	public Integer getKcalProtettivi(Integer kcal) {
		return mkCalProtettivi;
	}

	public Integer getKcalDerivatiAnimali(Integer kcal) {
		return mkCalDerivatiAnimali;
	}

	public Integer getKCalDolci(Integer kcal) {
		return mkCalDolci;
	}	

	
	public void setDiarioAlimentare(DiarioAlimentare diario) {
		mDiario = diario;
	}
	
	public DiarioAlimentare getDiarioAlimentare() {
		return mDiario;
	}
	

	
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> ret = new ArrayList<RDFStatement>();
		// The class's simple name is appended to the namespace to form the type URI, so renaming
		// the class changes both the type written here and the type createInfoIAMFromRDFStatements
		// searches for.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(new RDFTripleTerm(KnowledgeManager.baseOntoNS + InfoIAM.class.getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);
		// The type statement must sit at index 0 because embedding code takes the subject of the
		// first statement as the instance term, as the diary branch of
		// getAttributesAsRDFStatements does with diarioStmts.get(0).
		stmts.add(0, newInstanceStmt);
		return stmts;
	}


	/**
	 * Restituisce le triple _atomiche_ corrispondenti a degli attributi di "this".
	 * Se e' presente un diario alimentare, vengono aggiunte anche le sue triple
	 * e lo statement che lo collega a "this".
	 * 
	 */
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		
		// Parent attributes come first; the statements below are appended to the same list.
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		
		// Integers are written in decimal form typed xsd:integer, so 350 becomes the literal
		// "350"; the parser later accepts these attributes only with that datatype.
		if (mkCalCarboidrati != null) {
			RDFStatement stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(kCalCarboidratiURI), 
					new RDFTripleLiteralTerm(String.valueOf(mkCalCarboidrati.intValue()), 
							XSDDatatype.XSDinteger));
			stmts.add(stmt);
		}
		
		if (mkCalDerivatiAnimali != null) {
			RDFStatement stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(kCalDerivatiAnimaliURI), 
					new RDFTripleLiteralTerm(String.valueOf(mkCalDerivatiAnimali.intValue()), 
							XSDDatatype.XSDinteger));
			stmts.add(stmt);
		}

		if (mkCalProtettivi != null) {
			RDFStatement stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(kCalProtettiviURI), 
					new RDFTripleLiteralTerm(String.valueOf(mkCalProtettivi.intValue()), 
							XSDDatatype.XSDinteger));
			stmts.add(stmt);
		}
		
		if (mkCalDolci != null) {
			RDFStatement stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(kCalDolciURI), 
					new RDFTripleLiteralTerm(String.valueOf(mkCalDolci.intValue()), 
							XSDDatatype.XSDinteger));
			stmts.add(stmt);
		}
		
		// The float is written through String.valueOf, so 2.5f becomes "2.5" typed xsd:float, the
		// only datatype the parser accepts for the index.
		if (mIndiceIAM != null) {
			RDFStatement stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(indiceIAMURI), 
					new RDFTripleLiteralTerm(String.valueOf(mIndiceIAM.floatValue()), 
							XSDDatatype.XSDfloat));
			stmts.add(stmt);
		}			
		
		if (mAdeguatezzaDieta != null) {
			RDFStatement stmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(adeguatezzaDietaURI), 
					new RDFTripleLiteralTerm(mAdeguatezzaDieta, 
							XSDDatatype.XSDstring));
			stmts.add(stmt);
		}
		
		// The diary's statements are appended whole, then a link statement is added whose object
		// is the subject of the diary's first statement, which is expected to be its type
		// statement.
		if (mDiario != null) {
			ArrayList<RDFStatement> diarioStmts = mDiario.toRDFStatements();
			stmts.addAll(diarioStmts);
			RDFStatement diarioTypeStmt = diarioStmts.get(0);
			RDFStatement newInstanceRifDiarioStmt = new RDFStatement(newInstance, 
					new RDFTripleTerm(diarioAlimentareURI), diarioTypeStmt.getSubject());
			stmts.add(newInstanceRifDiarioStmt);
		}
		
		return stmts;
	}
	

	/**
	 * Metodo statico che costruisce una lista di InfoIAM in base alle triple
	 * RDF contenute nel parametro factsBase.
	 * 
	 * @param factsBase
	 * @param consumeStatements
	 * @return
	 */
	public static ArrayList<InfoIAM> createInfoIAMFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate;
		// With consumeStatements false a shallow copy is worked on, so the caller's list keeps
		// every statement while parsing still removes them from the copy.
		if (consumeStatements) {
			stmtsToEvaluate = factsBase;
		} else {
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		ArrayList<InfoIAM> retValue = new ArrayList<InfoIAM>();
		
		// Each statement typed as this class marks one instance; one InfoIAM is built per match.
		ArrayList<RDFStatement>
		stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",
				RDF.type.getURI(), KnowledgeManager.baseOntoNS + InfoIAM.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts) {
			InfoIAM p = new InfoIAM();
			// Consumption is always requested here, on the list chosen above, so statements used
			// by one instance are gone before the next instance is parsed.
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(p);
			// The type statement is removed explicitly after parsing; when the caller did not ask
			// to consume, this only alters the copy.
			stmtsToEvaluate.remove(indStmt);
		}
		
		return retValue;
	}	
	
	
	@Override
	public void setAttributesFromRDFStatements(
			RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		// Passing null skips the lookup of an existing diary, so any diary is rebuilt from the
		// statements.
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}	
	
	
	/**
	 * Metodo che effettua il parsing delle triple atomiche (statements) relative 
	 * all'istanza di InfoIAM identificata da newInstance. Il diario alimentare
	 * viene impostato a parte; gli altri attributi sono letti statement per statement.
	 * Vedi il metodo "setAttributesFromAnRDFStatement".
	 * 
	 * @param statoWellness
	 * @param newInstance
	 * @param factsBase
	 * @param consumeStatements
	 */
	public void setAttributesFromRDFStatements(UserStatus statoWellness,
			RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		// The URI is set first; this is the attribute that lets the counter below start at 1.
		setUri(newInstance.getUri());
		// A UserStatus that is not a StatoWellness skips the diary step entirely, leaving mDiario
		// unset.
		if (statoWellness instanceof StatoWellness ||
				statoWellness == null) {
			setDiarioFromRDFStatements((StatoWellness) statoWellness, newInstance, factsBase, consumeStatements);
		}
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed = 1; // 1: _this_ already has a URI
		// The scan runs backwards so that removing index i never shifts an unvisited statement. It
		// stops early once the counter reaches the required amount. For example, if the parent
		// required 3, the target is 9, and the scan ends after 8 statements have set a value.
		for (int i = factsBase.size() - 1; i >= 0 && attributesParsed < attributesToFind; i--) {
			RDFStatement stmt = factsBase.get(i);
			// A statement that sets nothing, such as a duplicate for an attribute already filled,
			// is neither counted nor removed.
			boolean valueSet = setAttributesFromAnRDFStatement(newInstance, stmt);
			if (valueSet) {
				attributesParsed++;
				if (consumeStatements) {
					factsBase.remove(i);
				}
			}
		}
	}	
	

	@Override
	public int getAmountOfRequiredAttributes() {
		// Six on top of the parent's count. This bounds the early stop of the scan in
		// setAttributesFromRDFStatements, where the URI counts as the first attribute.
		return super.getAmountOfRequiredAttributes() + 6;
	}
	
	
	/**
	 * Metodo che effettua il mapping tra uno statement e uno degli attributi d'istanza di
	 * quest'oggetto. Restituisce true se lo statement ha impostato un attributo.
	 * Vedi il metodo "setAttributesFromRDFStatements" che gestisce il consumo degli stmts.
	 * 
	 * @param newValue
	 * @param stmt
	 * @return
	 */
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newValue, RDFStatement stmt) {
		boolean found;
		// The parent's attributes are tried first; this class's patterns run only when the parent
		// set nothing.
		found = super.setAttributesFromAnRDFStatement(newValue, stmt);
		if (!found) {
			RDFTriplePattern carboidratiPattern = new RDFTriplePattern(newValue, kCalCarboidratiURI, "?x");
			// The null check makes the first matching statement win; later duplicates fall through
			// and return false.
			if (mkCalCarboidrati == null && stmt.match(carboidratiPattern)) {
				try {
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() &&
							XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())) {
						// A lexical form that does not parse as an Integer is only logged; the
						// statement then falls through to the remaining patterns and ends up not
						// counted.
						try {
							String valoreInString = node.getLiteralLexicalForm();
							mkCalCarboidrati = Integer.valueOf(valoreInString);
							return true;
						} catch (Exception ex) {
							Log.d(this.getClass().getSimpleName(),
									ex.getMessage());
						}
					}
				} catch (Exception e) {
					throw new IllegalArgumentException(
							"Unable to parse literal (XSDinteger) value for mkCalCarboidrati attribute. "
							+ newValue.toString() + " .");
				}
			}
			
			RDFTriplePattern derivatiAnimaliPattern = new RDFTriplePattern(newValue, kCalDerivatiAnimaliURI, "?x");
			if (mkCalDerivatiAnimali == null && stmt.match(derivatiAnimaliPattern)) {
				try {
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() &&
							XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							mkCalDerivatiAnimali = Integer.valueOf(valoreInString);
							return true;
						} catch (Exception ex) {
							Log.d(this.getClass().getSimpleName(),
									ex.getMessage());
						}
					}
				} catch (Exception e) {
					throw new IllegalArgumentException(
							"Unable to parse literal (XSDinteger) value for mkCalDerivatiAnimali attribute. "
							+ newValue.toString() + " .");
				}
			}	

			RDFTriplePattern dolciPattern = new RDFTriplePattern(newValue, kCalDolciURI, "?x");
			if (mkCalDolci == null && stmt.match(dolciPattern)) {
				try {
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() &&
							XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							mkCalDolci = Integer.valueOf(valoreInString);
							return true;
						} catch (Exception ex) {
							Log.d(this.getClass().getSimpleName(),
									ex.getMessage());
						}
					}
				} catch (Exception e) {
					throw new IllegalArgumentException(
							"Unable to parse literal (XSDinteger) value for mkCalDolci attribute. "
							+ newValue.toString() + " .");
				}
			}			
			
			RDFTriplePattern protettiviPattern = new RDFTriplePattern(newValue, kCalProtettiviURI, "?x");
			if (mkCalProtettivi == null && stmt.match(protettiviPattern)) {
				try {
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() &&
							XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							mkCalProtettivi = Integer.valueOf(valoreInString);
							return true;
						} catch (Exception ex) {
							Log.d(this.getClass().getSimpleName(),
									ex.getMessage());
						}
					}
				} catch (Exception e) {
					throw new IllegalArgumentException(
							"Unable to parse literal (XSDinteger) value for mkCalProtettivi attribute. "
							+ newValue.toString() + " .");
				}
			}
			
			RDFTriplePattern indicePattern = new RDFTriplePattern(newValue, indiceIAMURI, "?x");
			// Same scheme as the counts, but the literal must be typed xsd:float and is parsed
			// with Float.valueOf.
			if (mIndiceIAM == null && stmt.match(indicePattern)) {
				try {
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() &&
							XSDDatatype.XSDfloat.getURI().equals(node.getLiteralDatatypeURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							mIndiceIAM = Float.valueOf(valoreInString);
							return true;
						} catch (Exception ex) {
							Log.d(this.getClass().getSimpleName(),
									ex.getMessage());
						}
					}
				} catch (Exception e) {
					throw new IllegalArgumentException(
							"Unable to parse literal (XSDfloat) value for mIndiceIAM attribute. "
							+ newValue.toString() + " .");
				}
			}
			
			RDFTriplePattern adeguatezzaPattern = new RDFTriplePattern(newValue, adeguatezzaDietaURI, "?x");
			// Only xsd:string literals are accepted; the lexical form is stored as is, with no
			// parsing step to fail.
			if (mAdeguatezzaDieta == null && stmt.match(adeguatezzaPattern)) {
				try {
					Node node = stmt.getObject().asNode();
					if (node.isLiteral() &&
							XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())) {
						mAdeguatezzaDieta = node.getLiteralLexicalForm();
						return true;
					}
				} catch (Exception e) {
					throw new IllegalArgumentException(
							"Unable to parse literal (XSDstring) value for mAdeguatezzaDieta attribute. "
							+ newValue.toString() + " .");
				}
			}
			
		}
		// Reaching here means the parent set an attribute, or no pattern matched, or a literal was
		// rejected for its datatype or number format.
		return found;
	}		
	
	
	/**
	 * Setta l'attributo "DiarioAlimentare" della classe InfoIAM. Se il diario
	 * e' gia' presente nello stato di wellness viene riutilizzato; altrimenti si
	 * sceglie, tra gli statements rdf:type del diario in "factsBase", il tipo piu'
	 * specifico, se ne crea un'istanza per reflection e vi si invoca
	 * "setAttributesFromRDFStatements".
	 * 
	 * @param statoWellness
	 * @param newValue
	 * @param factsBase
	 * @param consumeStatements
	 */
	private void setDiarioFromRDFStatements(StatoWellness statoWellness,
			RDFTripleTerm newValue, ArrayList<RDFStatement> factsBase,
			boolean consumeStatements) {
		
		// Statements linking this instance to a diary; their objects are the diary terms.
		ArrayList<RDFStatement> 
		contieneDiarioStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(
				newValue, diarioAlimentareURI, "?x"), factsBase);
		
		// Only the first link is used; further links stay in factsBase untouched.
		if (contieneDiarioStmts != null && contieneDiarioStmts.size() > 0) {
			// Si considera solo il primo diario referenziato.
			RDFStatement contieneDiarioStmt = contieneDiarioStmts.get(0);
			
			// Cerco se il diario (la cui uri risiede nell'oggetto di contieneDiarioStmt)
			// è già presente nello stato di wellness
			Osservazione existingDiario = null;
			// With a wellness state available, an observation already registered under the diary
			// URI is reused instead of being rebuilt.
			if (statoWellness != null) {
				existingDiario = statoWellness.getOsservazioneByUri(contieneDiarioStmt.getObject().getUri());
			}
			
			if (existingDiario != null) {
				// The cast assumes the observation found under that URI is a DiarioAlimentare.
				setDiarioAlimentare((DiarioAlimentare) existingDiario);
				if (consumeStatements) {
					// Only the link is removed; the reused diary's own statements are left in
					// factsBase.
					factsBase.remove(contieneDiarioStmt);
				}
			} else {
				// The diary may carry several rdf:type statements, for example one for a base
				// class and one for a subclass.
				ArrayList<RDFStatement>
				diarioStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(
						contieneDiarioStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);			
				RDFStatement diarioStmt = null;
				if (diarioStmts.size() > 0) {
					// Tra gli statements rdf:type del diario si tiene quello
					// con il tipo più specifico.
					for (RDFStatement stmt : diarioStmts) {
						// The most specific type is kept: with current DiarioAlimentare and a
						// candidate subclass of it, isAssignableFrom is true and the candidate
						// replaces it. A superclass or unrelated candidate leaves the current
						// choice.
						if (diarioStmt == null) {
							diarioStmt = stmt;
						} else {
							String currentClassName = diarioStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							try {
								// Type local names are resolved as classes in this same package,
								// so diary classes outside it cannot be found.
								Class<?> currentClass = Class.forName(InfoIAM.class.getPackage().getName() + "." + currentClassName);
								Class<?> candidateClass = Class.forName(InfoIAM.class.getPackage().getName() + "." + candidateClassName);
								if (currentClass.isAssignableFrom(candidateClass)) {
									diarioStmt = stmt;
								}
							} catch (ClassNotFoundException e) {
								// An unresolvable name is only printed, and the current choice is
								// kept.
								e.printStackTrace();
							}					
						}
					}
					
					String AlimClassName = diarioStmt.getObject().asNode().getLocalName();
					try {
						Class<?> AlimClass = Class.forName(InfoIAM.class.getPackage().getName() + "." + AlimClassName);
						Object object;
						// newInstance requires an accessible no-argument constructor on the chosen
						// class.
						object = AlimClass.newInstance();
						
						// la reflection è rivolta all'oggetto che è un "sottotipo" di DiarioAlimentare
						Method m;
						// The three-argument setAttributesFromRDFStatements must be public on that
						// class, since getMethod finds only public methods.
						m = object.getClass()
							.getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						// The same factsBase and flag are passed on, so the diary removes its own
						// attribute statements when consuming.
						m.invoke(object, diarioStmt.getSubject(), factsBase, consumeStatements);
						object = (DiarioAlimentare) object;
						
						setDiarioAlimentare((DiarioAlimentare) object);
						
						// The diary's type statements and the link are removed here, because the
						// diary's parsing is not relied on to remove them.
						if (consumeStatements) {
							for (RDFStatement stmt : diarioStmts) {
								factsBase.remove(stmt);
							}							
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
	

	
}
