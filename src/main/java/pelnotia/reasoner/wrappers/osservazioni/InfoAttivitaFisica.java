/*
 * Maps a physical-activity record of nineteen optional answers (eighteen booleans and an integer
 * age) to and from RDF triples for the reasoner's fact base. Writing goes from toRDFStatements to
 * getAttributesAsRDFStatements. That produces one type triple for a fresh instance node, then the
 * superclass's triples, then one typed literal triple for each answer that is not null. Reading
 * goes from createInfoAttivitaFisicaFromRDFStatements through setAttributesFromRDFStatements to
 * setAttributesFromAnRDFStatement. Each type triple found yields an object, and its fields are
 * filled by scanning the fact list backwards and claiming at most one triple per field. Both
 * directions use the same predicate URI constants, so a round trip restores a field only while its
 * constant is unchanged.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.UserStatus;

public class InfoAttivitaFisica extends Osservazione {

	/**
	 * Each constant is a predicate URI built as the ontology namespace plus a local name. The
	 * writer uses it as the predicate, and the reader matches it against a triple's predicate, so
	 * renaming one changes what is written and what is recognised at once.
	 */
	public static String sedentariURI = KnowledgeManager.baseOntoNS + "sedentariDaPiuDi6Mesi"; 
	public static String gravidanzaURI = KnowledgeManager.baseOntoNS + "gravidanza"; 
	public static String ipertensioneURI = KnowledgeManager.baseOntoNS + "ipertensione"; 
	public static String diabeteURI = KnowledgeManager.baseOntoNS + "diabete"; 
	public static String malattiaCardiovascolareURI = KnowledgeManager.baseOntoNS + "malattiaCardiovascolare"; 
	public static String patologieRespiratorieURI = KnowledgeManager.baseOntoNS + "patologieRespiratorie"; 
	public static String familiaritaPerMalattieURI = KnowledgeManager.baseOntoNS + "familiaritaPerMalattieCardiovascolari"; 
	public static String farmaciODietaSpecificaPerRidurreColesteroloURI = KnowledgeManager.baseOntoNS + "farmaciODietaSpecificaPerRidurreColesterolo"; 
	public static String farmaciODietaSpecificaPerPatologieCronicheURI = KnowledgeManager.baseOntoNS + "farmaciODietaSpecificaPerPatologieCroniche"; 
	public static String patologieCronicheArticolariCheLimitanoLaForzaMuscolareURI = KnowledgeManager.baseOntoNS + "patologieCronicheArticolariCheLimitanoLaForzaMuscolare"; 
	public static String patologieCronicheArticolariCheLimitanoLaResistenzaURI = KnowledgeManager.baseOntoNS + "patologieCronicheArticolariCheLimitanoLaResistenza"; 
	public static String doloriArticolariOMuscolariNeiMovimentiURI = KnowledgeManager.baseOntoNS + "doloriArticolariOMuscolariNeiMovimenti"; 
	public static String doloriArticolariOMuscolariNelCamminareURI = KnowledgeManager.baseOntoNS + "doloriArticolariOMuscolariNelCamminare"; 
	public static String doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisicoURI = KnowledgeManager.baseOntoNS + "doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico"; 
	public static String precedentiIncidentiMuscolariOArticolariFormalmenteTrattatiURI = KnowledgeManager.baseOntoNS + "precedentiIncidentiMuscolariOArticolariFormalmenteTrattati"; 
	public static String precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologiaURI = KnowledgeManager.baseOntoNS + "precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia"; 
	public static String etaURI = KnowledgeManager.baseOntoNS + "eta"; 
	public static String preConsultomedicoNecessarioURI = KnowledgeManager.baseOntoNS + "preConsultomedicoNecessario"; 
	public static String patologieCronicheArticolariCheLimitanoIMovimentiURI = KnowledgeManager.baseOntoNS + "patologieCronicheArticolariCheLimitanoIMovimenti"; 

	public InfoAttivitaFisica() {
		super();
	}
	
	/**
	 * Every answer is a nullable wrapper: null means "not known". A null answer is left out when
	 * writing, and it is the only state in which the reader will accept a value for it.
	 */
	Boolean sedentari; 
	Boolean gravidanza; 
	Boolean ipertensione; 
	Boolean diabete; 
	Boolean malattiaCardiovascolare; 
	Boolean patologieRespiratorie; 
	Boolean familiaritaPerMalattie; 
	Boolean farmaciODietaSpecificaPerRidurreColesterolo; 
	Boolean farmaciODietaSpecificaPerPatologieCroniche; 
	Boolean patologieCronicheArticolariCheLimitanoLaForzaMuscolare; 
	Boolean patologieCronicheArticolariCheLimitanoLaResistenza; 
	Boolean doloriArticolariOMuscolariNeiMovimenti; 
	Boolean doloriArticolariOMuscolariNelCamminare; 
	Boolean doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico; 
	Boolean precedentiIncidentiMuscolariOArticolariFormalmenteTrattati; 
	Boolean precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia; 
	/**
	 * The only numeric answer; it is written as an XSD integer literal and read back with
	 * Integer.valueOf, unlike the eighteen Boolean fields.
	 */
	Integer eta; 
	Boolean preConsultomedicoNecessario; 
	Boolean patologieCronicheArticolariCheLimitanoIMovimenti; 

	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
		
		//creating a new instance of the InfoAttivitaFisica class
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
				new RDFTripleTerm(KnowledgeManager.baseOntoNS + InfoAttivitaFisica.class.getSimpleName())
		);
		// The subject of the creation statement is the new instance node; it becomes the subject
		// of every attribute triple built below.
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		
		//retrieving the rdf statements from attributes/data properties
		ArrayList<RDFStatement> stmts = this.getAttributesAsRDFStatements(newInstance);
				
		// Inserting at index 0 puts the type triple ahead of the superclass and attribute triples,
		// so the instance is declared before anything is said about it.
		stmts.add(0, newInstanceStmt);
		return stmts;
	}


	/**
	 * Transforms attributes (from data properties) of an object to RDF triples in the form (subject, predicate, object)  
	 */
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements( RDFTripleTerm newInstance ) {
		RDFStatement stmt;
		// Starts from the superclass's list, so inherited triples come before this class's
		// triples, and new ones are appended to that same list.
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
	
		// A null answer produces no triple at all, so the output has between zero and nineteen
		// entries beyond the superclass's. Boolean values become the lexical forms "true" or
		// "false" tagged XSDboolean.
		if (sedentari != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(sedentariURI), 
					new RDFTripleLiteralTerm ( (sedentari.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (gravidanza != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(gravidanzaURI), 
					new RDFTripleLiteralTerm ( (gravidanza.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (ipertensione != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(ipertensioneURI), 
					new RDFTripleLiteralTerm ( (ipertensione.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (diabete != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(diabeteURI), 
					new RDFTripleLiteralTerm ( (diabete.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (malattiaCardiovascolare != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(malattiaCardiovascolareURI), 
					new RDFTripleLiteralTerm ( (malattiaCardiovascolare.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (patologieRespiratorie != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(patologieRespiratorieURI), 
					new RDFTripleLiteralTerm ( (patologieRespiratorie.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (familiaritaPerMalattie != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(familiaritaPerMalattieURI), 
					new RDFTripleLiteralTerm ( (familiaritaPerMalattie.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (farmaciODietaSpecificaPerRidurreColesterolo != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(farmaciODietaSpecificaPerRidurreColesteroloURI), 
					new RDFTripleLiteralTerm ( (farmaciODietaSpecificaPerRidurreColesterolo.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (farmaciODietaSpecificaPerPatologieCroniche != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(farmaciODietaSpecificaPerPatologieCronicheURI), 
					new RDFTripleLiteralTerm ( (farmaciODietaSpecificaPerPatologieCroniche.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (patologieCronicheArticolariCheLimitanoLaForzaMuscolare != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(patologieCronicheArticolariCheLimitanoLaForzaMuscolareURI), 
					new RDFTripleLiteralTerm ( (patologieCronicheArticolariCheLimitanoLaForzaMuscolare.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (patologieCronicheArticolariCheLimitanoLaResistenza != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(patologieCronicheArticolariCheLimitanoLaResistenzaURI), 
					new RDFTripleLiteralTerm ( (patologieCronicheArticolariCheLimitanoLaResistenza.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (doloriArticolariOMuscolariNeiMovimenti != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(doloriArticolariOMuscolariNeiMovimentiURI), 
					new RDFTripleLiteralTerm ( (doloriArticolariOMuscolariNeiMovimenti.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (doloriArticolariOMuscolariNelCamminare != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(doloriArticolariOMuscolariNelCamminareURI), 
					new RDFTripleLiteralTerm ( (doloriArticolariOMuscolariNelCamminare.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisicoURI), 
					new RDFTripleLiteralTerm ( (doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (precedentiIncidentiMuscolariOArticolariFormalmenteTrattati != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(precedentiIncidentiMuscolariOArticolariFormalmenteTrattatiURI), 
					new RDFTripleLiteralTerm ( (precedentiIncidentiMuscolariOArticolariFormalmenteTrattati.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologiaURI), 
					new RDFTripleLiteralTerm ( (precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		// The age is written in decimal form, e.g. 42 becomes the literal "42" typed XSDinteger,
		// which the reader turns back into 42 with Integer.valueOf.
		if (eta != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(etaURI), 
					new RDFTripleLiteralTerm ( (eta) + "", XSDDatatype.XSDinteger)
			);
			stmts.add(stmt);
		}
	
		if (preConsultomedicoNecessario != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(preConsultomedicoNecessarioURI), 
					new RDFTripleLiteralTerm ( (preConsultomedicoNecessario.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			stmts.add(stmt);
		}
	
		if (patologieCronicheArticolariCheLimitanoIMovimenti != null){
			stmt = new RDFStatement (
					newInstance, 
					new RDFTripleTerm(patologieCronicheArticolariCheLimitanoIMovimentiURI), 
					new RDFTripleLiteralTerm ( (patologieCronicheArticolariCheLimitanoIMovimenti.booleanValue()) + "", XSDDatatype.XSDboolean)
			);
			// The last answer written is patologieCronicheArticolariCheLimitanoIMovimenti, after
			// eta and preConsultomedicoNecessario; output order follows the order of these blocks,
			// not the order of the field declarations.
			stmts.add(stmt);
		}
	
		return stmts;
	}

	public static ArrayList<InfoAttivitaFisica> createInfoAttivitaFisicaFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		ArrayList<RDFStatement> stmts, stmtsToEvaluate;
		// With consumeStatements true the caller's list itself is edited, losing every type triple
		// and attribute triple that gets claimed. With false a new ArrayList holding the same
		// statement references is edited instead, and the caller's list keeps its contents.
		if (consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);

		// One object is added for each type triple found, so an empty or unmatched fact list gives
		// an empty result, not null.
		ArrayList<InfoAttivitaFisica> retValue = new ArrayList<InfoAttivitaFisica>();

		//retrieve instances of InfoAttivitaFisica
		stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern(
						"?x", RDF.type.getURI(), KnowledgeManager.baseOntoNS + InfoAttivitaFisica.class.getSimpleName()
				), 
				stmtsToEvaluate);

		// The statements iterated here are those matching "?x rdf:type
		// <namespace>InfoAttivitaFisica". Each one's subject names one instance, so two instances
		// in the fact base give two objects.
		for ( RDFStatement indStmt: stmts){
			InfoAttivitaFisica p = new InfoAttivitaFisica();
			// Consumption is forced to true here, so claimed attribute triples are removed from
			// the working list even when the caller asked not to consume. In that case only the
			// copy shrinks, and later instances scan a shorter list.
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(p);
			// Removing the type triple after parsing keeps it out of the working list; in consume
			// mode, only triples no instance claimed remain in the caller's list afterwards.
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}

	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		// Delegates to the four-argument form, passing null for the UserStatus argument.
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}

	/**
	 * Fills this object from the triples in factsBase whose subject is newInstance. It records the
	 * instance URI first and then lets setAttributesFromAnRDFStatement decide, one triple at a
	 * time, which field a triple feeds.
	 */
	public void setAttributesFromRDFStatements(UserStatus statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		RDFStatement stmt;
		// The URI is taken from the instance node before any attribute is read, so it is set even
		// if no attribute triple is found.
		setUri(newInstance.getUri());

		// The superclass's required attributes plus this class's nineteen; the scan stops as soon
		// as this many triples have been claimed.
		int attributesToFind = this.getAmountOfRequiredAttributes();
		int attributesParsed = 0;

		// Iterating from the end makes factsBase.remove(i) harmless to the loop: removing index i
		// shifts only entries above i, which have already been visited. When an answer was never
		// written, the count is never reached and the whole list is scanned.
		for (int i = factsBase.size() - 1; i >= 0 && attributesParsed < attributesToFind; i--) {
			stmt = factsBase.get(i);
			// A triple counts only if some field took its value. Triples for other subjects,
			// duplicates of a field already set and literals of the wrong datatype return false
			// and are left in place.
			if (this.setAttributesFromAnRDFStatement(newInstance, stmt) ){
				attributesParsed++;
				if (consumeStatements)
					factsBase.remove(i);		
			}
		}

	
	}

	/**
	 * Gets the amount of required attributes (and hence rdf triples) to make this object persistent. 
	 */
	@Override
	public int getAmountOfRequiredAttributes(){
		// Nineteen is the number of answer fields declared here; e.g. if the superclass requires
		// 3, the reader stops after 22 claimed triples. Adding or removing an answer field means
		// changing this number too.
		return super.getAmountOfRequiredAttributes() + 19 ; 		
	}

	/**
	 * Tries to set some attributes from an RDFStatement
	 * @return true if the it was able to set at least some attribute, false otherwise
	 */
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt) {
		boolean found = true;
		// Superclass attributes are tried first; if the superclass claims the triple, none of this
		// class's fields are examined.
		if (!super.setAttributesFromAnRDFStatement(newInstance, stmt))
		{
			RDFTriplePattern pattern;
			Node node;

			// Each block builds a pattern with this instance as subject, one predicate URI and a
			// variable object, so only triples about this instance and this answer match.
			pattern = new RDFTriplePattern(newInstance, sedentariURI ,"?x");
			// The null test makes the first accepted triple win. Because the caller scans
			// backwards, that is the triple latest in the fact list; an earlier duplicate is then
			// refused and stays unconsumed.
			if ( (sedentari== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					// The object must be a literal whose datatype URI is exactly XSD boolean; a
					// plain literal, a resource or another datatype skips assignment and falls
					// through to the next block.
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							// Boolean.valueOf yields TRUE only for the text "true" in any letter
							// case and FALSE for every other text, and it does not throw.
							// Returning found tells the caller to count and, if asked, remove this
							// triple.
							this.sedentari = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							// Failures inside the inner try are only logged at debug level; the
							// field stays null and evaluation continues with the following blocks.
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					// An exception raised while getting or inspecting the object node is turned
					// into an IllegalArgumentException naming the attribute and instance, which
					// aborts parsing of the whole fact list for the caller.
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for sedentari attribute. " + newInstance.toString() + " .");
				}
			}

			// The remaining Boolean blocks repeat the same steps for their own field and URI:
			// match, check the XSD boolean datatype, parse, return on success.
			pattern = new RDFTriplePattern(newInstance, gravidanzaURI ,"?x");
			if ( (gravidanza== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.gravidanza = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for gravidanza attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, ipertensioneURI ,"?x");
			if ( (ipertensione== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.ipertensione = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for ipertensione attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, diabeteURI ,"?x");
			if ( (diabete== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.diabete = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for diabete attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, malattiaCardiovascolareURI ,"?x");
			if ( (malattiaCardiovascolare== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.malattiaCardiovascolare = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for malattiaCardiovascolare attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, patologieRespiratorieURI ,"?x");
			if ( (patologieRespiratorie== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.patologieRespiratorie = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for patologieRespiratorie attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, familiaritaPerMalattieURI ,"?x");
			if ( (familiaritaPerMalattie== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.familiaritaPerMalattie = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for familiaritaPerMalattie attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, farmaciODietaSpecificaPerRidurreColesteroloURI ,"?x");
			if ( (farmaciODietaSpecificaPerRidurreColesterolo== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.farmaciODietaSpecificaPerRidurreColesterolo = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for farmaciODietaSpecificaPerRidurreColesterolo attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, farmaciODietaSpecificaPerPatologieCronicheURI ,"?x");
			if ( (farmaciODietaSpecificaPerPatologieCroniche== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.farmaciODietaSpecificaPerPatologieCroniche = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for farmaciODietaSpecificaPerPatologieCroniche attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, patologieCronicheArticolariCheLimitanoLaForzaMuscolareURI ,"?x");
			if ( (patologieCronicheArticolariCheLimitanoLaForzaMuscolare== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.patologieCronicheArticolariCheLimitanoLaForzaMuscolare = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for patologieCronicheArticolariCheLimitanoLaForzaMuscolare attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, patologieCronicheArticolariCheLimitanoLaResistenzaURI ,"?x");
			if ( (patologieCronicheArticolariCheLimitanoLaResistenza== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.patologieCronicheArticolariCheLimitanoLaResistenza = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for patologieCronicheArticolariCheLimitanoLaResistenza attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, doloriArticolariOMuscolariNeiMovimentiURI ,"?x");
			if ( (doloriArticolariOMuscolariNeiMovimenti== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.doloriArticolariOMuscolariNeiMovimenti = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for doloriArticolariOMuscolariNeiMovimenti attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, doloriArticolariOMuscolariNelCamminareURI ,"?x");
			if ( (doloriArticolariOMuscolariNelCamminare== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.doloriArticolariOMuscolariNelCamminare = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for doloriArticolariOMuscolariNelCamminare attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisicoURI ,"?x");
			if ( (doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, precedentiIncidentiMuscolariOArticolariFormalmenteTrattatiURI ,"?x");
			if ( (precedentiIncidentiMuscolariOArticolariFormalmenteTrattati== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.precedentiIncidentiMuscolariOArticolariFormalmenteTrattati = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for precedentiIncidentiMuscolariOArticolariFormalmenteTrattati attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologiaURI ,"?x");
			if ( (precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia attribute. " + newInstance.toString() + " .");
				}
			}

			// preConsultomedicoNecessario is read by the same steps as the other Boolean answers;
			// a triple of any other datatype leaves it null.
			pattern = new RDFTriplePattern(newInstance, preConsultomedicoNecessarioURI ,"?x");
			if ( (preConsultomedicoNecessario== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.preConsultomedicoNecessario = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for preConsultomedicoNecessario attribute. " + newInstance.toString() + " .");
				}
			}

			pattern = new RDFTriplePattern(newInstance, patologieCronicheArticolariCheLimitanoIMovimentiURI ,"?x");
			if ( (patologieCronicheArticolariCheLimitanoIMovimenti== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					if (node.isLiteral() && XSDDatatype.XSDboolean.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							this.patologieCronicheArticolariCheLimitanoIMovimenti = Boolean.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDboolean) value for patologieCronicheArticolariCheLimitanoIMovimenti attribute. " + newInstance.toString() + " .");
				}
			}

			// The age block is last, so a triple for eta is tested against all eighteen Boolean
			// patterns before reaching it; each fails on its predicate.
			pattern = new RDFTriplePattern(newInstance, etaURI ,"?x");
			if ( (eta== null) && stmt.match(pattern)){
				try { 	
					node = stmt.getObject().asNode();
					// Only XSD integer literals are accepted; an age written with another numeric
					// datatype, such as a decimal, is ignored and the field stays null.
					if (node.isLiteral() && XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString = node.getLiteralLexicalForm();
							// Integer.valueOf accepts an optional sign and decimal digits, e.g.
							// "42" gives 42. A value like "4.2" or one beyond the int range throws
							// NumberFormatException, which the inner catch logs, leaving eta null.
							this.eta = Integer.valueOf (valoreInString);
							return found; 
						} catch (Exception ex){
							Log.d (this.getClass().getSimpleName(), ex.getMessage());
						}
					}
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDInteger) value for eta attribute. " + newInstance.toString() + " .");
				}
			}

			// Reached when no pattern matched, the field was already set, the datatype differed or
			// parsing failed. The caller then neither counts nor removes the triple.
			return false;
		}
		else 
			return true; //se ho già settato gli attributi della superclasse
	}

	/**
	 * The getters return the stored wrapper directly, so each can return null for an answer never
	 * set or parsed; callers that unbox it must test for null first.
	 */
	public Boolean getSedentari() {
		return sedentari;
	}

	/**
	 * Setters store any value, null included; setting null removes the answer from the next write
	 * and lets a later parse fill it again.
	 */
	public void setSedentari(Boolean sedentari) {
		this.sedentari = sedentari;
	}

	public Boolean getGravidanza() {
		return gravidanza;
	}

	public void setGravidanza(Boolean gravidanza) {
		this.gravidanza = gravidanza;
	}

	public Boolean getIpertensione() {
		return ipertensione;
	}

	public void setIpertensione(Boolean ipertensione) {
		this.ipertensione = ipertensione;
	}

	public Boolean getDiabete() {
		return diabete;
	}

	public void setDiabete(Boolean diabete) {
		this.diabete = diabete;
	}

	public Boolean getMalattiaCardiovascolare() {
		return malattiaCardiovascolare;
	}

	public void setMalattiaCardiovascolare(Boolean malattiaCardiovascolare) {
		this.malattiaCardiovascolare = malattiaCardiovascolare;
	}

	public Boolean getPatologieRespiratorie() {
		return patologieRespiratorie;
	}

	public void setPatologieRespiratorie(Boolean patologieRespiratorie) {
		this.patologieRespiratorie = patologieRespiratorie;
	}

	public Boolean getFamiliaritaPerMalattie() {
		return familiaritaPerMalattie;
	}

	public void setFamiliaritaPerMalattie(Boolean familiaritaPerMalattie) {
		this.familiaritaPerMalattie = familiaritaPerMalattie;
	}

	public Boolean getFarmaciODietaSpecificaPerRidurreColesterolo() {
		return farmaciODietaSpecificaPerRidurreColesterolo;
	}

	public void setFarmaciODietaSpecificaPerRidurreColesterolo(Boolean farmaciODietaSpecificaPerRidurreColesterolo) {
		this.farmaciODietaSpecificaPerRidurreColesterolo = farmaciODietaSpecificaPerRidurreColesterolo;
	}

	public Boolean getFarmaciODietaSpecificaPerPatologieCroniche() {
		return farmaciODietaSpecificaPerPatologieCroniche;
	}

	public void setFarmaciODietaSpecificaPerPatologieCroniche(Boolean farmaciODietaSpecificaPerPatologieCroniche) {
		this.farmaciODietaSpecificaPerPatologieCroniche = farmaciODietaSpecificaPerPatologieCroniche;
	}

	public Boolean getPatologieCronicheArticolariCheLimitanoLaForzaMuscolare() {
		return patologieCronicheArticolariCheLimitanoLaForzaMuscolare;
	}

	public void setPatologieCronicheArticolariCheLimitanoLaForzaMuscolare(Boolean patologieCronicheArticolariCheLimitanoLaForzaMuscolare) {
		this.patologieCronicheArticolariCheLimitanoLaForzaMuscolare = patologieCronicheArticolariCheLimitanoLaForzaMuscolare;
	}

	public Boolean getPatologieCronicheArticolariCheLimitanoLaResistenza() {
		return patologieCronicheArticolariCheLimitanoLaResistenza;
	}

	public void setPatologieCronicheArticolariCheLimitanoLaResistenza(Boolean patologieCronicheArticolariCheLimitanoLaResistenza) {
		this.patologieCronicheArticolariCheLimitanoLaResistenza = patologieCronicheArticolariCheLimitanoLaResistenza;
	}

	public Boolean getDoloriArticolariOMuscolariNeiMovimenti() {
		return doloriArticolariOMuscolariNeiMovimenti;
	}

	public void setDoloriArticolariOMuscolariNeiMovimenti(Boolean doloriArticolariOMuscolariNeiMovimenti) {
		this.doloriArticolariOMuscolariNeiMovimenti = doloriArticolariOMuscolariNeiMovimenti;
	}

	public Boolean getDoloriArticolariOMuscolariNelCamminare() {
		return doloriArticolariOMuscolariNelCamminare;
	}

	public void setDoloriArticolariOMuscolariNelCamminare(Boolean doloriArticolariOMuscolariNelCamminare) {
		this.doloriArticolariOMuscolariNelCamminare = doloriArticolariOMuscolariNelCamminare;
	}

	public Boolean getDoloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico() {
		return doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico;
	}

	public void setDoloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico(Boolean doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico) {
		this.doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico = doloriArticolariOMuscolariNelloSvolgereQualsiasiEsercizioFisico;
	}

	public Boolean getPrecedentiIncidentiMuscolariOArticolariFormalmenteTrattati() {
		return precedentiIncidentiMuscolariOArticolariFormalmenteTrattati;
	}

	public void setPrecedentiIncidentiMuscolariOArticolariFormalmenteTrattati(Boolean precedentiIncidentiMuscolariOArticolariFormalmenteTrattati) {
		this.precedentiIncidentiMuscolariOArticolariFormalmenteTrattati = precedentiIncidentiMuscolariOArticolariFormalmenteTrattati;
	}

	public Boolean getPrecedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia() {
		return precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia;
	}

	public void setPrecedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia(Boolean precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia) {
		this.precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia = precedentiIncidentiMuscolariOArticolariPerIQualiPersisteSintomatologia;
	}

	public Integer getEta() {
		return eta;
	}

	/**
	 * No range check is done on the age; whatever Integer is stored here is written verbatim as an
	 * XSD integer literal.
	 */
	public void setEta(Integer eta) {
		this.eta = eta;
	}

	public Boolean getPreConsultomedicoNecessario() {
		return preConsultomedicoNecessario;
	}

	public void setPreConsultomedicoNecessario(Boolean preConsultomedicoNecessario) {
		this.preConsultomedicoNecessario = preConsultomedicoNecessario;
	}

	public Boolean getPatologieCronicheArticolariCheLimitanoIMovimenti() {
		return patologieCronicheArticolariCheLimitanoIMovimenti;
	}

	/**
	 * The setters touch only their own field and not the instance URI, so the object still refers
	 * to the node it was parsed from or last set with setUri.
	 */
	public void setPatologieCronicheArticolariCheLimitanoIMovimenti(Boolean patologieCronicheArticolariCheLimitanoIMovimenti) {
		this.patologieCronicheArticolariCheLimitanoIMovimenti = patologieCronicheArticolariCheLimitanoIMovimenti;
	}



}
