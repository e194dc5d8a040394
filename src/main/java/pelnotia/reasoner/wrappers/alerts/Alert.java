/*
 * Converts an alert between object form and a list of RDF statements. toRDFStatements emits an
 * rdf:type statement for the runtime class, then the description literal and, when set, the nested
 * Osservazione and Indicazione statements with a link to each. createAlertFromRDFStatements finds
 * subjects typed as Alert, and setAttributesFromRDFStatements fills each one: first the linked
 * observation and indication, reused from a UserStatus when it holds them or otherwise built by
 * reflection from their most specific declared type, then the description. With consumeStatements
 * set, matched statements are removed from the shared list so later readers don't see them again.
 */
package pelnotia.reasoner.wrappers.alerts;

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
import pelnotia.reasoner.wrappers.UserStatus;
import pelnotia.reasoner.wrappers.indicazioni.Indicazione;
import pelnotia.reasoner.wrappers.osservazioni.Osservazione;

public class Alert {
	/**
	 * These predicate URIs are used both for writing and for reading, so changing one breaks the
	 * round trip between the two directions.
	 */
	public static String descrizioneURI = KnowledgeManager.baseOntoNS + "descrizione";
	public static String osservazioneURI = KnowledgeManager.baseOntoNS + "osservazione";
	public static String indicazioneURI = KnowledgeManager.baseOntoNS + "indicazione";
	
	/**
	 * Stays null until set; setAttributesFromAnRDFStatement only fills it while it is still null,
	 * so the first matching literal met by the backward scan wins.
	 */
	String mDescrizione=null;
	Osservazione mOsservazione=null;
	Indicazione mIndicazione=null;

	String mUri=null;
	
	public Alert(){
		
	}
	
	public Alert(Date date, Float valore, String desc){
		mDescrizione = desc;
	}

	public void setUri(String uri){
		mUri = uri;
	}
	
	public String getUri(){
		return mUri;
	}

	public String getDescrizione()
	{
		return mDescrizione;
	}
	
	public Osservazione getOsservazione()
	{
		return mOsservazione;
	}
	
	public void setOsservazione(Osservazione oss)
	{
		mOsservazione=oss;
	}
	
	public Indicazione getIndicazione()
	{
		return mIndicazione;
	}
	
	public void setIndicazione(Indicazione ind)
	{
		mIndicazione=ind;
		// ind must be non-null, and it replaces any description already held with the indication's
		// own text.
		mDescrizione=ind.getIndicazione();
	}

	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>();
				
		// The type comes from the runtime class, so a subclass writes its own simple name rather
		// than Alert.
		RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(mUri, new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		
		ArrayList<RDFStatement> stmts = getAttributesAsRDFStatements(newInstance);
		stmts.add(0, newInstanceStmt);
		
		return stmts;
	}




