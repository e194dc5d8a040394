/*
 * Maps a DiarioEmicrania observation to and from RDF statements in the KnowledgeManager.baseOntoNS
 * ontology. The observation holds two integer counts, a list of linked AttaccoEmicrania objects
 * and up to six Fattore objects. Writing starts in toRDFStatements, which creates the instance's
 * type statement and then appends the literal and link triples built by
 * getAttributesAsRDFStatements. Reading starts in createDiarioEmicraniaFromRDFStatements or
 * setAttributesFromRDFStatements. Linked objects are resolved first, either reused by URI from a
 * given Emicrania or built by reflection from the most specific rdf:type found. The two integers
 * are then parsed one statement at a time, and a shared fact list may shrink as statements are
 * consumed.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.Emicrania;
import pelnotia.reasoner.wrappers.fattoreemicrania.FattoreAlimentazione;
import pelnotia.reasoner.wrappers.fattoreemicrania.FattoreAmbientale;
import pelnotia.reasoner.wrappers.fattoreemicrania.FattoreComputer;
import pelnotia.reasoner.wrappers.fattoreemicrania.FattoreFumo;
import pelnotia.reasoner.wrappers.fattoreemicrania.FattoreSonno;
import pelnotia.reasoner.wrappers.fattoreemicrania.FattoreStress;

/**
 * Builds on the inherited Osservazione state: mUri names the instance when writing, mDescrizione
 * decides validity, and the superclass attribute count is extended below.
 */
public class DiarioEmicrania extends Osservazione {
	
	
	/**
	 * Predicate URIs are used both to write triples and to match them when reading, so renaming
	 * one changes both directions at once. They are built once at class initialization from the
	 * value baseOntoNS has at that moment and do not follow later changes to it.
	 */
	public static String attaccoURI = KnowledgeManager.baseOntoNS + "contieneAttaccoEmicrania";  
	public static String fattoreFumoURI = KnowledgeManager.baseOntoNS + "fattoreRicorrenteFumo";
	public static String fattoreSonnoURI = KnowledgeManager.baseOntoNS + "fattoreRicorrenteSonno";
	public static String fattoreComputerURI = KnowledgeManager.baseOntoNS + "fattoreRicorrenteComputer";
	public static String fattoreStressURI = KnowledgeManager.baseOntoNS + "fattoreRicorrenteStress";
	public static String fattoreAlimentareURI = KnowledgeManager.baseOntoNS + "fattoreRicorrenteAlimentare";
	public static String fattoreAmbientaleURI = KnowledgeManager.baseOntoNS + "fattoreRicorrenteAmbientale";
	/**
	 * These two predicates carry xsd:integer literals. The other seven link to separate resources
	 * that describe an attack or a factor.
	 */
	public static String numeroAttacchiURI = KnowledgeManager.baseOntoNS + "numeroAttacchi";
	public static String giorniOsservazioneURI = KnowledgeManager.baseOntoNS + "giorniDiOsservazione";
	
	
	/**
	 * Null means "not set". Null values are left out of the output, and the reader only fills a
	 * field while it is still null.
	 */
	Integer mNumeroAttacchi;
	Integer mGiorniDiOsservazione;
	/**
	 * Stays null until the first addAttaccoEmicrania call, so getAttaccoEmicrania can return null
	 * rather than an empty list.
	 */
	ArrayList<AttaccoEmicrania> mAttaccoEmicrania;
	
	
	public DiarioEmicrania(){
		super();
	}
	public DiarioEmicrania(Date dt, Float peso, String descrizione){
		super(dt,peso,descrizione);
	}
	
	public Integer getNumeroAttacchi() {
		return mNumeroAttacchi;
	}
	
	public Integer getGiorniDiOsservazione() {
		return mGiorniDiOsservazione;
	}
	
	public void setNumeroAttacchi(Integer numeroAttacchi) {
		mNumeroAttacchi = numeroAttacchi;
	}
	
	public void setGiorniDiOsservazione(Integer giorni) {
		mGiorniDiOsservazione = giorni;
	}
	
	
	public ArrayList<AttaccoEmicrania> getAttaccoEmicrania() {
		return mAttaccoEmicrania;
	}
	
	
	/**
	 * Creates the list lazily and does no duplicate check. Adding the same attack twice stores it
	 * twice and later writes two identical link triples.
	 */
	public void addAttaccoEmicrania(AttaccoEmicrania attacco){
		if(mAttaccoEmicrania == null){
			mAttaccoEmicrania = new ArrayList<AttaccoEmicrania>();
		}
		mAttaccoEmicrania.add(attacco);
	}
	
	/**
	 * At most one factor of each kind is held. Null means the kind is absent, and its link triple
	 * is then not written.
	 */
	FattoreFumo mFattoreFumo;
	FattoreSonno mFattoreSonno;
	FattoreComputer mFattoreComputer;
	FattoreStress mFattoreStress;
	FattoreAlimentazione mFattoreAlimentare;
	FattoreAmbientale mFattoreAmbientale;
	
	public FattoreFumo getFattoreFumo(){
		return mFattoreFumo;
	}
	
