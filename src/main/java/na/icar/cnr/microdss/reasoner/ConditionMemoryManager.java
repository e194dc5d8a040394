package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import na.icar.cnr.microdss.reasoner.rulesys.Functor;
import na.icar.cnr.microdss.util.List;

/**
 * Keeps one ConditionMemory per similar pattern and constrainer set, so patterns that match alike
 * share their facts.
 */
public class ConditionMemoryManager {
	
	private ConditionMemoryManager _this = null;
	
	List memories = new List();
	
	/**
	 * Dismissing a memory also dismisses its owners; the list is emptied afterwards.
	 */
	public void clearMemories(){
		for (int i=0; i<memories.size(); i++){
			ConditionMemory cm = (ConditionMemory) memories.get(i);
			cm.dismiss();
		}
		memories.clear();
	}
	
	public ConditionMemory getMemory(PositivePattern pp){
		
		//If any memories are in common with others, retrieve them, before creating a new one
		int size = memories.size();
		// Linear search; the first similar memory is reused even if later ones would also match.
		for (int i = 0; i < size; i ++){
			ConditionMemory cm = (ConditionMemory) memories.get(i);
			if(similar(pp.tPattern, cm.tPattern) && similarConstrainers(pp._patternFunctorsConstrainers, cm._patternFunctorsConstrainers))
				return cm;
		}
		//Not any memory in common, so we have to create a new one from scratch
		ConditionMemory mem = new ConditionMemory(pp);
		memories.add(mem);
		return mem;
	}
	

	public void clearManager(){
		_this = null;
	}
	/**
	 * A null list on either side gives false, so such a pattern always gets a new memory.
	 * Comparison is by position: the same functors in another order do not match.
	 */
	public boolean similarConstrainers(List c1, List c2){
		if(c1 == null || c2 == null || (c1.size() != c2.size()))
			return false;
		else{
			for(int i=0; i<c1.size(); i++){
				Functor c1func = (Functor)c1.get(i);
				Functor c2func = (Functor)c2.get(i);
				if(!similarConstrains(c1func, c2func))
					return false;
			}
			return true;
		}
	}	
	
	/**
	 * Functors match on name, argument count and the string form of each argument.
	 */
	public boolean similarConstrains(Functor f1, Functor f2){
		if(f1 == f2) 
			return true;
		if( (f1 == null || f2 == null) || 
				!f1.name.equals(f2.name) || 
				(f1.args.length != f2.args.length) )
			return false;
		else{
			for(int i=0; i<f1.args.length; i++)
				if( !f1.args[i].toString().equals(f2.args[i].toString()) )
					return false;
			return true;
		}
	}
	//@TODO maybe there's a faster way to execute this kind of computation. Maybe relieving just on id item could be a solution.
	public boolean evaluateRemovingFactIncidence(WorkingMemoryElement wme){
		boolean retVal = false;
		int size = memories.size();
		for (int i = 0; i < size; i ++){
			ConditionMemory mem = (ConditionMemory) memories.get(i);
			// A fact is removed from every memory it matches, not only the first.
			if (mem.match(wme)){
				if (mem.removeElement(wme))
					retVal = true;
			}
		}
		return retVal;
	}

	//@TODO maybe there's a faster way to execute this kind of computation. Maybe relieving just on id item could be a solution.
	public boolean evaluateAddingFactIncidence(WorkingMemoryElement wme){
			
		boolean retVal = false;
		int size = memories.size();
		for (int i = 0; i < size; i ++){
			ConditionMemory mem = (ConditionMemory) memories.get(i);
			if (mem.match(wme)){
				// Each matching memory gets its own element wrapping the same fact.
				mem.addFact(new ConditionMemoryElement(wme));
				retVal = true;
			}
		}

		return retVal;
	}
	
	/**
	 * Positions must be equal unless both are variables, and variable bindings must be consistent
	 * both ways. Example: (?a p ?a) and (?x p ?y) fail, because ?a is bound to ?x and then meets
	 * ?y.
	 */
	public boolean similar(TriplePattern tp1, TriplePattern tp2){
		TriplePattern tp1Aux = tp1;
		TriplePattern tp2Aux = tp2;
		
		//one of the triplePattern is variable, the other have to be variable or equals. Since i have not calculated
		//any variable value yet, every variable is a possible match
		if((!tp1Aux.subject.isVariable() || !tp2Aux.subject.isVariable()) && (!tp1Aux.subject.equals(tp2Aux.subject)))
			return false;
		if((!tp1Aux.predicate.isVariable() || !tp2Aux.predicate.isVariable()) && (!tp1Aux.predicate.equals(tp2Aux.predicate)))
			return false;
		if((!tp1Aux.object.isVariable() || !tp2Aux.object.isVariable()) && (!tp1Aux.object.equals(tp2Aux.object)))
			return false;
		
		//Let's see if the variable on TP1's source have coherent value on the TP2
		List var = new List();
		List val = new List();
		
		if (tp1Aux.subject.isVariable()){
			var.add(tp1Aux.subject);
			val.add(tp2Aux.subject);
		}
		
		if (tp1Aux.predicate.isVariable()){
			Node v = getVarValues(var, val, tp1Aux.predicate);
			if (v != null){
				if (!v.equals(tp2Aux.predicate))
					return false;
			}
			else{
				var.add(tp1Aux.predicate);
				val.add(tp2Aux.predicate);
			}
		}
		
		if (tp1Aux.object.isVariable()){
			Node v = getVarValues(var, val, tp1Aux.object);
			if (v != null){
				if (!v.equals(tp2Aux.object))
					return false;
			}
			else{
				var.add(tp1Aux.object);
				val.add(tp2Aux.object);
			}
		}
		
		//And opposite
		var = new List();
		val = new List();
		
		if (tp2Aux.subject.isVariable()){
			var.add(tp2Aux.subject);
			val.add(tp1Aux.subject);
		}
		
		if (tp2Aux.predicate.isVariable()){
			Node v = getVarValues(var, val, tp2Aux.predicate);
			if (v != null){
				if (!v.equals(tp1Aux.predicate))
					return false;
			}
			else{
				var.add(tp2Aux.predicate);
				val.add(tp1Aux.predicate);
			}
		}
		
		if (tp2Aux.object.isVariable()){
			Node v = getVarValues(var, val, tp2Aux.object);
			if (v != null){
				if (!v.equals(tp1Aux.object))
					return false;
			}
			else{
				var.add(tp2Aux.object);
				val.add(tp1Aux.object);
			}
		}
		
		
		return true;

	}
	
	/**
	 * Returns the node bound to var, or null when unbound; indexOf depends on Node equality.
	 */
	public Node getVarValues(List variables, List varValues, Node var){
		int index = variables.indexOf(var);
		if (index != -1){
			return (Node) varValues.get(index);
		}
		else return null;
	}

}
