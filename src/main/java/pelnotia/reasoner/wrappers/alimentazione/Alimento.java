package pelnotia.reasoner.wrappers.alimentazione;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class Alimento {

	// costanti stringa
	public static String OLIO = "OlioOliva";
	/**
	 * Local names appended to baseOntoNS by the one-argument constructor. They must stay valid URI
	 * fragments.
	 */
	public static String PANE = "Pane";
	public static String PASTAUOVO = "PastaUovo";
	/**
	 * Contains '-', so splitCamelCase returns it unchanged.
	 */
	public static String PASTA = "Pasta-Riso";
	public static String FORMAGGIOFRESCO = "FormaggioFresco";
	public static String FORMAGGIOSTAGIONATO = "FormaggioStagionato";
	public static String LATTE = "Latte";
	public static String YOGURT = "Yogurt";
	public static String PESCE = "Pesce";
	public static String CARNE = "Carne";
	public static String PROSCIUTTO = "Prosciutto";
	public static String UOVA = "Uova";
	public static String ORTAGGI = "Ortaggi";
	public static String FRUTTA = "Frutta";
	public static String LEGUMIFRESCHI = "LegumiFreschi";
	public static String LEGUMISECCHI = "LegumiSecchi";
	public static String PRODOTTIDAFORNO = "ProdottiDaForno";
	public static String PATATE = "Patate";
	public static String INSALATA = "Insalata";

	// proprieta dell'alimento
	public static String descrizioneURI = KnowledgeManager.baseOntoNS
			+ "descrizione";

	// attributi
	String mDescrizione = null;
	String mUri = null;

	// costruttore di default
	public Alimento() {

	}

	// costruttore usato per creare un alimento
	public Alimento(String desc) {
		mDescrizione = desc;
		// The description doubles as the local name. For example, PANE gives baseOntoNS + "Pane".
		mUri = KnowledgeManager.baseOntoNS + desc;
	}

	public void setUri(String uri) {
		mUri = uri;
	}

	public String getUri() {
		return mUri;
	}

	public ArrayList<RDFStatement> getAttributesAsRDFStatements(
			RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();

		if (mDescrizione != null) {
			RDFStatement descStmt = new RDFStatement(newInstance,
					new RDFTripleTerm(descrizioneURI),
					new RDFTripleLiteralTerm(mDescrizione,
							XSDDatatype.XSDstring));
			stmts.add(descStmt);
		}

		return stmts;
	}

	public ArrayList<RDFStatement> toRDFStatements() {

		// create an array of statements
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();

		RDFStatement newInstanceStmt = KnowledgeManager
				.getRDFStatementForCreatingANewInstanceOfClassTerm(
						mUri,
						new RDFTripleTerm(KnowledgeManager.baseOntoNS
								+ Alimento.class.getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();

		// now get attributes (already extracted)
		stmts = getAttributesAsRDFStatements(newInstance);

		// now add the statement for creating the instance
		stmts.add(0, newInstanceStmt);

		return stmts;
	}

	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {

		// crea l'alimento con la descrizione in base alla uri
		mUri = newInstance.getUri();
		// Takes the text after the first '#', or the whole URI when there is none (indexOf gives
		// -1, so the start is 0). For example, "...#FormaggioFresco" becomes "FormaggioFresco".
		mDescrizione = mUri.subSequence(mUri.indexOf('#') + 1,
				mUri.length()).toString();

	}

	/**
	 * An instance counts as valid only once it has a description.
	 */
	public boolean isValid() {

		return mDescrizione != null;
	}

	public int getAmountOfRequiredAttributes() {
		return 1;
	}

	public static ArrayList<Alimento> createAlimentoFromRDFStatements(
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// list of the statements to evaluate
		ArrayList<RDFStatement> stmtsToEvaluate;

		// if consumeStatements is true, there will be a direct access to the
		// argument specified
		// otherwise, the Array of statements is cloned
		// so that there are not any side effects on the objects passed to this
		// method
		if (consumeStatements) {

			stmtsToEvaluate = factsBase;

		} else {

			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}

		ArrayList<Alimento> retValue = new ArrayList<Alimento>();

		String NS = KnowledgeManager.baseOntoNS;

		ArrayList<RDFStatement> stmts = KnowledgeManager
				.getRDFStatements(new RDFTriplePattern("?x",
						RDF.type.getURI(), NS
								+ Alimento.class.getSimpleName()),
						stmtsToEvaluate);

		// for each statement (an instance of Alimento)
		for (RDFStatement indStmt : stmts) {

			// create a new object
			Alimento ind = new Alimento();

			// try to set his attributes
			ind.setAttributesFromRDFStatements(indStmt.getSubject(),
					stmtsToEvaluate, true);

			// eliminating the statement that have been used (side effect on the
			// object)
			retValue.add(ind);

			// Removes only the rdf:type statement for this subject.
			stmtsToEvaluate.remove(indStmt);

		}

		// return the list of new Alimento instances
		return retValue;

	}

	public String toString() {

		// Returns null for an instance that has no description yet.
		return mDescrizione;
	}

	// metodo usato per separare con spazi le parole di una stringa CamelCase
	// (la stringa resta invariata se contiene '-')
	static String splitCamelCase(String s) {
		// Names containing '-' are returned unchanged, so "Pasta-Riso" keeps its form.
		char ch = '-';
		CharSequence c = Character.toString(ch);
		if (!s.contains(c)) {
			// Three split points: before the last capital of an acronym ("XMLFile" becomes "XML
			// File"), before a capital that follows a non-capital ("camelCase" becomes "camel
			// Case"), and between a letter and a non-letter ("Omega3" becomes "Omega 3").
			return s.replaceAll(String.format("%s|%s|%s", "(?<=[A-Z])(?=[A-Z][a-z])", "(?<=[^A-Z])(?=[A-Z])",
					"(?<=[A-Za-z])(?=[^A-Za-z])"), " ");
		} else {
			return s;
		}

	}

	// hashCode ed equals basati sulla descrizione
	@Override
	public int hashCode() {
		// Identity is the description alone: two instances with equal descriptions but different
		// URIs are equal. The description must be set before hashing or comparing.
		return mDescrizione.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Alimento) {
			return mDescrizione.equals(((Alimento) o).mDescrizione);
		} else {
			return false;
		}
	}
}
