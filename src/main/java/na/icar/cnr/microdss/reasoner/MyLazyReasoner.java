/*
 * Runs forward-chaining production rules over RDF triples kept in a working memory. Facts enter
 * from an OntModel, a list or addTriple, and each added fact is passed to the condition memory
 * manager; the MyLazyProductionRule wrappers, built with a reference back to this reasoner, then
 * expose rule activations. reasons() keeps draining activations rule by rule and passes each to
 * fireRule. fireRule asserts head patterns or runs the remove, newInstance and makeInstance
 * functors, and each change goes back through the same incidence evaluation and into the _inferred
 * list. Rules must be installed before incremental adds or removes have any effect, and listeners
 * hear about identified activations, executed functors, executed activations and completion.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.ontology.OntModel;
import it.welletor.elet.contextaddict.microjena.ontology.ProfileRegistry;
import it.welletor.elet.contextaddict.microjena.rdf.model.Property;
import it.welletor.elet.contextaddict.microjena.rdf.model.RDFNode;
import it.welletor.elet.contextaddict.microjena.rdf.model.Resource;
import it.welletor.elet.contextaddict.microjena.rdf.model.Statement;
import it.welletor.elet.contextaddict.microjena.rdf.model.impl.StatementImpl;
import it.welletor.elet.contextaddict.microjena.util.Iterator;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import na.icar.cnr.microdss.rdf.model.ModelFactory;
import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Functor;
import na.icar.cnr.microdss.reasoner.rulesys.Rule;
import na.icar.cnr.microdss.reasoner.pelnotia.ProductionRule;
import na.icar.cnr.microdss.util.List;
import na.icar.cnr.microdss.util.MyLog;

import java.util.Arrays;

public class MyLazyReasoner{
	/**
	 * Created here so that every constructor, including the no-argument one, has a working memory.
	 */
	WorkingMemory _workingMemory = new WorkingMemory("WorkingMemory");
	ConditionMemoryManager _conditionMemoryManager = new ConditionMemoryManager();
	
	List _productionRules;
	/**
	 * Stays null until reasons() or initInferredTriples() runs, so getDeductionsModel and
	 * getInferredTriples return null before any reasoning.
	 */
	List _inferred;
	List _listeners = new List();
	
	/**
	 * Zero means no rule has fired yet; fireRule sets it once, on its first call.
	 */
	public long firstActTime = 0;
	/**
	 * Grows by doubling when full, so the sixth recorded timestamp turns the 5-slot array into 10
	 * slots.
	 */
	public long[] chaining = new long[5];
	public int chainingCont = 0;
	
	boolean logActive = false;
	
	int mLastCheckedRule = 0; //when trying to use a round-robin approach when getting next rule to be activated, this is its last checked value
	
	public MyLazyReasoner() {
		super();
		_productionRules = null;
		_inferred = null;
	}
	
	public MyLazyReasoner(OntModel model) {
		super();
		_workingMemory = new WorkingMemory("WorkingMemory");
		// Triple.ANY copies every triple of the model's graph; these facts are not evaluated
		// against conditions until setupInitialState() or reasons(true) runs.
		Iterator it1 = model.getGraph().find(Triple.ANY);
		while(it1.hasNext()) {
			_workingMemory.addElement((Triple)it1.next());
		}
		_productionRules = null;
		_inferred = null;
	}
	
	public MyLazyReasoner(List triples) {
		super();
		for (int i = 0; i < triples.size(); i++) {
			_workingMemory.addElement((Triple)triples.get(i));
		}
		_productionRules = null;
		_inferred = null;
	}
	
	public MyLazyReasoner(ReasonerListener _listener) {
		this();
		_listeners.add(_listener);
	}
	
	
	public void clearMemoryManager(){
		getMemoryManager().clearManager();
	}
	
	public ConditionMemoryManager getMemoryManager(){
		return _conditionMemoryManager;
	}
	
	public void addReasonerListener(ReasonerListener listener) {
		_listeners.add(listener);
	}
	
	public List getRulesAsJenaRules() {
		// Returns an empty list, not null, when no rules are installed.
		List jenaRules = new List();
		
		if (_productionRules != null) {
			int size = _productionRules.size();
			for (int i = 0; i < size; i++) {
				MyLazyProductionRule  mLPR = (MyLazyProductionRule) _productionRules.get(i);
				jenaRules.add(mLPR.asJenaRule());
			}
			return jenaRules;
		}
		
		return jenaRules;
	}
	
	public boolean tryToTuneRulesByTriples(List fact) {
		List oldRules = getRulesAsJenaRules();
		
		return tryToTuneRulesByTriples(oldRules, fact);
	}

	public boolean tryToTuneRulesByTriples(List oldRules, List fact) {
		// Rules count as changed only when the tuned list has a different size; a tuned list with
		// the same count is discarded.
		boolean rulesChanged = false;
		
		//adjust rules
		MyLazyReasoner_RulesTuner adjuster = new MyLazyReasoner_RulesTuner(oldRules, fact);
		List newRules = adjuster.getAdjustedRules();
		
		if (oldRules.size() != newRules.size()) {
			// Memories are cleared before the new rules are installed, so no stale condition
			// matches carry over to the replaced rules.
			_conditionMemoryManager.clearMemories();
			this.setProductionRules(newRules);
			rulesChanged = true;
		}
		
		return rulesChanged;
	}

	
	public void addTriple(Triple tp) {
		// With no rules installed the fact is dropped entirely, not even stored in the working
		// memory.
		if (_productionRules != null) {
			// The new element is read back at the last index, so this relies on addElement
			// appending, and a false return (fact not added) skips evaluation.
			if (_workingMemory.addElement(tp)) {
				WorkingMemoryElement wme = _workingMemory.getElement(_workingMemory.size() - 1);
				evaluateAddingFactIncidence(wme);
			}
		}
	}
	
	//adds facts to the working memory
	public void addTriples(List newAssertedFacts){
		
		for (int i = 0; i < newAssertedFacts.size(); i++) {
			addTriple( (Triple)newAssertedFacts.get(i) );
		}
			
	}

	public void removeTriple(Triple tp) {
		if (_productionRules != null) {
			// The incidence is evaluated before removal so the element is still in memory while
			// rules and condition memories drop their matches.
			int factIndex = _workingMemory.getIndexOfElement(tp.asTriple());
			if (factIndex != -1) {
				WorkingMemoryElement wme = _workingMemory.getElement(factIndex);
				evaluateRemovingFactIncidence(wme);
				_workingMemory.removeElement(factIndex);
			}
		}
	}
	
	//removes facts already in the working memory
	public void removeTriples(List newAssertedFacts) {
		
		for (int i = 0; i < newAssertedFacts.size(); i++) {
			removeTriple( (Triple)newAssertedFacts.get(i) );
		}

	}
	
	public List getProductionRules() {
		return _productionRules;
	}
	
	public MyLazyProductionRule getProductionRule(int index) {
		return (MyLazyProductionRule) _productionRules.get(index);
	}
	
	
	public void setProductionRules(List productionRules) {
		// Always builds a fresh list, discarding the previous rule wrappers and any state they
		// held.
		this._productionRules = new List();
		int size = productionRules.size();
		for (int i = 0; i < size; i++) {
			Object rule = productionRules.get(i);
			// A Rule passes through ProductionRule and back to a Jena rule before wrapping;
			// objects of any other type are skipped without error.
			if (rule instanceof Rule) {
				ProductionRule pRule = new ProductionRule((Rule) rule);
				_productionRules.add( new MyLazyProductionRule( pRule.asJenaRule(), this ) );
			}
			else if (rule instanceof ProductionRule) {
				_productionRules.add( new MyLazyProductionRule( ((ProductionRule)rule).asJenaRule(), this ) );
			}
			else if (rule instanceof MyLazyProductionRule_MayBeTuned) {
				_productionRules.add( new MyLazyProductionRule( ((MyLazyProductionRule_MayBeTuned)rule).mRule, this ) );
			}
		}
	}
	
	public void setupInitialState() {
		// Replays every fact already stored, for facts loaded by a constructor before rules were
		// installed.
		for (int factIndex = 0; factIndex < _workingMemory.size(); factIndex++) {
			evaluateAddingFactIncidence(_workingMemory.getElement(factIndex));
		}
	}
	
	public OntModel getDeductionsModel(String language) {
		OntModel deductionsModel  = ModelFactory.createOntologyModel(language);
			
			if (_inferred!=null) {
				// Statements are collected first and added afterwards; subject and predicate are
				// looked up by URI, so they must be URI nodes.
				List stmt = new List();
				for (int j=0;j<_inferred.size();j++) {
					Resource s = deductionsModel.getResource(((TriplePattern)_inferred.get(j)).getSubject().getURI());
					Property p = deductionsModel.getProperty(((TriplePattern)_inferred.get(j)).getPredicate().getURI());
					Node obj = ((TriplePattern)_inferred.get(j)).getObject();
					RDFNode o=null;
					// Literal objects keep their datatype through createTypedLiteral; any other
					// object is treated as a resource with a URI.
					if (obj.isLiteral()) {
						o = deductionsModel.createTypedLiteral(obj.getLiteralValue(), obj.getLiteralDatatype());
					}
					else {
						o = deductionsModel.getResource(obj.getURI());
					}
					StatementImpl statement = new StatementImpl(s, p, o);
					stmt.add(statement);	
				}
				for (int k=0;k<stmt.size();k++) {
					deductionsModel.add((Statement)stmt.get(k));
				}
				
				return deductionsModel;
			}
			
		
		return null;
	}
	
	public OntModel getDeductionsModel() {
		return getDeductionsModel(ProfileRegistry.OWL_DL_LANG);
	}
	
	public OntModel asOntModel() {
		return this.asOntModel(ProfileRegistry.OWL_DL_LANG);
	}
	
	public OntModel asOntModel(String modelLanguage) {
		OntModel ontModel = ModelFactory.createOntologyModel(modelLanguage);
		if (_workingMemory!=null) {
			List stmt = new List();
			for (int j=0;j<_workingMemory.size();j++) {
				// Exports the whole current working memory, so asserted and inferred facts both
				// appear, minus anything removed by remove functors.
				Triple tp = _workingMemory.getElement(j).triple;
				Resource s = ontModel.getResource(tp.getSubject().getURI());
				Property p = ontModel.getProperty(tp.getPredicate().getURI());
				Node obj = tp.getObject();
				RDFNode o=null;
				if (obj.isLiteral()) {
					o = ontModel.createTypedLiteral(obj.getLiteralValue(), obj.getLiteralDatatype());
				}
				else {
					o = ontModel.getResource(obj.getURI());
				}
				StatementImpl statement = new StatementImpl(s, p, o);
				stmt.add(statement);	
			}
			for (int k=0;k<stmt.size();k++) {
				ontModel.add((Statement)stmt.get(k));
			}
			return ontModel;
		}
		return null;
	}
	
	public boolean fireRule(RuleActivation rA) {
		ClauseEntry[] consequents = rA.rule.getHead();
		ClauseEntry headInstance;
		boolean retVal = false;
		
		if(firstActTime == 0) {
			firstActTime = System.currentTimeMillis();
		}
		
		// The second argument is true here, unlike the single-argument log calls in reasons().
		MyLog.logMessage("\nRule fired at "+System.currentTimeMillis()+": "+rA.toString(),true);
		
		// Each head entry is either a Functor, handled by name, or a triple pattern asserted
		// directly; a break anywhere below leaves this loop, so the remaining head entries are
		// skipped and no functor notification is sent.
		for (int k = 0; k < consequents.length; k++){
			if (consequents[k] instanceof Functor){
				
				Functor functor = (Functor)consequents[k];
				//consequent is a "remove" function
				if (functor.getName().equals("remove")) {
					if (functor.getArgLength()==3){
						Node subject = functor.getArgs()[0];
						Node predicate = functor.getArgs()[1];
						Node object = functor.getArgs()[2];
						
						// Variables in the pattern are replaced with the activation's bindings
						// before matching memory elements.
						TriplePattern tp = rA.evaluateTriplePattern(new TriplePattern(subject, predicate, object));
						final List WMEsToRemove = _workingMemory.getWMEsMatchingThisPattern(tp);
						
						//each removal shifts the following indices down by one
						for (int i = 0; i<WMEsToRemove.size(); i++ ) {
							final int index = ((Integer)WMEsToRemove.get(i)).intValue();
							// The index - i offset is right only if the returned indices ascend;
							// for indices 2 and 5, element 2 goes first, then the old 5 sits at 4.
							final WorkingMemoryElement wme = _workingMemory.getElement( index - i );
							evaluateRemovingFactIncidence(wme);
							_workingMemory.removeElement( index - i );
							retVal=true;
						}
							
					}
				}
				
				//consequent is a "newInstance" function
				else if (functor.getName().equals("newInstance")) {
					Node subject = null;
					Node object = null;
					// With one argument only the class is given, so the created instance is not
					// bound to any variable.
					if (functor.getArgLength() == 1) {
						object = (Node) functor.getArgs()[0];
					}
					else if (functor.getArgLength() == 2) {
						subject = (Node) functor.getArgs()[0];
						// With two arguments the subject must be an unbound variable; a bound
						// variable or a constant subject ends head processing.
						if (subject.isVariable()) {
							Node value = (Node) rA.getVarValues( subject );
							if (value != null) {
								break;
							}
						}
						else {
							break;
						}
						object = functor.getArgs()[1];
					}

					// An unbound class variable ends head processing, since no class URI is
					// available to name the instance.
					if (object.isVariable()) {
						object = (Node) rA.getVarValues( object );
						if (object == null) {
							break;
						}
					}
					// Accumulates as retVal = retVal || created, so one successful consequent
					// keeps the activation reported as executed.
					if (newInstance(subject, object, rA)||retVal) {
						retVal=true;
					}
					else{
						retVal=false;
					}
					
				}
				
				//consequent is a "makeInstance" function
				else if (functor.getName().equals("makeInstance")) {
					// makeInstance( binding_varName, propertyName, value, bindedVar )
					if (functor.getArgLength()!=4) {
						throw new IllegalArgumentException("Invalid number of arguments for makeIstance builtin in rule "+rA.getRule().toShortString());
					}
					else {
						Node arg1 = functor.getArgs()[0];
						if (arg1.isVariable()) {
							arg1 = (Node) rA.getVarValues( arg1 );
							if (arg1 == null) {
								break;
							}
						}
						Node arg2 = functor.getArgs()[1];
						if (arg2.isVariable()) {
							arg2 = (Node) rA.getVarValues( arg2 );
							if (arg2 == null) {
								break;
							}
						}
						Node arg3 = functor.getArgs()[2];
						if (arg3.isVariable()) {
							arg3 = (Node) rA.getVarValues( arg3 );
							if (arg3 == null) {
								break;
							}
						}
						Node arg4 = functor.getArgs()[3];
						// The fourth argument must be an unbound variable: newInstance binds it to
						// a fresh instance of the class in arg3, and the triple arg1 arg2 arg4 is
						// asserted with that binding.
						if (arg4.isVariable()) {
							Node value = (Node) rA.getVarValues( arg4 );
							if (value == null) {
								if (newInstance(arg4, arg3, rA)||retVal) {
									retVal=true;
								}
								else{
									retVal=false;
								}
							}
							else {
								break;
							}
						}
						else {
							break;
						}
						
						if (assertTriplePattern( new TriplePattern(arg1, arg2, arg4), rA )||retVal) {
							retVal = true;
						}
						else{
							retVal = false;
						}
						
						
					}
				}
				notifyConsequentFunctorExecuted(functor);
			}
			//consequent is a triple pattern to be asserted
			else {
				

				headInstance = consequents[k];
				// Plain pattern assertions do not change retVal, so an activation whose head holds
				// only patterns returns false and sends no execution notice.
				assertTriplePattern((TriplePattern)headInstance, rA );
			}
		}
		
		if (retVal) {
			notifyRuleActivationExecuted(rA);
		}
			
		return retVal;
	}
	
	/**
	 * 
	 * @param tPattern
	 * @param rA
	 * @return true if the pattern has been asserted in _workingMemory, false otherwise
	 */
	private boolean assertTriplePattern(TriplePattern tPattern, RuleActivation rA) {
		boolean asserted = true;
		
		// A null result makes the method return false without recording anything.
		TriplePattern tp = rA.bindsPattern(tPattern);
		
		if (tp != null) {
			//records the time of assertions whose object starts with "9996"
			if (tp.object.toString().startsWith("9996", 1)) {
				if (chainingCont == chaining.length)
					chaining = Arrays.copyOf(chaining, chaining.length * 2);
				chaining[chainingCont++]= System.currentTimeMillis(); 
			}
			
			
			if (_inferred == null) {
				_inferred = new List();
			}
			// The pattern is recorded as inferred even when the working memory then rejects it as
			// an already stored fact.
			if (!_inferred.contains(tp)) {
				_inferred.add(tp);
			}
			if (_workingMemory.addElement(tp.asTriple())) {
				WorkingMemoryElement wme = _workingMemory.getElement(_workingMemory.size() - 1);
				evaluateAddingFactIncidence(wme);
				return asserted;
			}
		}
		return false;
	}
	
	private boolean newInstance(Node subject, Node object,	RuleActivation rA) {
		
		// The new subject comes from the class URI and a timestamp, e.g. ns#Patient_1234 for class
		// ns#Patient.
		TriplePattern tp = getTriplePatternForCreatingANewIstanceOfClassNode(object);
		
		
		//it's ok to assert a newlyCreated triple
		if (tp != null) {
			// Binding the variable here lets makeInstance's later assertion use the created
			// individual.
			if (subject != null && subject.isVariable()) {
				rA.bind(subject, tp.getSubject());
			}
			if (_inferred == null) {
				_inferred = new List();
			}
			if (!_inferred.contains(tp)) {
				_inferred.add(tp);
			}
			if (_workingMemory.addElement(tp.asTriple())) {
				WorkingMemoryElement wme = _workingMemory.getElement(_workingMemory.size() - 1);
				evaluateAddingFactIncidence(wme);
				return true;
			}
		}
		return false;
		
	}
	
	
	/**
	 * The instance URI is the class URI plus "_" and the current millis. For example "ns#Patient"
	 * at 1234 gives "ns#Patient_1234". Without a "#", the namespace is empty and the whole class
	 * string is used. A call in the same millisecond as the last one takes the next millisecond,
	 * so each new instance gets its own URI.
	 */
	private static long lastTimeStamp;
	private static synchronized TriplePattern getTriplePatternForCreatingANewIstanceOfClassNode(Node objectClass) {
		Node predicate = RDF.type.asNode();
		// The timestamp is static and the method synchronized, so distinct URIs hold across all
		// reasoner objects sharing this class, not just one.
		long timeStamp = lastTimeStamp = Math.max(System.currentTimeMillis(), lastTimeStamp + 1);
		String nameSpace = objectClass.toString().substring(0,objectClass.toString().indexOf("#")+1);
		String nameInstance = objectClass.toString().substring(objectClass.toString().indexOf("#")+1) + "_" + timeStamp;
		Node subject = Node.create(nameSpace + nameInstance);
		return new TriplePattern(subject,predicate, objectClass);
	}

	
	private void notifyConsequentFunctorExecuted(Functor f) {
		for (int i=0; i<_listeners.size(); i++) {
			ReasonerListener tmpL = (ReasonerListener)_listeners.get(i);
			if (tmpL != null) {
				tmpL.onConsequentFunctorExecuted(f);
			}
		}
	}
	
	private void notifyRuleActivationExecuted(RuleActivation rA) {
		for (int i=0; i<_listeners.size(); i++) {
			ReasonerListener tmpL = (ReasonerListener)_listeners.get(i);
			if (tmpL != null) {
				tmpL.onRuleActivationExecuted(rA);
			}
		}
	}
	
	public boolean evaluateRemovingFactIncidence(WorkingMemoryElement wme) {
		boolean retVal = false;
		// Rules are told of the removal only when the condition memory manager reports a change;
		// this method always returns false.
		if (_conditionMemoryManager.evaluateRemovingFactIncidence(wme)) {
			MyLazyProductionRule pR;
			for (int i = 0; i < _productionRules.size(); i++) {
				pR = (MyLazyProductionRule) _productionRules.get( i );
				pR.evaluateRemovingFactIncidence(wme);
			}
		}
		return retVal;
	}
	
	public boolean evaluateAddingFactIncidence(WorkingMemoryElement wme) {
		// Adding a fact touches only the condition memories; rules see the change through their
		// own activations.
		return _conditionMemoryManager.evaluateAddingFactIncidence(wme);
	}

	public boolean finished() {  	  
		// Done when no rule reports itself activable; callers must first install rules.
		for(int i =0; i< _productionRules.size(); i++) {
			MyLazyProductionRule pR = (MyLazyProductionRule) _productionRules.get(i);
			
			if ( pR.isActivable()  ){  	        	
				return false;    	        	
			}
		}	
		return true;
	}
	
	public int getInferredFactCount() {
		return _inferred!=null ? _inferred.size() : 0;
	}
	
	public List getInferredTriples() {
		if (_inferred!=null) {
			List list = new List();
			for (int i=0;i<_inferred.size();i++) {
				list.add(((TriplePattern)_inferred.get(i)).asTriple());
			}
			return list;
		}
		return null;
	}
	
	public void initInferredTriples() {
		// Each reasoning run starts with a fresh inferred list, so getInferredTriples reports only
		// the last run.
		_inferred = new List();
	}
	
	public WorkingMemory getWorkingMemory() {
		return _workingMemory;
	}
	
	public void reasons(ReasonerListener _listener) {
		this.reasons(false, _listener);
	}
	
	public void reasons (boolean setupInitialState, ReasonerListener _listener) {
		// Replaces any listeners registered earlier with this single one.
		_listeners = new List();
		_listeners.add(_listener);
		reasons(setupInitialState);
	}
	
	public void reasons () {
		this.reasons(false);
	}
	
	public void reasons (boolean setupInitialState) {
		
		initInferredTriples();
		
		if (_productionRules != null) {
			
			if (setupInitialState) {
				setupInitialState();
			}
			
			MyLog.logMemory();
			
	        // Each outer pass drains every rule's activations in list order; firing can make an
	        // earlier rule activable again, which the next pass picks up through finished().
	        while (!finished() ) {	
  	
	        	for(int ruleToProcess = 0; ruleToProcess < _productionRules.size(); ruleToProcess++) {
			
	        		MyLazyProductionRule pRule = (MyLazyProductionRule) _productionRules.get(ruleToProcess);
				
	        		MyLog.logMemory();
	        		// getActivation is called until it returns null, so every activation of this
	        		// rule is fired before the next rule is looked at.
	        		for (RuleActivation rA = pRule.getActivation(); rA != null; rA = pRule.getActivation())  {
			
	        			//notifying all listeners
	        			notifyRuleActivationIdentified(rA);
			
	        			MyLog.logMemory();
			
	        			//firing the selected rule's activation
	        			fireRule(rA);
	        			
	        			MyLog.logMemory();
	        		
	        		} 
	        		
	        	}
	        	
	        	MyLog.logMemory();
	        	
	        }
	        
	        
			MyLog.logMessage("\n\nWorkingMemory Elements : "+_workingMemory.size());
    		MyLog.logMessage("\nRules : "+_productionRules.size());
    		MyLog.logMessage("\t\t->\tRules Antecedents : ");
    		for (int i=0;i<_productionRules.size();i++) {
    			MyLog.logMessage(" "+((MyLazyProductionRule)_productionRules.get(i)).bodyElements.size());
    		}
    		MyLog.logMessage("");
    		MyLog.logMessage("\nConditionMemories : "+_conditionMemoryManager.memories.size());
    		MyLog.logMessage("\t->\tConditionMemories Elements : ");
    		for (int i=0;i<_conditionMemoryManager.memories.size();i++) {
    			MyLog.logMessage(" "+((ConditionMemory)_conditionMemoryManager.memories.get(i)).size());
    		}
    		MyLog.logMessage("");
	        
	        
    		MyLog.logMemory();
    		
    		// Reached only when rules are installed; with no rules, listeners get no completion
    		// call.
    		notifyInferenceProcessCompleted();
    		
		}
	}


	
	private void notifyInferenceProcessCompleted() {
		for (int i=0; i<_listeners.size(); i++) {
			ReasonerListener tmpL = (ReasonerListener)_listeners.get(i);
			if (tmpL != null) {
				tmpL.onInferenceProcessCompleted();
			}
		}
		
	}

	private void notifyRuleActivationIdentified(RuleActivation rA) {
		for (int i=0; i<_listeners.size(); i++) {
			ReasonerListener tmpL = (ReasonerListener)_listeners.get(i);
			if (tmpL != null) {
				tmpL.onRuleActivationIdentified(rA);
			}
		}
	}
	
	
	//round-robin search starting from the last checked rule
	public MyLazyProductionRule getNextActiveRule(){
		
    		if(_productionRules!=null){
    			// The start position is remembered so the search stops after one full cycle
    			// without an activable rule.
    			int i = mLastCheckedRule;
    			MyLazyProductionRule candidate = null;
    			do{
	    			
    				// The index is left on the returned rule, so the next call checks it first;
    				// with 3 rules, start 1 and only rule 2 activable, rule 2 is returned and the
    				// index stays 2.
    				candidate = (MyLazyProductionRule) _productionRules.get(mLastCheckedRule);
    				if ( candidate.isActivable()  ){
    					return candidate;
    				}
    					mLastCheckedRule = (mLastCheckedRule + 1) % _productionRules.size();
    				} while(mLastCheckedRule != i );
        			return null;
    			
    		}
        return null;
	}
	
	public MyLazyProductionRule getFirstActiveRule(){
		
    		if(_productionRules!=null){
    			int l = _productionRules.size();

    			// Picks the activable rule with the lowest index, so rule order acts as priority.
    			for(int i = 0; i < l ;i++ ) {
	    			
    				MyLazyProductionRule candidate = (MyLazyProductionRule) _productionRules.get(i);
    				if ( candidate.isActivable()  ){
    					return candidate;
    				}
    				
    				
    			}
        			return null;
    			
    		}
        return null;
	}
	
	public List getActiveRules(){
		// An empty list, never null, means no rule is activable or none is installed.
		List activeRules = new List();
		if(_productionRules != null){
			int l = _productionRules.size();
			for(int i = 0; i < l ;i++ ) {
			    			
				MyLazyProductionRule candidate = (MyLazyProductionRule) _productionRules.get(i);
				if ( candidate.isActivable()  ){
					activeRules.add(candidate);
				}
    				
    				
			}
        			return activeRules;
    			
    	}
        return activeRules;
	}
}
