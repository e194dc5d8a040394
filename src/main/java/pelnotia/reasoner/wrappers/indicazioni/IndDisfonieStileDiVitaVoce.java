/*
 * Adds a static factory to IndDisfonieStileDiVitaConsiglio. It creates one instance per subject
 * typed with this class's ontology URI and fills it from the statements about that subject. Other
 * behaviour comes from the parent chain.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;

public class IndDisfonieStileDiVitaVoce extends IndDisfonieStileDiVitaConsiglio {

    public static ArrayList<IndDisfonieStileDiVitaVoce> createFromRDFStatements(
        ArrayList<RDFStatement> factsBase, boolean consumeStatements
    ){

        // consumeStatements true removes matched type statements from the caller's list; false
        // leaves it intact by working on a shallow copy.
        ArrayList<RDFStatement> stmtsToEvaluate;
        if (consumeStatements){
            stmtsToEvaluate = factsBase;
        }
        else{
            stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
        }

        //init the return value
        ArrayList<IndDisfonieStileDiVitaVoce> retValue = new ArrayList<IndDisfonieStileDiVitaVoce>();

        //search for objects
        String NS = KnowledgeManager.baseOntoNS;
        
        // The object term is baseOntoNS + "IndDisfonieStileDiVitaVoce", tied to the simple class
        // name.
        ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
            new RDFTriplePattern("?x", RDF.type.getURI(), NS + IndDisfonieStileDiVitaVoce.class.getSimpleName()), stmtsToEvaluate
        );

        for (RDFStatement indStmt : stmts){
            //Create a new object and add it to retvalue 
            IndDisfonieStileDiVitaVoce ind = new IndDisfonieStileDiVitaVoce();
            // The type statement is still present here; it is removed only after the instance is
            // filled.
            ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
            retValue.add(ind);

            //remove the stmt from the stmts to evaluate, just for increasing performance
            stmtsToEvaluate.remove(indStmt);
        }

        return retValue;
    }

}