	public static ArrayList<Alert> createAlertFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements)
	{	
		ArrayList<RDFStatement> stmtsToEvaluate;
		// With consumeStatements true the caller's list is edited in place; otherwise a shallow
		// copy absorbs all removals.
		if(consumeStatements)
			stmtsToEvaluate = factsBase;
		else
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);

		ArrayList<Alert> retValue = new ArrayList<Alert>();
		// Matches only subjects typed exactly as Alert, so a resource typed only with a subclass
		// name is not found here.
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), KnowledgeManager.baseOntoNS + Alert.class.getSimpleName()), stmtsToEvaluate);
		for(RDFStatement indStmt : stmts)
		{	
			Alert ind = new Alert();
			// Consumption is forced on for the working list, so statements used by one alert are
			// gone before the next alert is read.
			ind.setAttributesFromRDFStatements((RDFTripleTerm)indStmt.getSubject(), stmtsToEvaluate, true);			
			retValue.add(ind);
			// The type statement is removed last, after the attribute readers have used the list.
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}

	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();

		//1. descrizione
		RDFStatement descStmt = new RDFStatement(newInstance, new RDFTripleTerm(descrizioneURI), new RDFTripleLiteralTerm(mDescrizione, XSDDatatype.XSDstring));
		// The description is always the first attribute statement, even when observation and
		// indication are absent.
		stmts.add(descStmt);
		
		//2. osservazione
		if(mOsservazione!=null)
		{
			ArrayList<RDFStatement> ossStmts = mOsservazione.toRDFStatements();
			// The nested statements precede the linking statement, which points at the subject of
			// the nested type statement.
			stmts.addAll(ossStmts);
			RDFStatement ossTypeStmt = ossStmts.get(0);//1st stmt is the rdf:type statement
			RDFStatement newInstanceContieneOssStmt = new RDFStatement(newInstance, new RDFTripleTerm(osservazioneURI), (RDFTripleTerm) ossTypeStmt.getSubject());
			stmts.add(newInstanceContieneOssStmt);
		}

		//3. indicazione
		if(mIndicazione!=null)
		{
			ArrayList<RDFStatement> indStmts = mIndicazione.toRDFStatements();
			stmts.addAll(indStmts);
			RDFStatement indTypeStmt = indStmts.get(0);//1st stmt is the rdf:type statement
			RDFStatement newInstanceContieneIndStmt = new RDFStatement(newInstance, new RDFTripleTerm(indicazioneURI), (RDFTripleTerm) indTypeStmt.getSubject());
			stmts.add(newInstanceContieneIndStmt);
		}
		
		return stmts;

	}
	/**
	 * Returns true only for a statement giving this instance's descrizione as an xsd:string
	 * literal; a literal of another datatype returns false and is left in the list, and an
	 * exception while reading the node becomes an IllegalArgumentException.
	 */
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt)
	{
		RDFTriplePattern descPattern = new RDFTriplePattern(newInstance, descrizioneURI, "?x");
		if(mDescrizione==null && stmt.match(descPattern))
		{
			Node node = ((RDFTripleTerm)stmt.getObject()).asNode();
			try{
				if(node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI()))
				{
					mDescrizione = node.getLiteralLexicalForm(); 
					return true;
				}
				else
					return false;
			}
			catch(Exception e)
			{
				throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mDescrizione attribute. " + newInstance.toString() + " .");
			}
		}
		return false;
	}
		
	
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements)
	{		
		this.setAttributesFromRDFStatements((UserStatus)null, newInstance, factsBase, consumeStatements);
	}
	
	public void setAttributesFromRDFStatements(UserStatus statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		
		// The URI is taken from the term, so a rebuilt alert serializes back to the same subject.
		setUri(newInstance.getUri());
		
		// Nested objects are read before the description scan. When an indication is found,
		// setIndicazione already fills the description, so the alert's own descrizione statement
		// is then neither read nor consumed.
		setOsservazioneFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
		setIndicazioneFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
		
		RDFStatement stmt;
		// Iterating backward keeps index-based removal from skipping the element after each
		// removed one.
		for(int i = factsBase.size()-1; i>=0; i--)
		{
			stmt = factsBase.get(i);
			if(setAttributesFromAnRDFStatement(newInstance, stmt))
			{
				if(consumeStatements)
					factsBase.remove(i);
			}
		}		
	}
	
	/**
	 * includes consumption of rdf stmts 
	 * for the Osservazione object if consumeStatements is set
	 * 
	 * @param statoWellness
	 * @param newInstance
	 * @param factsBase
	 * @param consumeStatements
	 */	
	protected void setOsservazioneFromRDFStatements(UserStatus statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements)
	{
		ArrayList<RDFStatement> contieneOsservazioneStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, osservazioneURI, "?x"), factsBase);
		if(contieneOsservazioneStmts!=null && contieneOsservazioneStmts.size()>0){
			// Only the first link is used; any further osservazione links stay in the list.
			RDFStatement contieneOsservazioneStmt = contieneOsservazioneStmts.get(0);
			
			Osservazione existingOss = null;

			if(statoWellness!=null)
			{
				existingOss = statoWellness.getOsservazioneByUri(contieneOsservazioneStmt.getObject().getUri());
			}
			
			if(existingOss!=null)
			{
				// A reused observation already owns its statements, so only the link statement is
				// consumed.
				setOsservazione(existingOss);
				if(consumeStatements)
					factsBase.remove(contieneOsservazioneStmt);
			}
			else
			{
				// Collects every rdf:type declared for the linked resource; if none exist the
				// observation stays unset and nothing is consumed.
				ArrayList<RDFStatement> ossStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern((RDFTripleTerm)contieneOsservazioneStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
				RDFStatement ossStmt = null;
				
				if(ossStmts.size()>0){
					
					// pick the most specific type among the declared ones
					for(RDFStatement stmt : ossStmts){
						if(ossStmt == null)
							ossStmt = stmt;
						else{
							String currentClassName = ossStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							
							try {
								Class currentClass = Class.forName(Osservazione.class.getPackage().getName()+"."+currentClassName);
								Class candidateClass = Class.forName(Osservazione.class.getPackage().getName()+"."+candidateClassName);
								// Example: with types Osservazione and a subclass S in either
								// order, S ends up chosen because Osservazione is assignable from
								// S. A name that does not resolve in the package prints a trace
								// and keeps the current choice.
								if(currentClass.isAssignableFrom(candidateClass))
									ossStmt = stmt;
	
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
					
					String ossClassName = ossStmt.getObject().asNode().getLocalName();
					Class ossClass;
					try {
						// The chosen type must name a class in Osservazione's package with a
						// public no-argument constructor and a public
						// setAttributesFromRDFStatements(RDFTripleTerm, ArrayList, boolean). Any
						// reflective failure is printed and leaves the observation unset.
						ossClass = Class.forName(Osservazione.class.getPackage().getName()+"."+ossClassName);
						Object object = ossClass.newInstance();
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", new Class[]{RDFTripleTerm.class, ArrayList.class, boolean.class});
						// The nested object reads, and may consume, its own attributes from the
						// same list.
						m.invoke(object, ((RDFTripleTerm)ossStmt.getSubject()), factsBase, consumeStatements);
						this.setOsservazione((Osservazione)object);
										
						if(consumeStatements)
						{
							// Every declared type statement is removed, not only the chosen one,
							// together with the link.
							for(RDFStatement stmt : ossStmts)
								factsBase.remove(stmt);
							factsBase.remove(contieneOsservazioneStmt);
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
	 * includes consumption of rdf stmts 
	 * for the Indicazione object if consumeStatements is set
	 * 
	 * @param statoWellness
	 * @param newInstance
	 * @param factsBase
	 * @param consumeStatements
	 */	
	protected void setIndicazioneFromRDFStatements(UserStatus statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements)
	{
		ArrayList<RDFStatement> contieneIndicazioneStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, indicazioneURI, "?x"), factsBase);		
		if(contieneIndicazioneStmts!=null && contieneIndicazioneStmts.size()>0){
			// Mirrors the observation reader, but only the first indicazione link is used.
			RDFStatement contieneIndicazioneStmt = contieneIndicazioneStmts.get(0);
			
			Indicazione existingInd = null;
			if(statoWellness!=null)
				existingInd = statoWellness.getIndicazioneByUri(contieneIndicazioneStmt.getObject().getUri());
			
			if(existingInd!=null)
			{
				// Besides linking the existing indication, this replaces the alert's description
				// with the indication's text.
				setIndicazione(existingInd);
				if(consumeStatements)
					factsBase.remove(contieneIndicazioneStmt);		
			}
			else
			{
				// If the linked resource has no rdf:type statements, the indication stays unset
				// and nothing is consumed.
				ArrayList<RDFStatement> indicazStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern((RDFTripleTerm)contieneIndicazioneStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
				RDFStatement indicazStmt = null;
				
				if(indicazStmts.size()>0){
					
					// pick the most specific type among the declared ones
					for(RDFStatement stmt : indicazStmts){
						if(indicazStmt == null)
							indicazStmt = stmt;
						else{
							String currentClassName = indicazStmt.getObject().asNode().getLocalName();
							String candidateClassName = stmt.getObject().asNode().getLocalName();
							
							try {
								Class currentClass = Class.forName(Indicazione.class.getPackage().getName()+"."+currentClassName);
								Class candidateClass = Class.forName(Indicazione.class.getPackage().getName()+"."+candidateClassName);
								// Keeps the more specific class: a candidate that is a subclass of
								// the current choice replaces it.
								if(currentClass.isAssignableFrom(candidateClass))
									indicazStmt = stmt;
	
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
					
					String indicazClassName = indicazStmt.getObject().asNode().getLocalName();
					Class indicazClass;
					try {
						// The same class and method requirements as for observations apply, within
						// Indicazione's package.
						indicazClass = Class.forName(Indicazione.class.getPackage().getName()+"."+indicazClassName);
						Object object = indicazClass.newInstance();
						Method m = object.getClass().getMethod("setAttributesFromRDFStatements", new Class[]{RDFTripleTerm.class, ArrayList.class, boolean.class});
						m.invoke(object, ((RDFTripleTerm)indicazStmt.getSubject()), factsBase, consumeStatements);
						object = (Indicazione) object;
						// Setting the indication also fills the description, which is why the
						// later descrizione scan skips this alert.
						this.setIndicazione((Indicazione)object);
										
						if(consumeStatements)
						{
							for(RDFStatement stmt : indicazStmts)
								factsBase.remove(stmt);
							factsBase.remove(contieneIndicazioneStmt);	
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
	public String toString()
	{
		// An alert with no description prints as an empty string.
		return mDescrizione!=null?mDescrizione:"";
	}
	
	
}
