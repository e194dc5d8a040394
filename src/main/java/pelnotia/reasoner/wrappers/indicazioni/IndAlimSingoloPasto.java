/*
 * Builds IndAlimSingoloPasto objects from a list of RDF statements. The static factory finds each
 * subject typed with this class's ontology URI, fills a fresh instance from the statements about
 * that subject, and collects the results. Both constructors only forward to IndAlimMisurabile, the
 * second passing a description and a PorzioneAmmessa.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.alimentazione.PorzioneAmmessa;

public class IndAlimSingoloPasto extends IndAlimMisurabile {

	public IndAlimSingoloPasto() {
		super();
	}

	public IndAlimSingoloPasto(String desc, PorzioneAmmessa porz) {
		super(desc,porz);
	}

	/**
     * Statics methods
     */
    public static ArrayList<IndAlimSingoloPasto> createFromRDFStatements(
        ArrayList<RDFStatement> factsBase, boolean consumeStatements
    ){

        // With consumeStatements true, the caller's list is searched and trimmed in place.
        // Otherwise a shallow copy is used, so the caller's list keeps its size.
        ArrayList<RDFStatement> stmtsToEvaluate;
        if (consumeStatements){
            stmtsToEvaluate = factsBase;
        }
        else{
            stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
        }

        //init the return value
        ArrayList<IndAlimSingoloPasto> retValue = new ArrayList<IndAlimSingoloPasto>();

        //search for objects
        String NS = KnowledgeManager.baseOntoNS;
        
        // The type URI is built from the simple class name, e.g. baseOntoNS +
        // "IndAlimSingoloPasto", so renaming the class changes which statements match.
        ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
            new RDFTriplePattern("?x", RDF.type.getURI(), NS + IndAlimSingoloPasto.class.getSimpleName()), stmtsToEvaluate
        );

        for (RDFStatement indStmt : stmts){
            //Create a new object and add it to retvalue 
            IndAlimSingoloPasto ind = new IndAlimSingoloPasto();
            ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
            retValue.add(ind);

            //remove the stmt from the stmts to evaluate, just for increasing performance
            stmtsToEvaluate.remove(indStmt);
        }

        return retValue;
    }

}
