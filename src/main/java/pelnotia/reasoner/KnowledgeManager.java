/*
 * Owns the working memory, a mutable list of RDF statements fed to the reasoner, and the knowledge
 * base it is filled from. importKB builds a KnowledgeBase from two raw resources: a rule text
 * parsed by importRuleSet, and an N-Triples ontology whose statements are cached as JSON in the
 * default SharedPreferences. Later calls deserialize that cache instead of parsing the model
 * again. initWorkingMemoryByKB then loads those statements into the working memory, and
 * getWorkingMemoryTriples converts them for the reasoner. Static helpers also filter statements by
 * pattern and build rdf:type statements for new instances with unique URIs.
 */
package pelnotia.reasoner;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Node_Literal;
import it.welletor.elet.contextaddict.microjena.graph.Node_URI;
import it.welletor.elet.contextaddict.microjena.ontology.OntModel;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import na.icar.cnr.microdss.rdf.model.ModelFactory;
import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Rule;
import na.icar.cnr.microdss.reasoner.pelnotia.ProductionRule;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;
import na.icar.cnr.microdss.util.List;

import pelnotia.reasoner.util.ClauseEntrySerializer;
import pelnotia.reasoner.util.NodeDeserializer;
import pelnotia.reasoner.util.NodeSerializer;
import pelnotia.reasoner.util.RuleDeserializer;
import pelnotia.reasoner.util.RuleSerializer;
import pelnotia.reasoner.wrappers.UserStatus;

public class KnowledgeManager {
	public static String baseOntoNS="http://PelnoTiaOnto#";
	KnowledgeBase mKnowledgeBase = new KnowledgeBase();
	/**
	 * The live list: getRDFStatements returns it directly, setWorkingMemory and
	 * initWorkingMemoryByKB replace it, and clearWorkingMemory and the add and remove methods
	 * change it in place.
	 */
	ArrayList<RDFStatement> mWorkingMemory=new ArrayList<RDFStatement>();
	
	public KnowledgeManager(KnowledgeBase kb)
	{
		mKnowledgeBase=kb;
	}
	public void setKnowledgeBase(KnowledgeBase kb)
	{
		mKnowledgeBase=kb;
	}
	public KnowledgeBase getKnowledgeBase()
	{
		return mKnowledgeBase;
	}

