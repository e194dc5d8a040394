/*
 * Wraps a Functor as a condition element of type 0, caching its name and exposing its arguments
 * and builtin implementor. evaluate hands the caller's argument nodes, together with the functor's
 * own argument count and a null list, to the builtin's bodyCall and returns its boolean result.
 */
package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import na.icar.cnr.microdss.reasoner.rulesys.Builtin;
import na.icar.cnr.microdss.reasoner.rulesys.Functor;
import na.icar.cnr.microdss.util.List;

public class FunctionCall extends ConditionElement{
	String mName = null;
	Functor mFunction = null;
	public FunctionCall(Functor fun)
	{
		type = 0;
		mFunction = fun;
		mName = fun.getName();
	}
	
	public int getArgLength()
	{
		return mFunction.getArgLength();
	}
	
	public Node getArgs(int index)
	{
		return mFunction.getArgs()[index];
	}
	
	public String getName()
	{
		return mName;
	}
	
	public Builtin getBuiltin()
	{
		return mFunction.getImplementor();
	}
	
	public boolean evaluate(Node[] args)
	{
		return mFunction.getImplementor().bodyCall(args, mFunction.getArgLength(), (List) null);
	}
	public String toString(){
		return mFunction.toString();
	}
}
