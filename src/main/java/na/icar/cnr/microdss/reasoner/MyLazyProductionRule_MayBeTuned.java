/*
 * Specializes a production rule into a tree of copies, each replacing one body variable by a
 * concrete node. A tryToAdjust call on an unsplit node picks the variable of the first matching
 * triple pattern and makes one child per given node, each rewritten by generateAdjustedRules. On
 * an already split node, the call is passed down to every child, so successive calls refine the
 * leaves further. listAdjustedRules then collects the leaves as the rules to use.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Functor;
import na.icar.cnr.microdss.reasoner.rulesys.Rule;
import na.icar.cnr.microdss.util.List;

public class MyLazyProductionRule_MayBeTuned {

	/**
	 * Null while this node is a leaf. Once set, even to an empty list, this node only delegates to
	 * its children.
	 */
	ArrayList<MyLazyProductionRule_MayBeTuned> mAdjustedRules = null;
	MyLazyProductionRule_MayBeTuned mParent = null;
	Rule mRule;
	/**
	 * Name of the variable this copy replaces; it is null for the root, so
	 * tryToChangeVariableToUriNode never matches there.
	 */
	String mVariable = null;
	Node mVariableValue = null;
	
	public MyLazyProductionRule_MayBeTuned(Rule rule, String var, MyLazyProductionRule_MayBeTuned parent) {
		mRule = rule;
		mVariable = var;
		mParent = parent;
	}
	
	public MyLazyProductionRule_MayBeTuned(Rule rule)
	{
		this(rule, null);		
	}
	public MyLazyProductionRule_MayBeTuned(Rule rule, String var)
	{
		this(rule, var, null);
	}
	
	/**
	 * Splits on the object variable of the first triple pattern whose predicate URI equals
	 * predicateUri. For example, with body (?s :hasValue ?v) and nodes [n1, n2], two children are
	 * made whose rules use n1 and n2 in place of ?v. Returns true if this node or any descendant
	 * split.
	 */
	public boolean tryToAdjustRuleByPredicateUri(ArrayList<Node> nodes, String predicateUri)
	{
		boolean adjusted = false; //very very very varrrryyy bad idea to use something like this!!!
		if (mAdjustedRules == null)
		{
			String varToBeAdjusted = null;
			int length = mRule.bodyLength();
			for(int j=0; varToBeAdjusted == null && j<length; j++)
			{
				ClauseEntry clause = (ClauseEntry) mRule.getBodyElement(j);
				// An exception while inspecting a clause skips that clause, and the scan goes on
				// to the next one.
				try
				{
					if (clause instanceof TriplePattern)
					{
						TriplePattern tp = (TriplePattern) clause;
						
						if (predicateUri.equals(tp.predicate.getURI()) && tp.object.isVariable())
							varToBeAdjusted = tp.object.getName();
					}
				}catch(Exception e)
				{
					//use something like this indicates that something is going wrong... e.g. it could be useful
					//to identify well formated rules... but...
				}
			}
			if (varToBeAdjusted != null)
			{
				mAdjustedRules = new ArrayList<MyLazyProductionRule_MayBeTuned>();
				MyLazyProductionRule_MayBeTuned ruleToAdjust;
				adjusted = true;
				// An empty node list still sets mAdjustedRules, which leaves this node with no
				// leaves for listAdjustedRules.
				length = nodes.size();
				for(int i=0 ; i<length; i++)
				{
					Node indvNode = nodes.get(i);
					ruleToAdjust = new MyLazyProductionRule_MayBeTuned(mRule, varToBeAdjusted, this);
					ruleToAdjust.generateAdjustedRules(indvNode);
					mAdjustedRules.add(ruleToAdjust);
				}
			}
			else
				adjusted = false;
		}else
		{
			int size = mAdjustedRules.size();
			MyLazyProductionRule_MayBeTuned rule;
			for(int i=0 ; i<size; i++)
			{
				rule = mAdjustedRules.get(i);
				// Once any child has split, adjusted stays true.
				if(rule.tryToAdjustRuleByPredicateUri(nodes, predicateUri) || adjusted)
					adjusted = true;
				else
					adjusted = false;
			}
		}
		return adjusted;
	}
	
	/**
	 * Same as tryToAdjustRuleByPredicateUri, but splits on the subject variable of the first (?x
	 * rdf:type uriClass) pattern.
	 */
	public boolean tryToAdjustRuleByTypeClass(ArrayList<Node> nodes, String uriClass)
	{
		boolean adjusted = false; //very very very varrrryyy bad idea to use something like this!!!
		if (mAdjustedRules == null)
		{
			String varToBeAdjusted = null;
			int length = mRule.bodyLength();
			String typeURI = RDF.type.getURI();
			for(int j=0; varToBeAdjusted == null && j<length; j++)
			{
				ClauseEntry clause = (ClauseEntry) mRule.getBodyElement(j);
				try
				{
					if (clause instanceof TriplePattern)
					{
						TriplePattern tp = (TriplePattern) clause;
						if (tp.subject.isVariable() && typeURI.equals(tp.predicate.getURI()) && tp.object.getURI().equals(uriClass))
							varToBeAdjusted = tp.subject.getName();
					}
				}catch(Exception e)
				{
					//use something like this indicates that something is going wrong... e.g. it could be useful
					//to identify well formated rules... but...
				}
			}
			if (varToBeAdjusted != null)
			{
				mAdjustedRules = new ArrayList<MyLazyProductionRule_MayBeTuned>();
				MyLazyProductionRule_MayBeTuned ruleToAdjust;
				adjusted = true;
				length = nodes.size();
				for(int i=0 ; i<length; i++)
				{
					Node indvNode = nodes.get(i);
					ruleToAdjust = new MyLazyProductionRule_MayBeTuned(mRule, varToBeAdjusted, this);
					ruleToAdjust.generateAdjustedRules(indvNode);
					mAdjustedRules.add(ruleToAdjust);
				}
			}
			else
				adjusted = false;
		}else
		{
			int size = mAdjustedRules.size();
			MyLazyProductionRule_MayBeTuned rule;
			for(int i=0 ; i<size; i++)
			{
				rule = mAdjustedRules.get(i);
				if(rule.tryToAdjustRuleByTypeClass(nodes, uriClass) || adjusted)
					adjusted = true;
				else
					adjusted = false;
			}
		}
		return adjusted;
	}
	
	/**
	 * Appends the leaves of this tree depth first, in child order; an unsplit root adds itself.
	 */
	public void listAdjustedRules(List adjustedRules)
	{
		if (mAdjustedRules == null)
		{
			adjustedRules.add(this);
		}else
		{
			int size = mAdjustedRules.size();
			MyLazyProductionRule_MayBeTuned rule;
			for(int i=0 ; i<size; i++)
			{
				rule = mAdjustedRules.get(i);
				rule.listAdjustedRules(adjustedRules);
			}
		}
	}
	
	/**
	 * Rewrites body and head with the variable bound to uriNode and replaces mRule by a new Rule
	 * with the same name; the parent's Rule object itself is not modified.
	 */
	public void generateAdjustedRules(Node uriNode)
	{

		List newBody = generateClausesForNewRuleByUriNode(mRule.getBody(), uriNode);
		List newHead = generateClausesForNewRuleByUriNode(mRule.getHead(), uriNode);
		Rule newRule = new Rule(mRule.getName(), (List) newHead, (List) newBody);
		mRule = newRule;
		mVariableValue = uriNode;
		
	}
	
	/**
	 * Only TriplePattern and Functor clauses are copied into the result; any other clause kind is
	 * left out.
	 */
	private List generateClausesForNewRuleByUriNode(ClauseEntry[] clauses, Node uriNode)
	{
		List newClauses = new List();
		int length = clauses.length;
		for(int j=0; j<length; j++)
		{
			ClauseEntry clause = clauses[j];
			if (clause instanceof TriplePattern)
			{
				TriplePattern tp = (TriplePattern) clause;
				tp = tryToChangeTriplePatternByUriNode_MakeNewTriplePattern(tp, uriNode);
				newClauses.add(tp);
			} else if (clause instanceof Functor)
			{
				Functor f = (Functor) clause;
				f = tryToChangeFunctorByUriNode_MakeNewFunctor(f, uriNode);
				newClauses.add(f);
			}
			
			
		}
		return newClauses;
	}
	
	/**
	 * Replaces matching arguments in place in the given functor instead of copying it.
	 */
	private void tryToChangeFunctorByUriNode_ChangeOldFunctor(Functor func, Node uriNode)
	{
		int length = func.getArgLength();
		Node[] args = func.getArgs();
		Node newNode;
		for (int i=0; i<length; i++)
		{
			newNode = tryToChangeVariableToUriNode(args[i], uriNode);
			
			if (newNode != null)
			{
				func.setArg(i, newNode);
			}
		}
	}
	
	/**
	 * Builds a new Functor only when some argument was replaced, copying the implementor so the
	 * builtin still runs. Otherwise the original instance is returned and shared with the source
	 * rule.
	 */
	private Functor tryToChangeFunctorByUriNode_MakeNewFunctor(Functor func, Node uriNode)
	{
		boolean adjusted = false;
		Functor functor;
		int length = func.getArgLength();
		Node[] args = new Node[length];
		Node newNode, oldNode;
		Node[] funcArgs = func.getArgs();
		for (int i=0; i<length; i++)
		{
			oldNode = funcArgs[i];
			newNode = tryToChangeVariableToUriNode(oldNode, uriNode);
			
			if (newNode != null)
			{
				args[i] = newNode;
				adjusted = true;
			}else
				args[i] = oldNode;
		}
		if (adjusted)
		{
			functor = new Functor(func.getName(), args);
			functor.setImplementor(func.getImplementor());
		}else
			functor = func;
		return functor;
	}
	
	private void tryToChangeTriplePatternByUriNode_ChangeOldTriplePattern(TriplePattern tp, Node uriNode)
	{
		Node newSubject, newPredicate, newObject;
		newSubject = tryToChangeVariableToUriNode(tp.subject, uriNode);
		newPredicate = tryToChangeVariableToUriNode(tp.predicate, uriNode);
		newObject = tryToChangeVariableToUriNode(tp.object, uriNode);
		
		if(newSubject != null)
			tp.setSubject(newSubject);
		if(newPredicate != null)
			tp.setPredicate(newPredicate);
		if(newObject != null)
			tp.setObject(newObject);
	}
	
	private TriplePattern tryToChangeTriplePatternByUriNode_MakeNewTriplePattern(TriplePattern pattern, Node uriNode)
	{
		TriplePattern tp = pattern;
		Node newSubject, newPredicate, newObject;
		newSubject = tryToChangeVariableToUriNode(tp.subject, uriNode);
		newPredicate = tryToChangeVariableToUriNode(tp.predicate, uriNode);
		newObject = tryToChangeVariableToUriNode(tp.object, uriNode);
		boolean changeTriplePattern = newSubject != null || newPredicate != null || newObject != null;
		
		// Each branch below sets changeTriplePattern whenever a position was not replaced.
		// Together with the line above, this means a new TriplePattern is always built, holding
		// uriNode where the variable was.
		if(newSubject == null)
		{
			newSubject = tp.subject;
			changeTriplePattern = true;
		}
		if(newPredicate == null)
		{
			newPredicate = tp.predicate;
			changeTriplePattern = true;
		}
		if(newObject == null)
		{
			newObject = tp.object;
			changeTriplePattern = true;
		}
		
		if(changeTriplePattern)
			tp = new TriplePattern(newSubject, newPredicate, newObject);
	
		return tp;
	}

	/**
	 * Returns uriNode when var is a variable named mVariable, and null otherwise. It also returns
	 * null if an exception is thrown while testing the node.
	 */
	private Node tryToChangeVariableToUriNode(Node var, Node uriNode)
	{
		try
		{
			if (var.isVariable())
				if (var.getName().equals(mVariable))
					return uriNode;
		}catch(Exception e)
		{
			
		}
		return null;
	}
	
	public String toString()
	{
		return mRule.toString();
	}
}
