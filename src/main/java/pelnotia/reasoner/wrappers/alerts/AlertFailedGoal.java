/*
 * Maps an alert that points to a goal to and from RDF statements. Writing adds the goal's own
 * statements to the Alert output, plus one statement that links the alert to the goal. Parsing
 * first reads the observation, the indication and the goal, then scans the facts base backward for
 * the remaining attributes. When the passed UserStatus does not already hold the goal, the goal's
 * most specific rdf:type is chosen, and the class with that name in Goal's package is built by
 * reflection and filled from the same facts base. With consumeStatements set, the statements used
 * are removed from the caller's list.
 */
package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.Goal;
import pelnotia.reasoner.wrappers.UserStatus;

public class AlertFailedGoal extends Alert {
	
	/**
	 * Predicate that links an alert node to its goal node; writing and parsing both use it.
	 */
	public static String goalURI = KnowledgeManager.baseOntoNS + "goal";
	
	/**
	 * Null unless it is set directly or found while parsing; while it is null, no goal statements
	 * are written.
	 */
	Goal mGoal;
	
	public AlertFailedGoal(){
		
	}
	
	public AlertFailedGoal(Date data,Float valore, String desc){
		super(data,valore,desc);
	}
	
	public Goal getGoal() {
		return mGoal;
	}

	public void setGoal(Goal goal) {
		this.mGoal = goal;
	}
	
	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		
		if (this.mGoal != null){
			ArrayList<RDFStatement> goalStmts = mGoal.toRDFStatements(); 
			stmts.addAll(goalStmts);
			// The subject of the first statement the goal returns is taken as the goal's node, and
			// the alert is linked to that node through goalURI.
			RDFStatement goalTypeStmt = goalStmts.get(0);
			RDFStatement newInstanceGoalStmt = new RDFStatement(newInstance,new RDFTripleTerm(AlertFailedGoal.goalURI),goalTypeStmt.getSubject());
			stmts.add(newInstanceGoalStmt);
		}
		