	public FattoreSonno getFattoreSonno(){
		return mFattoreSonno;
	}
	
	public FattoreComputer getFattoreComputer(){
		return mFattoreComputer;
	}
	
	public FattoreStress getFattoreStress(){
		return mFattoreStress;
	}

	public FattoreAlimentazione getFattoreAlimentare(){
		return mFattoreAlimentare;
	}
	public FattoreAmbientale getFattoreAmbientale(){
		return mFattoreAmbientale;
	}
	
	
	/**
	 * Each setter replaces the previous factor of its kind. Passing null removes it from later
	 * output.
	 */
	public void setFattoreFumo(FattoreFumo fattore){
		mFattoreFumo = fattore;
	}
	public void setFattoreSonno(FattoreSonno fattore){
		mFattoreSonno = fattore;
	}
	public void setFattoreComputer(FattoreComputer fattore){
		mFattoreComputer = fattore;
	}
	public void setFattoreStress(FattoreStress fattore){
		mFattoreStress = fattore;
	}
	public void setFattoreAlimentare(FattoreAlimentazione fattore){
		mFattoreAlimentare = fattore;
	}
	public void setFattoreAmbientale(FattoreAmbientale fattore){
		mFattoreAmbientale = fattore;
	}
	
	/**
	 * Returns only this instance's own triples, with newInstance as their subject. The type
	 * statement is added separately by toRDFStatements. Attacks and factors contribute a single
	 * link triple each, and their own descriptive statements are not included in the result.
	 */
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(
			RDFTripleTerm newInstance) {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		RDFStatement intensitaStmt;
		
		// Unset counts produce no triple at all, rather than a zero literal.
		if(mNumeroAttacchi!=null){
			// The lexical form is the plain decimal string; for example, 12 becomes "12" typed
			// xsd:integer. This is exactly the datatype the reader checks for, so the value
			// survives a round trip.
			intensitaStmt = new RDFStatement(newInstance, new RDFTripleTerm(numeroAttacchiURI), new RDFTripleLiteralTerm(String.valueOf(mNumeroAttacchi.intValue()), XSDDatatype.XSDinteger));
			stmts.add(intensitaStmt);
		}
		if(mGiorniDiOsservazione!=null){
			intensitaStmt = new RDFStatement(newInstance, new RDFTripleTerm(giorniOsservazioneURI), new RDFTripleLiteralTerm(String.valueOf(mGiorniDiOsservazione.intValue()), XSDDatatype.XSDinteger));
			stmts.add(intensitaStmt);
		}
		if(mAttaccoEmicrania!=null){
			RDFStatement newInstanceContieneAttaccoStmt;
			// Writes one link per list entry, in list order. Duplicated entries give duplicated
			// links.
			for(AttaccoEmicrania emicrania : mAttaccoEmicrania){
				ArrayList<RDFStatement> emicraniaStmts = emicrania.toRDFStatements();
				// Relies on index 0 being the linked object's type statement, whose subject is
				// that object's node. toRDFStatements in this class keeps the same layout by
				// inserting its type statement at position 0.
				RDFStatement attaccoTypeStmt = emicraniaStmts.get(0);
				
				newInstanceContieneAttaccoStmt = new RDFStatement(newInstance, new RDFTripleTerm(attaccoURI), attaccoTypeStmt.getSubject());
				stmts.add(newInstanceContieneAttaccoStmt);
			}
		}
		// Factor links are always written in a fixed order: alimentare, ambientale, computer,
		// fumo, sonno, stress. They follow the counts and the attack links.
		if(mFattoreAlimentare!=null){
			ArrayList<RDFStatement> fattoreStmts = mFattoreAlimentare.toRDFStatements();
			RDFStatement fattoreTypeStmt = fattoreStmts.get(0);
			
			RDFStatement newInstanceContieneFattoreStmt = new RDFStatement(newInstance, new RDFTripleTerm(fattoreAlimentareURI), fattoreTypeStmt.getSubject());
			stmts.add(newInstanceContieneFattoreStmt);
		}
		if(mFattoreAmbientale!=null){
			ArrayList<RDFStatement> fattoreStmts = mFattoreAmbientale.toRDFStatements();
			RDFStatement fattoreTypeStmt = fattoreStmts.get(0);
			
			RDFStatement newInstanceContieneFattoreStmt = new RDFStatement(newInstance, new RDFTripleTerm(fattoreAmbientaleURI), fattoreTypeStmt.getSubject());
			stmts.add(newInstanceContieneFattoreStmt);
		}
		if(mFattoreComputer!=null){
			ArrayList<RDFStatement> fattoreStmts = mFattoreComputer.toRDFStatements();
			RDFStatement fattoreTypeStmt = fattoreStmts.get(0);
			
			RDFStatement newInstanceContieneFattoreStmt = new RDFStatement(newInstance, new RDFTripleTerm(fattoreComputerURI), fattoreTypeStmt.getSubject());
			stmts.add(newInstanceContieneFattoreStmt);
		}
		if(mFattoreFumo!=null){
			ArrayList<RDFStatement> fattoreStmts = mFattoreFumo.toRDFStatements();
			RDFStatement fattoreTypeStmt = fattoreStmts.get(0);
			
			RDFStatement newInstanceContieneFattoreStmt = new RDFStatement(newInstance, new RDFTripleTerm(fattoreFumoURI), fattoreTypeStmt.getSubject());
			stmts.add(newInstanceContieneFattoreStmt);
		}
		if(mFattoreSonno!=null){
			ArrayList<RDFStatement> fattoreStmts = mFattoreSonno.toRDFStatements();
			RDFStatement fattoreTypeStmt = fattoreStmts.get(0);
			
			RDFStatement newInstanceContieneFattoreStmt = new RDFStatement(newInstance, new RDFTripleTerm(fattoreSonnoURI), fattoreTypeStmt.getSubject());
			stmts.add(newInstanceContieneFattoreStmt);
		}
		if(mFattoreStress!=null){
			ArrayList<RDFStatement> fattoreStmts = mFattoreStress.toRDFStatements();
			RDFStatement fattoreTypeStmt = fattoreStmts.get(0);
			
			RDFStatement newInstanceContieneFattoreStmt = new RDFStatement(newInstance, new RDFTripleTerm(fattoreStressURI), fattoreTypeStmt.getSubject());
			stmts.add(newInstanceContieneFattoreStmt);
		}
		
		return stmts;
	}
	
