package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.rulesys.Rule;
import na.icar.cnr.microdss.util.List;

/**
 * Wraps each rule as MyLazyProductionRule_MayBeTuned and tunes them against a fixed list of
 * triples.
 */
public class MyLazyReasoner_RulesTuner {
	ArrayList<MyLazyProductionRule_MayBeTuned> mRules = null;
	List mTriples = null;
	int [] mTriplesStillToBeUsed;
	
	/**
	 * Every element of rules must be a Rule, or the cast throws.
	 */
	public MyLazyReasoner_RulesTuner(List rules, List triples){
		mTriples = triples;
		mTriplesStillToBeUsed = new int[triples.size()];
		int i = 0;
		for(i=0; i < mTriplesStillToBeUsed.length; i++)
			mTriplesStillToBeUsed[i] = i;
		
		
		mRules = new ArrayList<MyLazyProductionRule_MayBeTuned>();
		
		int l = rules.size();
		for(i=0; i<l; i++){
			
			Rule r = (Rule)rules.get(i);
			mRules.add(new MyLazyProductionRule_MayBeTuned(r));
			
		}
		
		Rule.getNsPrefixURI("base");
		
	}
	
	/**
	 * Collects distinct objects of triples whose predicate has predicateURI, in order of first
	 * appearance. Any exception on a triple skips that triple.
	 */
	public void getIndividualsNodePredicateUri(ArrayList<Node> nodeIndividuals, String predicateURI){
		int l = mTriples.size();
		for(int i=0; i<l; i++){
			Triple t = (Triple)mTriples.get(i);
			try{
				if(predicateURI.equals(t.getPredicate().getURI())){
					Node n = t.getObject();
					if(!nodeIndividuals.contains(n))
						nodeIndividuals.add(n);
					
				}
			}catch(Exception e){ }
		}
			
	}
	
	/**
	 * A triple whose object has no URI throws inside the try and is skipped.
	 */
	private void getIndividualsNodeByTypeClass(ArrayList<Node> nodeIndividuals, String URITypeClass){
		//If triple matches : 
		//Subject rdf:type URITypeClass 
		//... then add the individual as a Node to nodeIndividuals
		
		int l = mTriples.size();
		String typeURI = RDF.type.getURI();
		
		for(int i=0; i<l; i++){
			Triple t = (Triple)mTriples.get(i);
			try{
				if(typeURI.equals(t.getPredicate().getURI()) && t.getObject().getURI().equals(URITypeClass)){
					Node n = t.getSubject();
					if(!nodeIndividuals.contains(n))
						nodeIndividuals.add(n);
					
				}
			}catch(Exception e){ }
		}
			
	}

	
	/**
	 * The caller compares this list's size with the original rule count to decide whether the
	 * rules changed.
	 */
	public List getAdjustedRules(){
		List adjustedRules  = new List();
		
		int l = mRules.size();
		for(int i=0; i<l; i++){
			MyLazyProductionRule_MayBeTuned adjustedRule = (MyLazyProductionRule_MayBeTuned)mRules.get(i);
			adjustedRule.listAdjustedRules(adjustedRules);
		}
		
		return adjustedRules;
	}
	
	/**
	 * Rules are left untouched when no triple carries predicateURI.
	 */
	public void adjustRulesByPredicateUri(String predicateURI){
		//collects the objects of triples having predicateURI
		//and lets each rule try to adjust itself on them
		
		ArrayList<Node> individualsNodes = new ArrayList<Node>();
		
		//get Node individuals
		getIndividualsNodePredicateUri(individualsNodes, predicateURI);
		//if new individuals are found ... tune the rules
		if(individualsNodes.size()>0){
			int l = mRules.size();
			//for each rule
			for(int i=0; i<l;i++){
				MyLazyProductionRule_MayBeTuned mR = mRules.get(i);
				//try to adjust rule
				mR.tryToAdjustRuleByPredicateUri(individualsNodes, predicateURI);
			}
		}
	}
	
	/**
	 * Rules are left untouched when no individual of the class is found.
	 */
	public void adjustRulesByTypeClass(String URITypeClass){
		//collects the subjects of triples ... rdf:type URITypeClass
		//and lets each rule try to adjust itself on them
		
		ArrayList<Node> individualsNodes = new ArrayList<Node>();
		
		//get Node individuals
		getIndividualsNodeByTypeClass(individualsNodes, URITypeClass );
		//if new individuals are found ... tune the rules
		if(individualsNodes.size()>0){
			int l = mRules.size();
			//for each rule
			for(int i=0; i<l;i++){
				MyLazyProductionRule_MayBeTuned mR = mRules.get(i);
				//try to adjust rule
				mR.tryToAdjustRuleByTypeClass(individualsNodes, URITypeClass);
			}
		}
		
	}

}