	public void addUserStatus(UserStatus stato)
	{
		ArrayList<RDFStatement> stmts=stato.toRDFStatements();
		// Appended without any check for duplicates.
		mWorkingMemory.addAll(stmts);
	}

	
	public void setWorkingMemory(ArrayList<RDFStatement> wMemory)
	{
		mWorkingMemory=wMemory;
	}
	public void addStatement(RDFStatement stmt)
	{
		mWorkingMemory.add(stmt);
	}
	public void addStatements(ArrayList<RDFStatement> stmts)
	{
		mWorkingMemory.addAll(stmts);
	}
	public boolean removeStatement(RDFStatement stmt)
	{
		// Removes only the first statement equal to stmt and reports whether one was found.
		return mWorkingMemory.remove(stmt);
	}
	public ArrayList<RDFStatement> getRDFStatements()
	{
		return mWorkingMemory;	
	}
	public ArrayList<RDFStatement> getRDFStatements(RDFTriplePattern pattern)
	{
		return getRDFStatements( pattern,mWorkingMemory);
	}
	/**
	 * Returns a new list of the matching statements in their original order; an empty fact list or
	 * no match gives an empty list.
	 */
	public static ArrayList<RDFStatement> getRDFStatements(RDFTriplePattern pattern,ArrayList<RDFStatement> factsBase)
	{
		ArrayList<RDFStatement> retValue=new ArrayList<RDFStatement>();
		for (RDFStatement stmt:factsBase)
		{
			if (stmt.match(pattern))
			{
				retValue.add(stmt);
			}
		}
		return retValue;
	}
	private class Node_URI_List
	{
		public ArrayList<String>mNodes;
		Node_URI_List()
		{
			mNodes=new ArrayList<String>(); 
		}
	}
	//se il nodo è di tipo URI lo inserisce nella lista dei nodi da memorizzare,
	//solo se non è già contenuto nella lista
	private void evaluateNodeToStore(Node node,Node_URI_List uriList)
	{
		if ((node instanceof Node_URI)&& (!uriList.mNodes.contains(node.getURI())) )
		{
			uriList.mNodes.add(node.getURI());
		}
		else if (node instanceof Node_Literal) 	
		{
			int k=0;
			int i=k+1;
		}
		
	}
	public void initWorkingMemoryByKB(Context context)
	{
		// A cached FactBase, set by importKB from JSON, takes precedence; otherwise the ontology
		// is reopened from its recorded raw resource and converted without axioms.
		FactBase factBase=this.mKnowledgeBase.getModelAsRDFStatements();
		if (factBase==null)
		{
			OntModel model=this.mKnowledgeBase.getModel(context);
			mWorkingMemory=mKnowledgeBase.getModelRDFStatements(model, false);
		}
		else
		{
			// The working memory becomes the FactBase's own list, not a copy, so later additions
			// to the working memory also change the knowledge base's facts.
			mWorkingMemory=factBase.stmts;;
		}

	}
	public static GsonBuilder getGsonBuilder()
	{
		// A new builder is made on each call, with custom converters for Node, Rule and
		// ClauseEntry; importKB both writes and reads its FactBase JSON cache through it, so both
		// directions depend on these registrations.
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Node.class, new NodeSerializer());
		gsonBuilder.registerTypeAdapter(Node.class, new NodeDeserializer());
		gsonBuilder.registerTypeAdapter(Rule.class, new RuleDeserializer());
		gsonBuilder.registerTypeAdapter(Rule.class, new RuleSerializer());
		gsonBuilder.registerTypeAdapter(ClauseEntry.class, new ClauseEntrySerializer());
		gsonBuilder.setPrettyPrinting();
		return gsonBuilder;
	}
	public void clearWorkingMemory() 
	{
		mWorkingMemory.clear();	
	}
	public List getWorkingMemoryTriples()
	{
		RDFStatement stmt;
		List triples=new List();
		int size=mWorkingMemory.size();
		// Converts each statement with asTriple, in list order, into a new List, so statements
		// added to the working memory afterwards do not appear in the returned list.
		for (int i=0;i<size;i++)
		{
			stmt=mWorkingMemory.get(i);
			triples.add(stmt.asTriple());
		}
		return triples;
	}
	public static void addRulePrefix(String ns,String url)
	{
		Rule.addPrefix(ns, url);
	}
	
	/**
	 * Returns null when opening or closing a resource raises IOException; the rule stream is
	 * closed even if parsing fails.
	 */
	public static KnowledgeBase importKB(Context context,int ruleSetRawResourceId,int ontModelRawResourceId)
	{
		try 
		{
			KnowledgeBase kb = new KnowledgeBase();
			InputStream ruleSetStream = context.getResources().openRawResource(ruleSetRawResourceId);
			try
			{
				ArrayList<ProductionRule> rules = KnowledgeManager.importRuleSet(ruleSetStream);
				kb.setRules(rules);
			}
			finally
			{
				ruleSetStream.close();
			}
 
			SharedPreferences appSharedPrefs =PreferenceManager.getDefaultSharedPreferences(context);
			
			Gson gson = KnowledgeManager.getGsonBuilder().create();
		     
			// The cache key is the ontology resource's entry name, so each differently named
			// resource gets its own cached fact base.
			String factBaseName=context.getResources().getResourceEntryName(ontModelRawResourceId);
		    String json = appSharedPrefs.getString(factBaseName, null);
		    // On a cache hit the ontology is not parsed and key_ModelRawResource is not rewritten,
		    // so the id stored by the first import stays in place.
		    if (json!=null)
		    {
		    	FactBase rdfStmts=gson.fromJson(json,FactBase.class);
		    	kb.setModelAsRDFStatements(rdfStmts);
		    }
		    else
		    {
		    	InputStream ontModelStream = context.getResources().openRawResource(ontModelRawResourceId);
		    	try
		    	{
		    		OntModel model = KnowledgeManager.importOntModel(ontModelStream);
		    		kb.setModel(model);
		    	}
		    	finally
		    	{
		    		ontModelStream.close();
		    	}
			    
			  
			    // Serialized after setModel, so the cached JSON holds the axiom-free statements.
			    json = gson.toJson(kb.getModelAsRDFStatements(),FactBase.class);
			    
			    SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
			    prefsEditor.putString(factBaseName, json);
			    prefsEditor.putInt(kb.key_ModelRawResource, ontModelRawResourceId);
			    // commit writes the preferences synchronously before it returns.
			    prefsEditor.commit();
		    }

		    return kb; 
		} 
		catch (IOException e) 
		{
			Log.d(KnowledgeManager.class.getName(), e.getMessage());
		    return null;
		}
	}

	public static OntModel importOntModel(InputStream ontModelStream) {
		OntModel model=null;
		model=ModelFactory.createOntologyModel();			
		Log.i("KnowledgeManager.importOntModel","trying to read model");
		// Parses the stream as N-Triples into a new ontology model; closing the stream is left to
		// the caller.
		model.read(ontModelStream, "N-TRIPLE");				

		Log.i("KnowledgeManager.importOntModel","model red succesfull");

		return model;
	}
	public static ArrayList<ProductionRule> importRuleSet(InputStream ruleSetStream) {
		// The \A delimiter makes the whole UTF-8 stream a single token; an empty stream makes next
		// throw NoSuchElementException, which is not caught here.
		java.util.Scanner s = new java.util.Scanner(ruleSetStream,"UTF-8").useDelimiter("\\A");
		String inputStreamString = s.next();
		return importRuleSet(inputStreamString);
	}
	public static ArrayList<ProductionRule> importRuleSet(String ruleSetString) 
	{   
		ArrayList<ProductionRule> retValue=new ArrayList<ProductionRule>();
		try 
		{
			// Any exception raised while parsing or converting is logged, and the list built so
			// far is returned; that list is empty when parseRules itself fails.
			List rules = Rule.parseRules(ruleSetString);  
			Rule rule; 
			for (int i=0;i<rules.size();i++)
			{
				rule=(Rule)rules.get(i);
				retValue.add(new ProductionRule(rule));
			}
		}
		catch (Rule.ParserException e) 
		{
			Log.d(KnowledgeManager.class.getName(), e.getMessage());
		} 
		catch (Exception e)
		{
			Log.d(KnowledgeManager.class.getName(), e.getMessage());
		}
		return retValue;
	}
	/**
	 * Without an explicit URI, the new instance's name is the class URI up to and including '#',
	 * then the local name, "_" and the current milliseconds. Example: ns#Patient at 1000 gives
	 * ns#Patient_1000. A call in the same millisecond as the last one takes the next millisecond,
	 * so each new instance gets its own URI.
	 */
	private static long lastTime;
	public static synchronized RDFStatement getRDFStatementForCreatingANewInstanceOfClassTerm(String newInstanceUri,RDFTripleTerm classTerm)
	{

		Node predicate=RDF.type.asNode();
		Node classNode=classTerm.asNode();
		// lastTime advances even when an explicit URI is given; synchronized makes the read and
		// update of lastTime atomic across threads.
		long time=lastTime=Math.max(System.currentTimeMillis(), lastTime+1);

		// Without a '#', indexOf gives -1, so ns is empty and name is the whole class string plus
		// the suffix; for example, urn:x at 1000 becomes urn:x_1000.
		String ns=classNode.toString().substring(0,classNode.toString().indexOf("#")+1);
		String name=classNode.toString().substring(classNode.toString().indexOf("#")+1)+"_"+time;

		Node newInstance=Node.create(newInstanceUri==null?
				ns+name : newInstanceUri);

		RDFStatement stmt=new RDFStatement(newInstance, predicate, classNode);
		return stmt; 
	}
	public static  RDFStatement getRDFStatementForCreatingANewInstanceOfClassTerm(RDFTripleTerm classTerm)
	{

		// Passing null makes the URI come from the class term and the time.
		return 	getRDFStatementForCreatingANewInstanceOfClassTerm(null,classTerm);
	}
}
