/*
 * Alert asking the user to take a measurement, carrying an optional measurement type stored as an
 * XSD string literal. toRDFStatements creates a typed instance node and places that creation
 * statement first, ahead of the attribute statements from getAttributesAsRDFStatements. Reading
 * walks the statement list backwards and hands each statement to setAttributesFromAnRDFStatement,
 * which tries the superclass attributes first and then the measurement-type predicate. The factory
 * finds nodes by exact type and fills each one this way.
 */
package pelnotia.reasoner.wrappers.alerts;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.UserStatus;

public class AlertEffettuareMisura extends Alert {

    public static String tipoMisuraURI = KnowledgeManager.baseOntoNS + "type"; 
    
    String tipoMisura;
    
    public String getTipoMisura() {
        return tipoMisura;
    }
    public void setTipoMisura(String tipoMisura) {
        this.tipoMisura = tipoMisura;
    }
    
    /**
     * Matches only nodes typed exactly as AlertEffettuareMisura; each match is parsed with
     * consumption on, and without consumeStatements that happens on a shallow copy.
     */
    public static ArrayList<AlertEffettuareMisura> createAlertEffettuareMisuraFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){
        ArrayList<RDFStatement> stmtsToEvaluate;
        if (consumeStatements)
            stmtsToEvaluate = factsBase;
        else
            stmtsToEvaluate = new ArrayList<RDFStatement>(factsBase);
        
        ArrayList<AlertEffettuareMisura> retValue = new ArrayList<AlertEffettuareMisura>();
        String NS = KnowledgeManager.baseOntoNS;
        ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
                new RDFTriplePattern("?x", RDF.type.getURI(), NS + AlertEffettuareMisura.class.getSimpleName()), stmtsToEvaluate);
        
        for (RDFStatement indStmt : stmts) {
            AlertEffettuareMisura ind = new AlertEffettuareMisura();
            ind.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate, true);
            retValue.add(ind);
            stmtsToEvaluate.remove(indStmt);//Da ottimizzare
        }
        
        return retValue;
    }
    
    @Override
    public ArrayList<RDFStatement> toRDFStatements(){
        ArrayList<RDFStatement> retValue = new ArrayList<RDFStatement>(); 
        
        //first statement: create an instance of this class
        RDFStatement newInstanceStmt = KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(new RDFTripleTerm(KnowledgeManager.baseOntoNS + this.getClass().getSimpleName()));
        
        RDFTripleTerm newInstance = newInstanceStmt.getSubject();
        
        //generation of remaining statements
        ArrayList<RDFStatement>  stmts = getAttributesAsRDFStatements(newInstance);
        
        // Putting the creation statement at index 0 keeps the new instance's type statement first,
        // which readers such as AlertAlimentare rely on when taking get(0).
        stmts.add(0, newInstanceStmt);
        return stmts;
    }
    
    
    @Override
    public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance) {
        ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
        
        // A null measurement type yields no triple, and reading such an alert back leaves the
        // field null.
        if (tipoMisura != null){
            RDFStatement stmt = new RDFStatement(newInstance, new RDFTripleTerm(tipoMisuraURI), new RDFTripleLiteralTerm(tipoMisura, XSDDatatype.XSDstring));
            stmts.add(stmt);
        }
        
        return stmts;
    }
    
    @Override
    public void setAttributesFromRDFStatements(RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
        this.setAttributesFromRDFStatements(null, newInstance, factsBase, consumeStatements);
    }
    
    @Override
    public void setAttributesFromRDFStatements(UserStatus statoWellness, RDFTripleTerm newInstance, ArrayList<RDFStatement> factsBase, boolean consumeStatements){
        setUri(newInstance.getUri());
        
        int attributesToFind = getAmountOfRequiredAttributes();
        int attributesParsed = 0;
        // Iterating from the end keeps remove(i) from shifting statements not yet visited, and the
        // scan stops once the required count is reached.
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
    
    public int getAmountOfRequiredAttributes(){
        // The scan above stops after four statements have been accepted.
        return 4;
    }
    
    @Override
    public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt){
        // Superclass attributes take precedence; the measurement type is tried only for statements
        // the superclass did not accept.
        boolean retValue = super.setAttributesFromAnRDFStatement(newInstance, stmt);
        if (retValue == false){
            RDFTriplePattern pattern = new RDFTriplePattern(newInstance, tipoMisuraURI, "?x");
            // Only the first matching statement is used, because once the field is set later
            // matches are ignored and return false.
            if (tipoMisura == null && stmt.match(pattern)){
                Node node;
                String valoreInString;
                try{
                    node = stmt.getObject().asNode();
                    // A literal with any other datatype, or a non-literal object, is left
                    // unconsumed and the method returns false.
                    if (node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())){
                        try{
                            valoreInString = node.getLiteralLexicalForm();
                            this.tipoMisura = valoreInString;
                            retValue = true;
                            
                        }catch(Exception ex){
                            // A failure while reading the lexical form is only logged, leaving the
                            // field unset and the result false.
                            Log.d(getClass().getSimpleName(), ex.getMessage());
                        }
                    }
                }catch(Exception ex){
                    // Failures outside the inner handler, such as converting the object to a node,
                    // are turned into an IllegalArgumentException naming the instance.
                    throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for tipoMisura attribute. " + newInstance.toString() + " .");
                }
            }
        }
        return retValue;
    }
}
