/*
 * Alert for insufficient eating that reuses all portion handling of AlertAlimentare and adds only
 * a factory matching its own RDF type. Matched nodes are filled through the inherited parsing,
 * which always consumes parsed statements from the working list.
 */
package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class AlertAlimentazioneInsufficiente extends AlertAlimentare{
    
    public static ArrayList<AlertAlimentazioneInsufficiente> createAlertAlimentazioneInsufficienteFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){
        
        ArrayList<RDFStatement> stmtsToEvaluate;
        // Without consumption the work happens on a shallow copy, leaving the caller's list as it
        // was.
        if (consumeStatements)
            stmtsToEvaluate = factsBase;
        else
            stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
        
        ArrayList<AlertAlimentazioneInsufficiente> retValue = new ArrayList<AlertAlimentazioneInsufficiente>();
        String NS = KnowledgeManager.baseOntoNS;
        ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
                new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertAlimentazioneInsufficiente.class.getSimpleName()), stmtsToEvaluate);
        
        for (RDFStatement indStmt : stmts) {
            AlertAlimentazioneInsufficiente ind = new AlertAlimentazioneInsufficiente();
            ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
            retValue.add(ind);
            // Dropping the type statement keeps later scans of the same list from matching this
            // alert again.
            stmtsToEvaluate.remove(indStmt);//Da ottimizzare
        }
        
        return retValue;
    }
    
    
}
