/*
 * Runs rule-based inference over the working memory on a background thread and relays progress to
 * registered listeners. makeInference starts a thread whose task builds a MyLazyReasoner and
 * stores it with setReasoner. The task then loads the knowledge base's rules and the
 * working-memory triples, and keeps taking the first active rule and firing its activations until
 * the reasoner reports it is finished. When the loop ends, the working memory is replaced by the
 * reasoner's and listeners receive the completion callback. getDeductions and updateWorkingMemory
 * read the reasoner stored by the latest run.
 */
package pelnotia.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Triple;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.FunctionCall;
import na.icar.cnr.microdss.reasoner.MyLazyReasoner;
import na.icar.cnr.microdss.reasoner.ReasonerListener;
import na.icar.cnr.microdss.reasoner.RuleActivation;
import na.icar.cnr.microdss.reasoner.WorkingMemory;
import na.icar.cnr.microdss.reasoner.WorkingMemoryElement;
import na.icar.cnr.microdss.reasoner.rulesys.Functor;
import na.icar.cnr.microdss.reasoner.pelnotia.ProductionRule;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.util.List;

public class InferenceManager implements ReasonerListener {
	
	KnowledgeManager mKnowledgeManager;
	MyLazyReasoner mMyLazyReasoner; 
	/**
	 * The task body of makeInference: everything in run, including the identified-activation and
	 * completion callbacks, executes on the new thread.
	 */
	class MyReasoner implements Runnable
	{
		InferenceManager mInferenceManager;
		MyReasoner(InferenceManager infManager)
		{
			mInferenceManager=infManager;
		}
        public void run()
        {
			MyLazyReasoner reasoner=new MyLazyReasoner(mInferenceManager);
			// Stored before any rule fires, so getDeductions and getReasoner can reach this run's
			// reasoner; until then they see the previous reasoner or null.
			mInferenceManager.setReasoner(reasoner);
			// Rules are converted from the current knowledge base on every run, so a
			// setKnowledgeBase call between runs takes effect on the next one.
			List rules=mInferenceManager.getKnowledgeBase().getRulesAsJenaRules();
			reasoner.setProductionRules(rules);
			List triples=mKnowledgeManager.getWorkingMemoryTriples();
			reasoner.addTriples(triples);
		
			RuleActivationsIdentifier ruleActivationsIdentifier=new RuleActivationsIdentifier(reasoner);
			RuleActivationExecutor ruleActivationExecutor=new RuleActivationExecutor(reasoner);
			while (!reasoner.finished())
			{
				ProductionRule activeRule=ruleActivationsIdentifier.getNextActiveRule();
				RuleActivation rA=activeRule.getActivation();
				// Drains one rule: getActivation is asked again after each fire, and the outer
				// loop picks the next active rule only once it returns null.
				while (rA!=null)
				{	
					mInferenceManager.onRuleActivationIdentified(rA);
					ruleActivationExecutor.fire(rA);
					rA=activeRule.getActivation();
				}
			}
			mInferenceManager.onInferenceProcessCompleted();
        }
	}
	/**
	 * Each event goes to every listener, in registration order.
	 */
	ArrayList<InferenceListener> mInferenceListeners=new ArrayList<InferenceListener>();
	
	public InferenceManager(KnowledgeManager manager)
	{
		mKnowledgeManager=manager;
	}
	public void setKnowledgeBase(KnowledgeBase kb)
	{
		mKnowledgeManager.setKnowledgeBase(kb);
	}
	public KnowledgeBase getKnowledgeBase()
	{
		return mKnowledgeManager.getKnowledgeBase();
	}

	public void setKnowledgeManager(KnowledgeManager km)
	{
		mKnowledgeManager=km;
	}
	public KnowledgeManager getKnowledgeManager()
	{
		return mKnowledgeManager;
	}
	public void makeInference()
	{
		// Each call starts a separate thread with its own reasoner; if two runs overlap, both call
		// setReasoner and the later call wins.
		MyReasoner task=new MyReasoner(this);
		new Thread(task).start();
	}
	
	public ArrayList<RDFStatement> getWorkingMemory()
	{
		return mKnowledgeManager.getRDFStatements();
	}
	
	public ArrayList<RDFStatement> getDeductions() {
		ArrayList<RDFStatement> inferredDeductions=new ArrayList<RDFStatement>();
		// Empty when no run has stored a reasoner yet, or the reasoner has no inferred triples;
		// otherwise each Triple is wrapped in a new RDFStatement, in the reasoner's order.
		if (mMyLazyReasoner==null)
		 return inferredDeductions;
		List triples=mMyLazyReasoner.getInferredTriples();
		if (triples==null)
		 return inferredDeductions;
		Triple triple;
		for (int i=0;i<triples.size();i++)
		{
			triple=(Triple)triples.get(i);
			inferredDeductions.add(new RDFStatement(triple));
		}
		return inferredDeductions;
	}
	public void updateWorkingMemory() 
	{
		WorkingMemory wMemory=mMyLazyReasoner.getWorkingMemory();
		if (wMemory==null)
		    return;
		// A fresh list rather than clear(), so a list obtained earlier from getWorkingMemory keeps
		// the old statements; the new list is refilled from the reasoner's elements in index
		// order.
		mKnowledgeManager.setWorkingMemory(new ArrayList<RDFStatement>());
		for (int i=0;i<wMemory.size();i++)
		{
			WorkingMemoryElement iWme=wMemory.getElement(i);
			mKnowledgeManager.addStatement(new RDFStatement(iWme.triple));
		}	
	}
	
	public void addInferenceListener(InferenceListener listener)
	{
		mInferenceListeners.add(listener);
	}
	public void onRuleActivationIdentified(RuleActivation rA)
	{
		for (InferenceListener listener:mInferenceListeners)
		{
			listener.onRuleActivationIdentified(rA);
		}
	}
	public void onRuleActivationExecuted(RuleActivation rA)
	{
		for (InferenceListener listener:mInferenceListeners)
		{
			listener.onRuleActivationExecuted(rA);
		}
	}
	public void onInferenceProcessCompleted()
	{
		// Refreshes the working memory before notifying, so a listener that calls getWorkingMemory
		// gets the post-inference facts.
		updateWorkingMemory();
		for (InferenceListener listener:mInferenceListeners)
		{
			listener.onInferenceProcessCompleted(this);
		}
	}
	public MyLazyReasoner getReasoner() {
		return mMyLazyReasoner;
	}
	public void setReasoner(MyLazyReasoner reasoner) {
		mMyLazyReasoner=reasoner;
	}
	@Override
	public void onConsequentFunctorExecuted(Functor functor) {
		for (InferenceListener listener:mInferenceListeners)
		{
			// A new FunctionCall is built for each listener, so listeners never share one
			// instance.
			listener.onConsequentFunctionCallInvoked(new FunctionCall(functor));
		}
	
	}

}
