/*
 * Adds a static factory to IndDisfonieStileDiVitaConsiglio. It builds one instance per subject
 * typed with this class's ontology URI and fills each from the statements about it. RDF writing is
 * whatever the parent chain provides.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class IndDisfonieStileDiVitaAlimentazione extends IndDisfonieStileDiVitaConsiglio {

    public static ArrayList<IndDisfonieStileDiVitaAlimentazione> createFromRDFStatements(
        ArrayList<RDFStatement> factsBase, boolean consumeStatements
    ){

        // With consumeStatements true, matched type statements are deleted from the caller's
        // factsBase; false protects it with a shallow copy.
        ArrayList<RDFStatement> stmtsToEvaluate;
        if (consumeStatements){
            stmtsToEvaluate = factsBase;
        }
        else{
            stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
        }

        //init the return value
        ArrayList<IndDisfonieStileDiVitaAlimentazione> retValue = new ArrayList<IndDisfonieStileDiVitaAlimentazione>();

        //search for objects
        String NS = KnowledgeManager.baseOntoNS;
        
        // Example: the pattern's object is baseOntoNS + "IndDisfonieStileDiVitaAlimentazione".
        ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
            new RDFTriplePattern("?x", RDF.type.getURI(), NS + IndDisfonieStileDiVitaAlimentazione.class.getSimpleName()), stmtsToEvaluate
        );

        for (RDFStatement indStmt : stmts){
            //Create a new object and add it to retvalue 
            IndDisfonieStileDiVitaAlimentazione ind = new IndDisfonieStileDiVitaAlimentazione();
            // Each instance is filled from stmtsToEvaluate, which still holds its type statement
            // at this point.
            ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
            retValue.add(ind);

            //remove the stmt from the stmts to evaluate, just for increasing performance
            stmtsToEvaluate.remove(indStmt);
        }

        return retValue;
    }

}