	/**
	 * Produces the full description of this instance. The type statement comes first and the
	 * attribute triples follow, so callers can take element 0 to find the instance's node.
	 */
	@Override
	public ArrayList<RDFStatement> toRDFStatements() {
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		
		// The class term uses the runtime simple class name. An instance of a subclass is
		// therefore typed with the subclass's own name in the same namespace, not with
		// DiarioEmicrania.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri, new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName()));		
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		
		stmts = getAttributesAsRDFStatements(newInstance);
		
		// Inserting at index 0 keeps the type statement first, which
		// getAttributesAsRDFStatements-style callers depend on when linking to this object.
		stmts.add(0, newInstanceStmt);
		return stmts;
	}
	
	/**
	 * Tries to fill one integer field from a single statement. It returns true only when a value
	 * was stored. Each field is taken only while it is still null, so after both are set every
	 * further call returns false.
	 */
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,
			RDFStatement stmt) {
		
		// The "?x" object acts as a wildcard, so the pattern matches any numeroAttacchi triple
		// whose subject is newInstance.
		RDFTriplePattern pattern = new RDFTriplePattern(newInstance, numeroAttacchiURI, "?x");
		
		// Because the caller scans the fact list from the end, the last matching statement wins.
		// For example, with matches at indexes 3 and 7, index 7 sets the value and index 3 then
		// fails the null test.
		if((mNumeroAttacchi == null) && (stmt.match(pattern)))
		{
			try{
				Node node = stmt.getObject().asNode();
				
				// Only literals typed exactly xsd:integer are accepted. A resource object or a
				// literal with any other datatype falls through without an exception, and the
				// check moves on to the days pattern.
				if(node.isLiteral() && (XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())))
				{
					try{
						  // A bad lexical form such as "abc" throws NumberFormatException. It is
						  // logged and swallowed here, the field stays null, and the statement is
						  // then checked against the days pattern.
						  mNumeroAttacchi = Integer.valueOf(node.getLiteralLexicalForm());
						  return true;
					  }catch(Exception ex){ Log.d(this.getClass().getSimpleName(), ex.getMessage()); }
				}
			}catch(Exception e){
				// Reached for failures while reading the object node itself, not for number
				// parsing. Those failures are rethrown as IllegalArgumentException naming the
				// instance, which aborts the caller's whole scan.
				throw new IllegalArgumentException("Unable to parse literal (XSDinteger) value for mNumeroAttacchi attribute. " + newInstance.toString() + " .");
			}
		}
		
		
		// One statement can fill at most one field, because each successful parse returns
		// immediately.
		RDFTriplePattern pattern1 = new RDFTriplePattern(newInstance, giorniOsservazioneURI, "?x");
		if((mGiorniDiOsservazione == null) && (stmt.match(pattern1)))
		{
			try{
				Node node = stmt.getObject().asNode();
				
				if(node.isLiteral() && (XSDDatatype.XSDinteger.getURI().equals(node.getLiteralDatatypeURI())))
				{
					try{
						  mGiorniDiOsservazione = Integer.valueOf(node.getLiteralLexicalForm());
						  return true;
					  }catch(Exception ex){ Log.d(this.getClass().getSimpleName(), ex.getMessage()); }
				}
			}catch(Exception e){
				throw new IllegalArgumentException("Unable to parse literal (XSDinteger) value for mGiorniDiOsservazione attribute. " + newInstance.toString() + " .");
			}
		}
		
		// No match, a wrong datatype, an unparsable value or a field that is already set all end
		// here.
		return false;
	}
	
	/**
	 * Passes no Emicrania, so every linked attack and factor is built fresh by reflection and
	 * never reused from an existing collection.
	 */
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}
	
	/**
	 * Fills this object from the statements about newInstance. Linked objects are resolved first;
	 * the two integer literals are then picked up by a reverse scan. When emicrania is non-null,
	 * linked objects whose URI it already knows are reused, and newly built ones are registered
	 * with it.
	 */
	public void setAttributesFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance,
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		
		// The URI is set before anything else, so that this object matches newInstance even if a
		// later step throws.
		setUri(newInstance.getUri());
		
		
		
		// Every linked resolution passes false, whatever the caller asked for. The link and type
		// statements of attacks and factors therefore stay in factsBase, and so do the statements
		// read by their own setters.
		setAttaccoEmicraniaFromRDFStatements(emicrania, newInstance, factsBase, false);
		setFattoreAlimentareFromRDFStatements(emicrania, newInstance, factsBase, false);
		setFattoreAmbientaleFromRDFStatements(emicrania, newInstance, factsBase, false);
		setFattoreComputerFromRDFStatements(emicrania, newInstance, factsBase, false);
		setFattoreFumoFromRDFStatements(emicrania, newInstance, factsBase, false);
		setFattoreSonnoFromRDFStatements(emicrania, newInstance, factsBase, false);
		setFattoreStressFromRDFStatements(emicrania, newInstance, factsBase, false);
		// The required count is the superclass count plus nine. Counting starts at 1, so the scan
		// stops once attributesParsed reaches that total. The override in this class can report at
		// most two successes, which caps the count at 3.
		int attributesToFind = getAmountOfRequiredAttributes();
		int attributesParsed = 1;
		// The scan runs from the last index down to 0 so that removing index i only shifts
		// elements already visited. Indexes still to be checked stay valid.
		for(int i=factsBase.size()-1; ((i>=0) && (attributesParsed < attributesToFind)); i--){
			
			RDFStatement stmt = factsBase.get(i);
			
			if(setAttributesFromAnRDFStatement(newInstance, stmt)){
				attributesParsed++;
				if(consumeStatements){
					// Only the statement that was just parsed is removed, and only when the caller
					// asked for consumption.
					factsBase.remove(i);
				}
			}
		}
	}
	
	/**
	 * Resolves every attaccoURI link of newInstance into an AttaccoEmicrania and adds it to the
	 * list. Unlike the factor helpers, it handles all links, not just the first.
	 */
	private void setAttaccoEmicraniaFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		// Collects all triples whose subject is newInstance and whose predicate is attaccoURI,
		// whatever their object.
		ArrayList<RDFStatement> contieneFattoreEmicraniaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, attaccoURI, "?x"), factsBase);
		
		if((contieneFattoreEmicraniaStmts!=null) && (contieneFattoreEmicraniaStmts.size() > 0)){
			
			for(RDFStatement contieneFattoreEmicraniaStmt : contieneFattoreEmicraniaStmts){
				
				AttaccoEmicrania existingFattoreEmicrania = null;
				
				// Reuse needs an Emicrania. Without one, every link goes straight to the
				// reflective build below.
				if(emicrania != null){
					// The cast assumes that whatever getOsservazioneByUri returns for this URI is
					// an AttaccoEmicrania. Any other type would throw ClassCastException out of
					// this method.
					existingFattoreEmicrania = (AttaccoEmicrania)emicrania.getOsservazioneByUri(contieneFattoreEmicraniaStmt.getObject().getUri());
				}
				
				if(existingFattoreEmicrania != null){
					
					// A reused attack is only linked. Its attributes are not read again from
					// factsBase.
					addAttaccoEmicrania(existingFattoreEmicrania);
				
					if(consumeStatements){
						factsBase.remove(contieneFattoreEmicraniaStmt);
					}
					
				} else {
					
					// Finds the rdf:type statements of the linked node. If there are none, the
					// link is silently ignored and nothing is added.
					ArrayList<RDFStatement> fattStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneFattoreEmicraniaStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
				
					RDFStatement fattStmt = null;
					
					if(fattStmts.size() > 0){
						
						// Keeps the most specific type. For example, with types A then B where B
						// extends A, A.isAssignableFrom(B) is true and B is kept. With B then A,
						// the check is false and B stays. With unrelated types, the first one seen
						// is kept.
						for(RDFStatement stmt : fattStmts){
							if(fattStmt == null){
								fattStmt = stmt;
							} else {
								
								String currentClassName = fattStmt.getObject().asNode().getLocalName();
								String candidateClassName = stmt.getObject().asNode().getLocalName();
								
								try {
									// Type names are mapped to classes by local name inside this
									// package. A name with no matching class prints a stack trace
									// and leaves the current choice unchanged.
									Class<?> currentClass =  Class.forName(AttaccoEmicrania.class.getPackage().getName() + "." + currentClassName);
									Class<?> candidateClass =  Class.forName(AttaccoEmicrania.class.getPackage().getName() + "." + candidateClassName);
									
									if(currentClass.isAssignableFrom(candidateClass)){
										fattStmt = stmt;
									}
								} catch (ClassNotFoundException e) {
									e.printStackTrace();
								}
								
							}
						}
						
						
						
						// If every type was unresolvable, this still holds the first statement,
						// and the Class.forName call below then fails and skips the attack.
						String fattClassName = fattStmt.getObject().asNode().getLocalName();
						
						try {
							
							// Needs an accessible no-argument constructor. Abstract or non-public
							// classes end in the InstantiationException or IllegalAccessException
							// handlers below.
							Object object = Class.forName(AttaccoEmicrania.class.getPackage().getName() + "." + fattClassName).newInstance();
							// getMethod matches these exact parameter types and finds only public
							// methods, including inherited ones. The chosen class must expose the
							// three-argument setAttributesFromRDFStatements.
							Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
							// The new object reads its own attributes from the same factsBase,
							// with the same consumption flag this helper received.
							m.invoke(object, fattStmt.getSubject(), factsBase, consumeStatements);
							
							if(emicrania != null){
								// Registers the new attack with emicrania, so that a later lookup
								// by the same URI reuses it instead of building it again.
								emicrania.addOsservazione((AttaccoEmicrania)object);
							}
							
							// The cast is not covered by the handlers below, so a class that is
							// not an AttaccoEmicrania throws ClassCastException to the caller.
							// When emicrania is non-null, the cast on the line above fails first.
							object = (AttaccoEmicrania)object;
							
							addAttaccoEmicrania((AttaccoEmicrania)object);
							
							// Removes the linked node's type statements together with the link
							// triple.
							if(consumeStatements){
								for(RDFStatement stmt : fattStmts){
									factsBase.remove(stmt);
								}
								factsBase.remove(contieneFattoreEmicraniaStmt);
							}
							
						} catch (ClassNotFoundException e) {
							// Each reflective failure is printed and the attack is skipped. Other
							// links are still processed.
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
	
	/**
	 * Resolves the smoking factor. Only the first fattoreFumoURI link is used, and any further
	 * links of that predicate are ignored.
	 */
	private void setFattoreFumoFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		ArrayList<RDFStatement> contieneFattoreEmicraniaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, fattoreFumoURI, "?x"), factsBase);
		
		if((contieneFattoreEmicraniaStmts!=null) && (contieneFattoreEmicraniaStmts.size() > 0)){
			
			// With several links, the one kept depends on the order getRDFStatements returns them
			// in.
			RDFStatement contieneFattoreEmicraniaStmt = contieneFattoreEmicraniaStmts.get(0);
			
			FattoreFumo existingFattoreEmicrania = null;
			
			if(emicrania != null){
				// Factors are looked up with getFattoreScatenanteByUri, not the observation lookup
				// used for attacks. The cast throws if the object found under this URI is another
				// Fattore type.
				existingFattoreEmicrania = (FattoreFumo)emicrania.getFattoreScatenanteByUri(contieneFattoreEmicraniaStmt.getObject().getUri());
			}
			
			if(existingFattoreEmicrania != null){
				
				setFattoreFumo(existingFattoreEmicrania);
			
				if(consumeStatements){
					factsBase.remove(contieneFattoreEmicraniaStmt);
				}
				
			} else {
				
				// A linked factor node that has no rdf:type statement leaves mFattoreFumo
				// unchanged.
				ArrayList<RDFStatement> fattStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneFattoreEmicraniaStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
			
				RDFStatement fattStmt = null;
				
				if(fattStmts.size() > 0){
					
					for(RDFStatement stmt : fattStmts){
						if(fattStmt == null){
							fattStmt = stmt;
						} else {
							
							String currentClassName = fattStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							
							try {
								// Factor classes are resolved in the fattoreemicrania package, by
								// the local name of each rdf:type object.
								Class<?> currentClass =  Class.forName(FattoreFumo.class.getPackage().getName() + "." + currentClassName);
								Class<?> candidateClass =  Class.forName(FattoreFumo.class.getPackage().getName() + "." + candidateClassName);
								
								if(currentClass.isAssignableFrom(candidateClass)){
									fattStmt = stmt;
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							
						}
					}
					
					
					
					String fattClassName = fattStmt.getObject().asNode().getLocalName();
					
					try {
						
						Class<?> fattClass = Class.forName(FattoreFumo.class.getPackage().getName() + "." + fattClassName);
						Object object = fattClass.newInstance();
						// Both the loaded class and the method signature must exist. Otherwise the
						// handlers print the error and the factor stays unset.
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						m.invoke(object, fattStmt.getSubject(), factsBase, consumeStatements);
						
						if(emicrania != null){
							// Registers the new factor with emicrania so that later diaries can
							// reuse it by URI.
							emicrania.addFattoreScatenante((FattoreFumo)object);
						}
						
						object = (FattoreFumo)object;
						
						setFattoreFumo((FattoreFumo)object);
						
						if(consumeStatements){
							for(RDFStatement stmt : fattStmts){
								factsBase.remove(stmt);
							}
							factsBase.remove(contieneFattoreEmicraniaStmt);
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
	
	/**
	 * Same steps as the smoking factor, for fattoreSonnoURI and mFattoreSonno. Only the first link
	 * counts.
	 */
	private void setFattoreSonnoFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		ArrayList<RDFStatement> contieneFattoreEmicraniaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, fattoreSonnoURI, "?x"), factsBase);
		
		if((contieneFattoreEmicraniaStmts!=null) && (contieneFattoreEmicraniaStmts.size() > 0)){
			
			RDFStatement contieneFattoreEmicraniaStmt = contieneFattoreEmicraniaStmts.get(0);
			
			FattoreSonno existingFattoreEmicrania = null;
			
			if(emicrania != null){
				// If the Emicrania already holds a factor under this URI, it must be a
				// FattoreSonno or the cast throws.
				existingFattoreEmicrania = (FattoreSonno)emicrania.getFattoreScatenanteByUri(contieneFattoreEmicraniaStmt.getObject().getUri());
			}
			
			if(existingFattoreEmicrania != null){
				
				setFattoreSonno(existingFattoreEmicrania);
			
				if(consumeStatements){
					factsBase.remove(contieneFattoreEmicraniaStmt);
				}
				
			} else {
				
				ArrayList<RDFStatement> fattStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneFattoreEmicraniaStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
			
				RDFStatement fattStmt = null;
				
				if(fattStmts.size() > 0){
					
					for(RDFStatement stmt : fattStmts){
						if(fattStmt == null){
							fattStmt = stmt;
						} else {
							
							String currentClassName = fattStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							
							try {
								// The most specific resolvable type wins, using the same subclass
								// test as the other helpers.
								Class<?> currentClass =  Class.forName(FattoreSonno.class.getPackage().getName() + "." + currentClassName);
								Class<?> candidateClass =  Class.forName(FattoreSonno.class.getPackage().getName() + "." + candidateClassName);
								
								if(currentClass.isAssignableFrom(candidateClass)){
									fattStmt = stmt;
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							
						}
					}
					
					
					
					String fattClassName = fattStmt.getObject().asNode().getLocalName();
					
					try {
						
						Class<?> fattClass = Class.forName(FattoreSonno.class.getPackage().getName() + "." + fattClassName);
						Object object = fattClass.newInstance();
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						// The built factor fills itself from factsBase before it is registered and
						// stored.
						m.invoke(object, fattStmt.getSubject(), factsBase, consumeStatements);
						
						if(emicrania != null){
							emicrania.addFattoreScatenante((FattoreSonno)object);
						}
						
						object = (FattoreSonno)object;
						
						setFattoreSonno((FattoreSonno)object);
						
						if(consumeStatements){
							for(RDFStatement stmt : fattStmts){
								factsBase.remove(stmt);
							}
							factsBase.remove(contieneFattoreEmicraniaStmt);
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
	
	/**
	 * Same steps for fattoreStressURI and mFattoreStress, using the first link only.
	 */
	private void setFattoreStressFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		ArrayList<RDFStatement> contieneFattoreEmicraniaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, fattoreStressURI, "?x"), factsBase);
		
		if((contieneFattoreEmicraniaStmts!=null) && (contieneFattoreEmicraniaStmts.size() > 0)){
			
			RDFStatement contieneFattoreEmicraniaStmt = contieneFattoreEmicraniaStmts.get(0);
			
			FattoreStress existingFattoreEmicrania = null;
			
			if(emicrania != null){
				// Reuse happens only when emicrania is non-null and already knows this URI.
				existingFattoreEmicrania = (FattoreStress)emicrania.getFattoreScatenanteByUri(contieneFattoreEmicraniaStmt.getObject().getUri());
			}
			
			if(existingFattoreEmicrania != null){
				
				setFattoreStress(existingFattoreEmicrania);
			
				if(consumeStatements){
					factsBase.remove(contieneFattoreEmicraniaStmt);
				}
				
			} else {
				
				ArrayList<RDFStatement> fattStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneFattoreEmicraniaStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
			
				RDFStatement fattStmt = null;
				
				if(fattStmts.size() > 0){
					
					for(RDFStatement stmt : fattStmts){
						if(fattStmt == null){
							fattStmt = stmt;
						} else {
							
							String currentClassName = fattStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							
							try {
								Class<?> currentClass =  Class.forName(FattoreStress.class.getPackage().getName() + "." + currentClassName);
								Class<?> candidateClass =  Class.forName(FattoreStress.class.getPackage().getName() + "." + candidateClassName);
								
								if(currentClass.isAssignableFrom(candidateClass)){
									fattStmt = stmt;
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							
						}
					}
					
					
					
					String fattClassName = fattStmt.getObject().asNode().getLocalName();
					
					try {
						
						// A local type name with no class in the factor package ends in the
						// ClassNotFoundException handler, and the stress factor stays unset.
						Class<?> fattClass = Class.forName(FattoreStress.class.getPackage().getName() + "." + fattClassName);
						Object object = fattClass.newInstance();
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						m.invoke(object, fattStmt.getSubject(), factsBase, consumeStatements);
						
						if(emicrania != null){
							emicrania.addFattoreScatenante((FattoreStress)object);
						}
						
						object = (FattoreStress)object;
						
						setFattoreStress((FattoreStress)object);
						
						if(consumeStatements){
							for(RDFStatement stmt : fattStmts){
								factsBase.remove(stmt);
							}
							factsBase.remove(contieneFattoreEmicraniaStmt);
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
	
	/**
	 * Same steps for fattoreAlimentareURI. The field, setter and class used here are
	 * FattoreAlimentazione.
	 */
	private void setFattoreAlimentareFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		ArrayList<RDFStatement> contieneFattoreEmicraniaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, fattoreAlimentareURI, "?x"), factsBase);
		
		if((contieneFattoreEmicraniaStmts!=null) && (contieneFattoreEmicraniaStmts.size() > 0)){
			
			RDFStatement contieneFattoreEmicraniaStmt = contieneFattoreEmicraniaStmts.get(0);
			
			FattoreAlimentazione existingFattoreEmicrania = null;
			
			if(emicrania != null){
				// The cast assumes that the factor found under this URI is a FattoreAlimentazione.
				existingFattoreEmicrania = (FattoreAlimentazione)emicrania.getFattoreScatenanteByUri(contieneFattoreEmicraniaStmt.getObject().getUri());
			}
			
			if(existingFattoreEmicrania != null){
				
				setFattoreAlimentare(existingFattoreEmicrania);
			
				if(consumeStatements){
					factsBase.remove(contieneFattoreEmicraniaStmt);
				}
				
			} else {
				
				ArrayList<RDFStatement> fattStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneFattoreEmicraniaStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
			
				RDFStatement fattStmt = null;
				
				if(fattStmts.size() > 0){
					
					for(RDFStatement stmt : fattStmts){
						if(fattStmt == null){
							fattStmt = stmt;
						} else {
							
							String currentClassName = fattStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							
							try {
								Class<?> currentClass =  Class.forName(FattoreAlimentazione.class.getPackage().getName() + "." + currentClassName);
								Class<?> candidateClass =  Class.forName(FattoreAlimentazione.class.getPackage().getName() + "." + candidateClassName);
								
								if(currentClass.isAssignableFrom(candidateClass)){
									fattStmt = stmt;
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							
						}
					}
					
					
					
					String fattClassName = fattStmt.getObject().asNode().getLocalName();
					
					try {
						
						// The class is named by the chosen type's local name and looked up in
						// FattoreAlimentazione's package.
						Class<?> fattClass = Class.forName(FattoreAlimentazione.class.getPackage().getName() + "." + fattClassName);
						Object object = fattClass.newInstance();
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						m.invoke(object, fattStmt.getSubject(), factsBase, consumeStatements);
						
						if(emicrania != null){
							emicrania.addFattoreScatenante((FattoreAlimentazione)object);
						}
						
						object = (FattoreAlimentazione)object;
						
						// Replaces any earlier value of the field.
						setFattoreAlimentare((FattoreAlimentazione)object);
						
						if(consumeStatements){
							for(RDFStatement stmt : fattStmts){
								factsBase.remove(stmt);
							}
							factsBase.remove(contieneFattoreEmicraniaStmt);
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
	
	/**
	 * Same steps for fattoreAmbientaleURI and mFattoreAmbientale, using the first link only.
	 */
	private void setFattoreAmbientaleFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		ArrayList<RDFStatement> contieneFattoreEmicraniaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, fattoreAmbientaleURI, "?x"), factsBase);
		
		if((contieneFattoreEmicraniaStmts!=null) && (contieneFattoreEmicraniaStmts.size() > 0)){
			
			RDFStatement contieneFattoreEmicraniaStmt = contieneFattoreEmicraniaStmts.get(0);
			
			FattoreAmbientale existingFattoreEmicrania = null;
			
			if(emicrania != null){
				// A factor of another type under this URI throws ClassCastException, which is not
				// caught here.
				existingFattoreEmicrania = (FattoreAmbientale)emicrania.getFattoreScatenanteByUri(contieneFattoreEmicraniaStmt.getObject().getUri());
			}
			
			if(existingFattoreEmicrania != null){
				
				setFattoreAmbientale(existingFattoreEmicrania);
			
				if(consumeStatements){
					factsBase.remove(contieneFattoreEmicraniaStmt);
				}
				
			} else {
				
				ArrayList<RDFStatement> fattStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneFattoreEmicraniaStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
			
				RDFStatement fattStmt = null;
				
				if(fattStmts.size() > 0){
					
					for(RDFStatement stmt : fattStmts){
						if(fattStmt == null){
							fattStmt = stmt;
						} else {
							
							String currentClassName = fattStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							
							try {
								Class<?> currentClass =  Class.forName(FattoreAmbientale.class.getPackage().getName() + "." + currentClassName);
								Class<?> candidateClass =  Class.forName(FattoreAmbientale.class.getPackage().getName() + "." + candidateClassName);
								
								if(currentClass.isAssignableFrom(candidateClass)){
									fattStmt = stmt;
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							
						}
					}
					
					
					
					String fattClassName = fattStmt.getObject().asNode().getLocalName();
					
					try {
						
						Class<?> fattClass = Class.forName(FattoreAmbientale.class.getPackage().getName() + "." + fattClassName);
						Object object = fattClass.newInstance();
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						// Any exception thrown inside the invoked setter arrives wrapped in
						// InvocationTargetException, and it is only printed.
						m.invoke(object, fattStmt.getSubject(), factsBase, consumeStatements);
						
						if(emicrania != null){
							emicrania.addFattoreScatenante((FattoreAmbientale)object);
						}
						
						object = (FattoreAmbientale)object;
						
						setFattoreAmbientale((FattoreAmbientale)object);
						
						if(consumeStatements){
							for(RDFStatement stmt : fattStmts){
								factsBase.remove(stmt);
							}
							factsBase.remove(contieneFattoreEmicraniaStmt);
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
	
	/**
	 * Same steps for fattoreComputerURI and mFattoreComputer, using the first link only.
	 */
	private void setFattoreComputerFromRDFStatements(Emicrania emicrania, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		ArrayList<RDFStatement> contieneFattoreEmicraniaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, fattoreComputerURI, "?x"), factsBase);
		
		if((contieneFattoreEmicraniaStmts!=null) && (contieneFattoreEmicraniaStmts.size() > 0)){
			
			RDFStatement contieneFattoreEmicraniaStmt = contieneFattoreEmicraniaStmts.get(0);
			
			FattoreComputer existingFattoreEmicrania = null;
			
			if(emicrania != null){
				// Reuses a known factor by URI when emicrania is given.
				existingFattoreEmicrania = (FattoreComputer)emicrania.getFattoreScatenanteByUri(contieneFattoreEmicraniaStmt.getObject().getUri());
			}
			
			if(existingFattoreEmicrania != null){
				
				setFattoreComputer(existingFattoreEmicrania);
			
				if(consumeStatements){
					factsBase.remove(contieneFattoreEmicraniaStmt);
				}
				
			} else {
				
				ArrayList<RDFStatement> fattStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneFattoreEmicraniaStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
			
				RDFStatement fattStmt = null;
				
				if(fattStmts.size() > 0){
					
					for(RDFStatement stmt : fattStmts){
						if(fattStmt == null){
							fattStmt = stmt;
						} else {
							
							String currentClassName = fattStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							
							try {
								Class<?> currentClass =  Class.forName(FattoreComputer.class.getPackage().getName() + "." + currentClassName);
								Class<?> candidateClass =  Class.forName(FattoreComputer.class.getPackage().getName() + "." + candidateClassName);
								
								if(currentClass.isAssignableFrom(candidateClass)){
									fattStmt = stmt;
								}
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							
						}
					}
					
					
					
					String fattClassName = fattStmt.getObject().asNode().getLocalName();
					
					try {
						
						Class<?> fattClass = Class.forName(FattoreComputer.class.getPackage().getName() + "." + fattClassName);
						Object object = fattClass.newInstance();
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						m.invoke(object, fattStmt.getSubject(), factsBase, consumeStatements);
						
						if(emicrania != null){
							emicrania.addFattoreScatenante((FattoreComputer)object);
						}
						
						object = (FattoreComputer)object;
						
						// Stores the newly built factor, replacing any earlier one.
						setFattoreComputer((FattoreComputer)object);
						
						if(consumeStatements){
							for(RDFStatement stmt : fattStmts){
								factsBase.remove(stmt);
							}
							factsBase.remove(contieneFattoreEmicraniaStmt);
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
	
	
	/**
	 * Validity depends only on the inherited description. Counts, attacks and factors may all be
	 * missing.
	 */
	@Override
	public boolean isValid() {
		
		return mDescrizione != null;
	}

	/**
	 * Nine is the number of predicates this class adds: two literals, one attack link and six
	 * factor links. With a superclass count of N, the result is N + 9.
	 */
	@Override
	public int getAmountOfRequiredAttributes() {
		return super.getAmountOfRequiredAttributes() + 9;
	}

	/**
	 * Builds one DiarioEmicrania for each subject typed exactly with this class in baseOntoNS.
	 * Subjects typed only with a subclass name are not matched.
	 */
	public static ArrayList<DiarioEmicrania> createDiarioEmicraniaFromRDFStatements(
			ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
		
		ArrayList<RDFStatement> stmtsToEvaluate;
		
		// With consumption on, statements read here are removed from the caller's own list.
		if(consumeStatements){
			stmtsToEvaluate = factsBase;
		}else{
			// With consumption off, a new list holding the same statement objects is used.
			// Removals then hit only the copy, and factsBase keeps all its elements.
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		
		ArrayList<DiarioEmicrania> retValue = new ArrayList<DiarioEmicrania>();
		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS + DiarioEmicrania.class.getSimpleName()), stmtsToEvaluate);
		
		for(RDFStatement indStmt : stmts){
			
			DiarioEmicrania ind = new DiarioEmicrania();
			// Always consumes on the working list. The three-argument overload passes no
			// Emicrania, so attacks and factors are built fresh for each diary.
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			// The type statement matches neither literal pattern, so it survives the attribute
			// scan and is removed only here, after the object is built.
			stmtsToEvaluate.remove(indStmt);
		}
		
		// The result is empty when no matching type statement exists.
		return retValue;
	}
	

}
