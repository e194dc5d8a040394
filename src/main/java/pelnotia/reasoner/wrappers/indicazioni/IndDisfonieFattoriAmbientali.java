/*
 * Reads and writes IndDisfonieFattoriAmbientali instances as RDF statements, using only the
 * attributes that Indicazione handles. createFromRDFStatements finds subjects typed with this
 * class's ontology URI and fills one instance per subject. toRDFStatements emits a new-instance
 * statement for mUri, followed by the attribute statements.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class IndDisfonieFattoriAmbientali extends Indicazione {

    public static ArrayList<IndDisfonieFattoriAmbientali> createFromRDFStatements(
        ArrayList<RDFStatement> factsBase, boolean consumeStatements
    ){

        // When consumeStatements is false, the work happens on a shallow copy, so the removals in
        // the loop leave the caller's list unchanged.
        ArrayList<RDFStatement> stmtsToEvaluate;
        if (consumeStatements){
            stmtsToEvaluate = factsBase;
        }
        else{
            stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
        }

        //init the return value
        ArrayList<IndDisfonieFattoriAmbientali> retValue = new ArrayList<IndDisfonieFattoriAmbientali>();

        //search for objects
        String NS = KnowledgeManager.baseOntoNS;
        
        // Matching uses the simple class name, baseOntoNS + "IndDisfonieFattoriAmbientali", so
        // renaming the class changes which statements are found.
        ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
            new RDFTriplePattern("?x", RDF.type.getURI(), NS + IndDisfonieFattoriAmbientali.class.getSimpleName()), stmtsToEvaluate
        );

        for (RDFStatement indStmt : stmts){
            //Create a new object and add it to retvalue 
            IndDisfonieFattoriAmbientali ind = new IndDisfonieFattoriAmbientali();
            ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
            retValue.add(ind);

            //remove the stmt from the stmts to evaluate, just for increasing performance
            stmtsToEvaluate.remove(indStmt);
        }

        return retValue;
    }

    @Override
    public ArrayList<RDFStatement> toRDFStatements(){
        ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();

        RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(
            this.mUri, 
            new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName())
        );

        RDFTripleTerm newInstance = newInstanceStmt.getSubject();

        // Index 0 keeps the type statement ahead of every attribute statement.
        stmts = this.getAttributesAsRDFStatements(newInstance);
        //add the "new instance" stmt
        stmts.add(0, newInstanceStmt);

        return stmts;

    }

}