		return stmts;
	}
	
	/**
	 * Builds one alert for each rdf:type AlertFailedGoal statement. Without consumeStatements the
	 * work runs on a copy, so the caller's list is left as it was. Each alert is always parsed in
	 * consuming mode against that working list, so statements claimed by one alert are gone before
	 * the next alert is parsed.
	 */
	public static ArrayList<AlertFailedGoal> createAlertFailedGoalFromRDFStatements(ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		if (consumeStatements){
			stmtsToEvaluate = factsBase;
		}else{
			stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
		}
		
		ArrayList<AlertFailedGoal> retValue = new ArrayList<AlertFailedGoal>();		
		String NS = KnowledgeManager.baseOntoNS;
		
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertFailedGoal.class.getSimpleName()), stmtsToEvaluate);
		
		for (RDFStatement indStmt : stmts){
			AlertFailedGoal ind = new AlertFailedGoal();
			ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
			retValue.add(ind);
			// The type statement is dropped only after the alert has been filled from the working
			// list.
			stmtsToEvaluate.remove(indStmt);
		}		
		return retValue;
	}	
	
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
	}
		
	@Override	
	public void setAttributesFromRDFStatements(UserStatus userStatus, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		this.setUri(newInstance.getUri());
		this.setOsservazioneFromRDFStatements(userStatus,newInstance, factsBase, consumeStatements);
		this.setIndicazioneFromRDFStatements(userStatus,newInstance, factsBase, consumeStatements);
		this.setGoalFromRDFStatements(userStatus, newInstance, factsBase, consumeStatements);
		
		int attributesToFind = this.getAmountOfRequiredAttributes();
		// These three count as found even when the helpers above matched nothing, so the scan
		// below takes at most 6 - 3 = 3 further attributes.
		int attributesParsed = 3; // osservazione,indicazione,goal

		// Walking from the end means factsBase.remove(i) does not shift the entries still to be
		// visited.
		for (int i = factsBase.size()-1; ((i >= 0) && (attributesParsed < attributesToFind)); i--) {
			RDFStatement stmt = factsBase.get(i);
			if (this.setAttributesFromAnRDFStatement(newInstance, stmt)){
				attributesParsed++;
				if (consumeStatements){
					factsBase.remove(i);
				}
			}
		}
	}
	
	/**
	 * Only the first statement that matches the goal predicate is used. An existing goal from the
	 * UserStatus is reused as it is, and only the link statement is consumed; otherwise a new goal
	 * is built from the type statements of the object node.
	 */
	private void setGoalFromRDFStatements(UserStatus userStatus,RDFTripleTerm newInstance,ArrayList<RDFStatement> factsBase,boolean consumeStatements){
		ArrayList<RDFStatement> contieneGoalStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, AlertFailedGoal.goalURI, "?x"), factsBase);
		if ((contieneGoalStmts != null) && (contieneGoalStmts.size()>0)){
			RDFStatement contieneGoalStmt = contieneGoalStmts.get(0);
			
			Goal existingGoal = null;
			if (userStatus != null){
				existingGoal = userStatus.getGoalByUri(contieneGoalStmt.getObject().getUri());
			}
			if (existingGoal != null){
				this.setGoal(existingGoal);
				if (consumeStatements){
					factsBase.remove(contieneGoalStmt);
				}				
			}else{
				// Bisogna capire quale e' il tipo effettivo (il piu' specifico tra tutti i tipi che il valore puo' assumere)
				ArrayList<RDFStatement> porzStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contieneGoalStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
				RDFStatement porzStmt = null;
				if (porzStmts.size() > 0){
					RDFStatement stmt = null;
					Iterator turtleStats = porzStmts.iterator();
					while (turtleStats.hasNext()){
						stmt = (RDFStatement)turtleStats.next();
						// The first type seen becomes the starting pick, and each later type is
						// compared against the current pick.
						if (porzStmt == null){
							porzStmt = stmt;
						}else{
							String currentClassName = porzStmt.getObject().asNode().getLocalName(); 
							String candidateClassName = stmt.getObject().asNode().getLocalName();
											
							try {
								Class<?> currentClass = Class.forName(Goal.class.getPackage().getName()+"."+currentClassName);
								Class<?> candidateClass = Class.forName(Goal.class.getPackage().getName()+"."+candidateClassName);
								
								// If the current pick's class is a superclass of the candidate's
								// class, the candidate is more specific and replaces it. For
								// example, types Goal and then X, where X extends Goal, end on X.
								if (currentClass.isAssignableFrom(candidateClass)){									
									porzStmt = stmt;
								}	
							} catch (ClassNotFoundException e1) {
								e1.printStackTrace();
							} 
						}
					}
				
					String porzClassName = porzStmt.getObject().asNode().getLocalName();
					Class<?> porzClass;
					try {
						porzClass = Class.forName(Goal.class.getPackage().getName()+"."+porzClassName);		
						// The chosen class needs a no-argument constructor. It is then filled
						// through its public three-argument setAttributesFromRDFStatements, found
						// by reflection.
						Object object = porzClass.newInstance();
						Method method = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
						method.invoke(object, porzStmt.getSubject(),factsBase, consumeStatements);
						this.setGoal((Goal)object);
						if (userStatus != null){
							userStatus.addGoal((Goal)object);
						}
						// Every type statement of the goal node is removed here, the less specific
						// ones too, together with the link statement.
						if (consumeStatements){
							Iterator consumedStats = porzStmts.iterator();
							while (consumedStats.hasNext()){
								RDFStatement consumedStmt = (RDFStatement)consumedStats.next();							
								factsBase.remove(consumedStmt);
							}
							factsBase.remove(contieneGoalStmt);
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
	 * Upper bound for the scan in setAttributesFromRDFStatements, of which three are counted up
	 * front for observation, indication and goal.
	 */
	public int getAmountOfRequiredAttributes(){
		return 6;
	}	
}
