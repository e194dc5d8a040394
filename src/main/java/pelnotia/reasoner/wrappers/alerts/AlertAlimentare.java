/*
 * Builds food-related alerts that carry an allowed reference portion and an observed portion, and
 * converts them to and from lists of RDF statements. When writing, getAttributesAsRDFStatements
 * adds each portion's own statements plus a triple linking the alert node to that portion's node.
 * When reading, the factory finds alert nodes by type and fills each one through
 * setAttributesFromRDFStatements. That method runs the observation, indication and portion helpers
 * before a generic scan for the remaining attributes. Portions are either reused from a
 * StatoWellness, looked up by URI, or instantiated by reflection from their declared RDF type.
 */
package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.StatoWellness;
import pelnotia.reasoner.wrappers.alimentazione.PorzioneAmmessa;
import pelnotia.reasoner.wrappers.osservazioni.Porzione;

public class  AlertAlimentare extends Alert {
    /**
     * These two predicate URIs link the alert node to its reference portion and to its observed
     * portion; the writer and the two reader helpers both use them, so changing either breaks
     * reading back what was written.
     */
    public static String porzioneDiRiferimentoURI = KnowledgeManager.baseOntoNS + "porzioneDiRiferimentoAlert";
    public static String porzioneURI = KnowledgeManager.baseOntoNS + "porzioneAlert";

    /**
     * Either portion may be null; a null portion is simply left out when the alert is turned into
     * statements.
     */
    Porzione mPorzione;
    PorzioneAmmessa mPorzioneAmmessa;
   
    
    public Porzione getPorzione() {
        return mPorzione;
    }
    public void setPorzione(Porzione mPorzione) {
        this.mPorzione = mPorzione;
    }
    
    public PorzioneAmmessa getPorzioneAmmessa() {
        return mPorzioneAmmessa;
    }
    public void setPorzioneAmmessa(PorzioneAmmessa mPorzioneAmmessa) {
        this.mPorzioneAmmessa = mPorzioneAmmessa;
    }

    
    @Override
    public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
        // Output order is the superclass statements, then the allowed portion's statements and its
        // link, then the observed portion's statements and its link.
        ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
        
