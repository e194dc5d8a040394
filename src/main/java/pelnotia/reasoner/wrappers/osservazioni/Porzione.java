/*
 * Maps a food portion observation, a quantity plus the Alimento it refers to, to and from RDF
 * statements. toRDFStatements builds a typed instance and adds the parent's attributes, an
 * xsd:float quantity and a link to the food. createPorzioneFromRDFStatements goes the other way:
 * it finds each individual typed as Porzione and fills it through setAttributesFromRDFStatements.
 * That method resolves the food first, reusing one already held by a StatoWellness or building the
 * most specific Alimento subclass by reflection, then scans the facts backwards for the other
 * attributes. Steps may remove the statements they read from the list passed in, so callers share
 * that list as mutable state.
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
import pelnotia.reasoner.wrappers.alimentazione.Alimento;

public class Porzione extends Osservazione {

	/**
	 * Null until set; a null quantity is left out of the RDF output, and only while it is null can
	 * a quantity statement be read back.
	 */
	Float mQuantita;
	Alimento mAlimento;

	public Float getQuantita() {
		return mQuantita;
	}

	public Alimento getAlimento() {
		return mAlimento;
	}

	/**
	 * Used by the static factory, which then fills the fields from RDF statements.
	 */
	Porzione() {
	}

	Porzione(Date dataOraQuantitaMisurata, Float quantita, String alimentoUri, Alimento alimento) {
		super(dataOraQuantitaMisurata, null, alimentoUri);
		mQuantita = quantita;
		mAlimento = alimento;
	}

	public void setAlimento(Alimento alimento) {
		mAlimento = alimento;
	}

	public void setQuantita(Float quantita) {
		mQuantita = quantita;
	}

	public static String quantitaURI = KnowledgeManager.baseOntoNS + "quantita";
	public static String alimentoURI = KnowledgeManager.baseOntoNS + "alimentoPorzioneOsservazione";

	@Override
	public ArrayList<RDFStatement> toRDFStatements() {

		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		// The class term comes from the runtime class, so a subclass instance is typed with its
		// own class name.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri, new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);
		// A subclass also gets an explicit Porzione type, so createPorzioneFromRDFStatements
		// matches it too.
		if (this.getClass() != Porzione.class)
			stmts.add(new RDFStatement(newInstance.getUri(), RDF.type.getURI(), KnowledgeManager.baseOntoNS + Porzione.class.getSimpleName()));
		// The creation statement is put at index 0, ahead of the attribute statements that use its
		// subject.
		stmts.add(0, newInstanceStmt);
		return stmts;
	}

	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
		RDFStatement stmt;
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		if (mQuantita != null) {
			// The value is written through String.valueOf, e.g. 150.0 for a quantity of 150, and
			// tagged xsd:float so setAttributesFromAnRDFStatement can parse it back.
			stmt = new RDFStatement(newInstance, new RDFTripleTerm(quantitaURI), new RDFTripleLiteralTerm(String.valueOf(mQuantita.floatValue()), XSDDatatype.XSDfloat));
			stmts.add(stmt);
		}
		if (mAlimento != null) {
			// Only the link is added; its object is the subject of the first statement from the
			// food's own toRDFStatements, and the food's other statements are not included.
			RDFStatement alimentoTypeStmt = mAlimento.toRDFStatements().get(0);
			RDFStatement newInstanceContieneAlimentoStmt = new RDFStatement(newInstance, new RDFTripleTerm(alimentoURI), alimentoTypeStmt.getSubject());
			stmts.add(newInstanceContieneAlimentoStmt);
		}
		return stmts;
	}

	public static ArrayList<Porzione> createPorzioneFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		// With consumeStatements false a copy is searched, so the caller's list is untouched while
		// matched statements are still removed from the copy.
		if (consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);

		ArrayList<Porzione> retValue = new ArrayList<Porzione>();
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x",
				RDF.type.getURI(), KnowledgeManager.baseOntoNS + Porzione.class.getSimpleName()), stmtsToEvaluate);
		// Each match becomes a new Porzione whose attribute statements are consumed from
		// stmtsToEvaluate; its type statement is removed afterwards.
		for (RDFStatement indStmt : stmts) {
			Porzione p = new Porzione();
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(p);
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}

	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt) {

		boolean retValue = false;
		// The parent gets the first chance at each statement; only unclaimed ones are tested
		// against the quantity pattern.
		retValue = super.setAttributesFromAnRDFStatement(newInstance, stmt);
		if (retValue) {
			return true;
		}
		RDFTriplePattern quantitaPattern = new RDFTriplePattern(newInstance, quantitaURI, "?x");
		// Because of the null check only the first matching statement sets the quantity; later
		// matches return false.
		if (mQuantita == null && stmt.match(quantitaPattern)) {
			try {
				Node node = stmt.getObject().asNode();
				if (node.isLiteral()) {
					String name = node.getLiteralDatatypeURI();
					if (name.equals(XSDDatatype.XSDfloat.getURI())) {
						try {
							String valoreInString = node.getLiteralLexicalForm();
							mQuantita = Float.valueOf(valoreInString);
							retValue = true;
						} catch (Exception ex) {
							// A lexical form that Float.valueOf rejects is logged and leaves the
							// quantity null, so the statement counts as not consumed.
							Log.d(this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
			} catch (Exception e) {
				// Any other failure while reading the object node becomes an
				// IllegalArgumentException naming the instance.
				throw new IllegalArgumentException("Unable to parse literal (XSDfloat) value for mQuantita attribute. "
						+ newInstance.toString() + " .");
			}
		}
		return retValue;
	}

	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {

		// Without a StatoWellness the food is always built anew from the statements, never reused.
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}

	public void setAttributesFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		setUri(newInstance.getUri());
		// Food statements are read with consumeStatements false whatever the caller asked, so they
		// stay in factsBase.
		setAlimentoFromRDFStatements(statoWellness, newInstance, factsBase, false);

		int attributesToFind = getAmountOfRequiredAttributes();
		// Counting starts at 1, so the loop stops after getAmountOfRequiredAttributes() - 1
		// claimed statements; with a total of 4 it stops after three.
		int attributesParsed = 1;
		RDFStatement stmt;
		// Walking backwards lets factsBase.remove(i) run without shifting the entries still to
		// visit.
		for (int i = factsBase.size() - 1; i >= 0 && attributesParsed < attributesToFind; i--) {
			stmt = factsBase.get(i);
			if (setAttributesFromAnRDFStatement(newInstance, stmt)) {
				attributesParsed++;
				if (consumeStatements)
					factsBase.remove(i);
			}
		}
	}

	private void setAlimentoFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// Estraggo l'information che mi dice qual'e' l'alimento consumato
		ArrayList<RDFStatement> contieneAlimentoStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, alimentoURI, "?x"), factsBase);
		// se l'alimento e' specificato allora navigo il KB verso la creazione
		// dell'oggetto "alimento" con istanziazione dinamica
		if (contieneAlimentoStmts != null && contieneAlimentoStmts.size() > 0) {
			// Mi prendo il primo elemento di questa lista che contiene la
			// proprieta' "contieneAlimento"
			RDFStatement contieneAlimentoStmt = contieneAlimentoStmts.get(0);
			// A food already held by the StatoWellness under the same URI is reused, so portions
			// naming one food share one object.
			Alimento existingAlimento = null;
			if (statoWellness != null)
				existingAlimento = statoWellness.getAlimentoByUri(contieneAlimentoStmt.getObject().getUri());
			if (existingAlimento != null) {
				setAlimento(existingAlimento);
				if (consumeStatements)
					factsBase.remove(contieneAlimentoStmt);
			} else {
				ArrayList<RDFStatement> alimStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneAlimentoStmt
						.getObject(), RDF.type.getURI(), "?y"), factsBase);
				RDFStatement alimStmt = null;
				if (alimStmts.size() > 0) {
					String currentClassName;
					String candidateClassName;
					// Picks the most specific rdf:type: the first is taken, and a later type
					// replaces it when its class extends the current one; for Alimento and a class
					// X in the same package extending it, X wins in either order. A type without a
					// class of that name prints its exception and leaves the choice as it was.
					for (RDFStatement stmt : alimStmts) {
						if (alimStmt == null) {
							alimStmt = stmt;
							continue;
						}
						// stiamo verificando quale delle due sottoclassi di
						// Alimento e' la piu' specifica
						currentClassName = alimStmt.getObject().asNode().getLocalName();
						candidateClassName = stmt.getObject().asNode().getLocalName();
						Class<?> currentClass;
						try {
							currentClass = Class.forName(Alimento.class.getPackage().getName() + "." + currentClassName);
							Class<?> candidateClass = Class.forName(Alimento.class.getPackage().getName() + "." + candidateClassName);
							if (currentClass.isAssignableFrom(candidateClass)) {
								alimStmt = stmt;
							}
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}

					}
					String AlimClassName = alimStmt.getObject().asNode().getLocalName();
					Class<?> AlimClass;
					// The chosen local name must name a class in Alimento's package with a
					// no-argument constructor and a public
					// setAttributesFromRDFStatements(RDFTripleTerm, ArrayList, boolean); any
					// reflection failure is printed and leaves mAlimento unset.
					try {
						AlimClass = Class.forName(Alimento.class.getPackage().getName() + "." + AlimClassName);
						Object object = AlimClass.newInstance();
						final Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class,
								ArrayList.class, boolean.class);

						m.invoke(object, alimStmt.getSubject(), factsBase, consumeStatements);
						setAlimento((Alimento) object);
						// Registering the new food lets later portions naming the same URI reuse
						// it.
						if (statoWellness != null)
							((StatoWellness) statoWellness).addAlimento((Alimento) object);
						// When consuming, the food's type statements and the link are removed only
						// after the food was built.
						if (consumeStatements) {
							for (RDFStatement stmt : alimStmts)
								factsBase.remove(stmt);
							factsBase.remove(contieneAlimentoStmt);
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

	@Override
	public int getAmountOfRequiredAttributes() {

		// The total sets the stopping point of the attribute scan in
		// setAttributesFromRDFStatements.
		return super.getAmountOfRequiredAttributes() + 2;
	}
}
