/*
 * Holds a rule set and an optional fact base for the reasoner. Rules are kept as ProductionRule
 * objects and converted to the reasoner's rule form on demand by getRulesAsJenaRules. Facts are
 * either set directly as a FactBase, as importKB does from cached JSON, or derived from an
 * ontology model with its Axiom triples left out. getModel reopens the ontology raw resource whose
 * id importKB recorded in the default SharedPreferences.
 */
package pelnotia.reasoner;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import it.welletor.elet.contextaddict.microjena.graph.Axiom;
import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.ontology.OntModel;
import it.welletor.elet.contextaddict.microjena.rdf.model.Model;
import it.welletor.elet.contextaddict.microjena.util.Iterator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.rulesys.Rule;
import na.icar.cnr.microdss.reasoner.pelnotia.ProductionRule;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.util.List;

public class KnowledgeBase {

	/**
	 * Preference key shared with KnowledgeManager.importKB, which writes the ontology resource id
	 * under it.
	 */
	public static String key_ModelRawResource="modelRawResource";
	
	
	/**
	 * Null until setModel or setModelAsRDFStatements is called;
	 * KnowledgeManager.initWorkingMemoryByKB treats null as the signal to rebuild facts from the
	 * ontology resource.
	 */
	FactBase mFactBase=null;
	ArrayList<ProductionRule> mProductionRules;
	public KnowledgeBase()
	{
		mProductionRules=new ArrayList<ProductionRule>();	
	}
	public void setModel(OntModel m)
	{
		// Axioms are excluded, so the fact base holds only the model's non-Axiom triples.
		mFactBase=new FactBase(getModelRDFStatements(m,false));
	}
	public OntModel getModel(Context context) 
	{
		OntModel model=null;
		try {
			SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			KnowledgeManager.getGsonBuilder().create();
		    // Gets -1 when no id was recorded; openRawResource then throws
		    // Resources.NotFoundException, which is caught, so the method returns null, as it also
		    // does on IOException.
		    Integer modelRawResource=appSharedPrefs.getInt(this.key_ModelRawResource, -1);

		    InputStream ontModelStream=context.getResources().openRawResource(modelRawResource);
		    model=KnowledgeManager.importOntModel(ontModelStream);
		    ontModelStream.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
		return model;
	}
	
	public FactBase getModelAsRDFStatements()
	{
		return mFactBase;	
	}
	public void setModelAsRDFStatements( FactBase rdfStmts )
	   {
		mFactBase = rdfStmts;
	   }
	
	public List getModelTriples(OntModel m,boolean withAxioms)
	{
		return getModelTriples((Model)m,withAxioms);
	}
	/**
	 * Walks every triple through the wildcard pattern; with withAxioms false, Axiom instances are
	 * skipped. getModelRDFStatements does the same walk but wraps each triple in an RDFStatement.
	 */
	public List getModelTriples(Model m,boolean withAxioms)
	{
		List retVal=new List();
		Iterator it=m.getGraph().find(Triple.ANY);
		while (it.hasNext())
		{
			Triple tp=(Triple)it.next();
			if ((withAxioms==false)&&(tp instanceof Axiom))
			{
				continue;
			}
			retVal.add(tp);
		}
		return retVal;
	}
	public ArrayList<RDFStatement> getModelRDFStatements(Model m,boolean withAxioms)
	{
		ArrayList<RDFStatement> retVal=new ArrayList<RDFStatement>();
		Iterator it=m.getGraph().find(Triple.ANY);
		while (it.hasNext())
		{
			Triple tp=(Triple)it.next();
			if ((withAxioms==false)&&(tp instanceof Axiom))
			{
				continue;
			}
			retVal.add(new RDFStatement(tp));
		}
		return retVal;
	}
	public List getRulesAsJenaRules()
	{
		List rules=new List();
		for (ProductionRule rule:mProductionRules)
		{
			rules.add(rule.asJenaRule());
		}
		return rules;
	}
	
	/**
	 * Clears, then refills in list order: a Rule entry is wrapped in a new ProductionRule, a
	 * ProductionRule entry is kept as is, and any other entry is dropped without error.
	 */
	public void setRules(List rules)
	{
		mProductionRules.clear();
		for (int i=0;i<rules.size();i++)
		{
			Object rule=rules.get(i);
			if (rule instanceof Rule)
			{
				mProductionRules.add(new ProductionRule((Rule) rule));
			}
			else if (rule instanceof ProductionRule)
			{
				mProductionRules.add((ProductionRule) rule);
			}
		}
	}
	public ArrayList<ProductionRule> getRules()
	{
		return mProductionRules;	
	}
	/**
	 * Keeps the caller's list itself, so later changes made through either reference are shared.
	 */
	public void setRules(ArrayList<ProductionRule> rules)
	{
		mProductionRules=rules;
	}
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0..size-1.
	 */
	public ProductionRule getRule(int i)
	{
		return mProductionRules.get(i);
	}
}