        if (mPorzioneAmmessa!=null){
            ArrayList<RDFStatement> porzAmmessaStmts = mPorzioneAmmessa.toRDFStatements();
            stmts.addAll(porzAmmessaStmts);
            // The code relies on the first statement returned by toRDFStatements having the
            // portion's own node as subject; that node becomes the object of the link triple.
            RDFStatement porzTypeStmt = porzAmmessaStmts.get(0);
            RDFStatement newInstancePorzAmmessaStmt = new RDFStatement(newInstance, new RDFTripleTerm(porzioneDiRiferimentoURI), porzTypeStmt.getSubject());
            stmts.add(newInstancePorzAmmessaStmt);
        }
        if (mPorzione != null){
            ArrayList<RDFStatement> porzStmts = mPorzione.toRDFStatements();
            stmts.addAll(porzStmts);
            RDFStatement porzTypeStmt = porzStmts.get(0);
            RDFStatement newInstancePorzStmt = new RDFStatement(newInstance, new RDFTripleTerm(porzioneURI), porzTypeStmt.getSubject());
            stmts.add(newInstancePorzStmt);
        }
        return stmts;
    }
    
    /**
     * Returns one alert for each node typed exactly as AlertAlimentare in the namespace; nodes
     * typed only as a subclass are not matched here.
     */
    public static ArrayList<AlertAlimentare> createAlertAlimentareFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){
        ArrayList<RDFStatement> stmtsToEvaluate;
        // With consumeStatements true the caller's list is mutated directly; otherwise a shallow
        // copy is worked on, so the caller's list keeps its statements.
        if (consumeStatements)
            stmtsToEvaluate = factsBase;
        else
            stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
        
        ArrayList<AlertAlimentare> retValue = new ArrayList<AlertAlimentare>();
        String NS = KnowledgeManager.baseOntoNS;
        ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
                new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertAlimentare.class.getSimpleName()), stmtsToEvaluate);
        
        for (RDFStatement indStmt : stmts) {
            AlertAlimentare ind = new AlertAlimentare();
            // The two-argument overload passes a null StatoWellness, so portions found here are
            // always built anew from statements rather than reused; true is always passed, so
            // parsed statements leave the working list even when the caller asked not to consume.
            ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
            retValue.add(ind);
            // Removing the type statement stops a later scan of the same list from treating this
            // node as a new alert.
            stmtsToEvaluate.remove(indStmt);//Da ottimizzare
        }
        
        return retValue;
    }
    
    @Override
    public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
        this.setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
    }
    
    /**
     * The four helpers must run first, since they locate and may remove the linked portion
     * statements; the scan afterwards only looks for the attributes still missing.
     */
    public void setAttributesFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
        setUri(newInstance.getUri());
        
        setOsservazioneFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
        setIndicazioneFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
        setPorzioneAmmessaFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
        setPorzioneFromRDFStatements(statoWellness, newInstance, factsBase, consumeStatements);
        
        int attributesToFind = getAmountOfRequiredAttributes();
        // With 5 required attributes and 4 already counted, the scan below stops after the first
        // statement that setAttributesFromAnRDFStatement accepts.
        int attributesParsed = 4; // counts the attributes handled by the four calls above
        // Walking backwards lets remove(i) drop a statement without shifting the indices of the
        // ones still to be visited.
        for (int i=factsBase.size()-1; i>=0 && attributesParsed<attributesToFind; i--){
            RDFStatement stmt = factsBase.get(i);
            if (setAttributesFromAnRDFStatement(newInstance, stmt)){
                attributesParsed = attributesParsed + 1;
                if (consumeStatements){
                    factsBase.remove(i);
                }
                
            }
        }
    }
    
    private void setPorzioneAmmessaFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
        // Only the first matching link statement is used; any further links to other reference
        // portions are ignored.
        ArrayList<RDFStatement> contienePorzioneAmmessaStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, AlertAlimentare.porzioneDiRiferimentoURI, "?x"), factsBase);
        if (contienePorzioneAmmessaStmts != null && contienePorzioneAmmessaStmts.size()>0){
            {
                RDFStatement contienePorzioneAmmessaStmt = contienePorzioneAmmessaStmts.get(0);
                PorzioneAmmessa existingPorzioneAmmessa=null;
                // When a StatoWellness is given and already knows this URI, that same object is
                // shared and only the link statement is consumed, leaving the portion's own
                // statements in place.
                if (statoWellness != null)
                    existingPorzioneAmmessa = statoWellness.getPorzioneAmmessaByUri(contienePorzioneAmmessaStmt.getObject().getUri());
                if (existingPorzioneAmmessa!=null){
                    //PorzioneAmmessa trovata	
                    this.setPorzioneAmmessa(existingPorzioneAmmessa);
                    if (consumeStatements)
                        factsBase.remove(contienePorzioneAmmessaStmt);
                }else{
                    //PorzioneAmmessa nuova
                    ArrayList<RDFStatement> porzStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contienePorzioneAmmessaStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
                    RDFStatement porzStmt = null;
                    if (porzStmts.size()> 0){
                        // pick the most specific type among the declared ones
                        for (RDFStatement stmt : porzStmts) {
                            if (porzStmt == null)
                            {
                                porzStmt = stmt;
                            }else{
                                String currentClassName = porzStmt.getObject().asNode().getLocalName();
                                String candidateClassName = stmt.getObject().asNode().getLocalName();
                                try {
                                    Class  currentClass = Class.forName(PorzioneAmmessa.class.getPackage().getName() + "." + currentClassName);
                                    Class  candidateClass = Class.forName(PorzioneAmmessa.class.getPackage().getName() + "." + candidateClassName);
                                    if (currentClass.isAssignableFrom(candidateClass))
                                        porzStmt = stmt;
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        
                        // The chosen type's local name must equal the simple name of a class in
                        // the same Java package as PorzioneAmmessa.
                        String porzClassName = porzStmt.getObject().asNode().getLocalName();
                        Class<?> porzClass;
                        try {
                            porzClass = Class.forName(PorzioneAmmessa.class.getPackage().getName() + "." + porzClassName);
                            // Reflection requires the resolved class to have an accessible
                            // no-argument constructor and a public three-argument
                            // setAttributesFromRDFStatements method.
                            Object object = porzClass.newInstance();
                            Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
                            m.invoke(object, porzStmt.getSubject(), factsBase, consumeStatements);
                            setPorzioneAmmessa((PorzioneAmmessa) object);
                            // Type statements and the link are removed only after the portion has
                            // been built and set, so they stay in the list if any step above
                            // throws.
                            if (consumeStatements){
                                for (RDFStatement stmt : porzStmts) {
                                    factsBase.remove(stmt);
                                }
                                factsBase.remove(contienePorzioneAmmessaStmt);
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
    }
    private void setPorzioneFromRDFStatements(StatoWellness statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements) {
        // Same procedure as the allowed-portion helper, but reused objects come from the
        // StatoWellness observations and classes are resolved in the package of Porzione.
        ArrayList<RDFStatement> contienePorzioneStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(newInstance, AlertAlimentare.porzioneURI, "?x"), factsBase);
        if (contienePorzioneStmts != null && contienePorzioneStmts.size()>0){
            {
                RDFStatement contienePorzioneStmt = contienePorzioneStmts.get(0);
                Porzione existingPorzione = null;
                if (statoWellness != null)
                    existingPorzione = (Porzione) statoWellness.getOsservazioneByUri(contienePorzioneStmt.getObject().getUri());
                if (existingPorzione!=null){
                    //osservazione trovata	
                    this.setPorzione(existingPorzione);
                    if (consumeStatements)
                        factsBase.remove(contienePorzioneStmt);
                }else{
                    //osservazione nuova
                    ArrayList<RDFStatement> porzStmts = KnowledgeManager.getRDFStatements(new RDFTriplePattern(contienePorzioneStmt.getObject(), RDF.type.getURI(), "?y"), factsBase);
                    RDFStatement porzStmt = null;
                    if (porzStmts.size()> 0){
                        // pick the most specific type among the declared ones
                        for (RDFStatement stmt : porzStmts) {
                            if (porzStmt == null)
                            {
                                porzStmt = stmt;
                            }else{
                                String currentClassName = porzStmt.getObject().asNode().getLocalName();
                                String candidateClassName = stmt.getObject().asNode().getLocalName();
                                try {
                                    Class  currentClass = Class.forName(Porzione.class.getPackage().getName() + "." + currentClassName);
                                    Class  candidateClass = Class.forName(Porzione.class.getPackage().getName() + "." + candidateClassName);
                                    if (currentClass.isAssignableFrom(candidateClass))
                                        porzStmt = stmt;
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        
                        String porzClassName = porzStmt.getObject().asNode().getLocalName();
                        Class<?> porzClass;
                        try {
                            porzClass = Class.forName(Porzione.class.getPackage().getName() + "." + porzClassName);
                            Object object = porzClass.newInstance();
                            Method m = object.getClass().getMethod("setAttributesFromRDFStatements", RDFTripleTerm.class, ArrayList.class, boolean.class);
                            m.invoke(object, porzStmt.getSubject(), factsBase, consumeStatements);
                            setPorzione((Porzione) object);
                            if (consumeStatements){
                                for (RDFStatement stmt : porzStmts) {
                                    factsBase.remove(stmt);
                                }
                                factsBase.remove(contienePorzioneStmt);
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
    }

    /**
     * Sets the stopping point of the attribute scan in setAttributesFromRDFStatements.
     */
    public int getAmountOfRequiredAttributes(){
        return 5;
    }
    
}
