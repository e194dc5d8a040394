/*
 * Alert for excessive eating that inherits all portion handling from AlertAlimentare and only adds
 * a factory keyed to its own RDF type. The factory finds nodes typed exactly as
 * AlertAlimentazioneEccessiva, fills each through the inherited parsing with statements always
 * consumed, and returns them.
 */
package pelnotia.reasoner.wrappers.alerts;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class AlertAlimentazioneEccessiva extends AlertAlimentare{

    public static ArrayList<AlertAlimentazioneEccessiva> createAlertAlimentazioneEccessivaFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){

        ArrayList<RDFStatement> stmtsToEvaluate;
        // When consumeStatements is false a shallow copy is used, so the caller's list stays
        // untouched.
        if (consumeStatements)
            stmtsToEvaluate = factsBase;
        else
            stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);

        ArrayList<AlertAlimentazioneEccessiva> retValue = new ArrayList<AlertAlimentazioneEccessiva>();
        String NS = KnowledgeManager.baseOntoNS;
        ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
                new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertAlimentazioneEccessiva.class.getSimpleName()), stmtsToEvaluate);

        for (RDFStatement indStmt : stmts) {
            AlertAlimentazioneEccessiva ind = new AlertAlimentazioneEccessiva();
            // Goes through the inherited path with a null StatoWellness, so portions are always
            // built from statements.
            ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
            retValue.add(ind);
            stmtsToEvaluate.remove(indStmt);//Da ottimizzare
        }

        return retValue;
    }


}
