/*
 * Extends an advice indication with one optional string attribute, the current sleep quality. When
 * writing, it is added as a string literal under qualitaSonnoAttualeURI after the superclass
 * statements. When reading, a statement is tried against this predicate only after the superclass
 * has declined it. The required-attribute count is raised by one so the extra attribute is
 * included in that count.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;

public class IndAbitudiniSonnoMigliorareQualita extends IndConsiglio {
	
	public String getQualitaSonnoAttuale() {
		return mQualitaSonnoAttuale;
	}

	
	public IndAbitudiniSonnoMigliorareQualita(){
		super();
	}
	
	public IndAbitudiniSonnoMigliorareQualita(Date data, Float valoreNumerico, String descrizione){
		super(data, valoreNumerico,descrizione);

	}
	
	public static String qualitaSonnoAttualeURI = KnowledgeManager.baseOntoNS+"qualitaSonnoAttuale";
	
	/**
	 * Stays null until set from a statement; the null check in setAttributesFromAnRDFStatement
	 * means only the first matching statement fills it.
	 */
	String mQualitaSonnoAttuale;
	
	

	@Override
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(
			RDFTripleTerm newInstance) {
		
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		// A null value writes no statement, so the returned list then holds only the superclass
		// statements.
		if(mQualitaSonnoAttuale != null){
			RDFStatement stmt = new RDFStatement(newInstance, new RDFTripleTerm(qualitaSonnoAttualeURI), 
					new RDFTripleLiteralTerm(mQualitaSonnoAttuale, XSDDatatype.XSDstring));
			stmts.add(stmt);
		}
		
		
		return stmts;
	}
	
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance, RDFStatement stmt) {
		boolean attributeSet = super.setAttributesFromAnRDFStatement(newInstance, stmt);
		
		// Superclass attributes get first claim; a statement the superclass accepts is never also
		// read as sleep quality.
		if(!attributeSet){ //se non è un attributo della superclasse
			RDFTriplePattern pattern = null;
			pattern = new RDFTriplePattern(newInstance, qualitaSonnoAttualeURI, "?x");
			if (mQualitaSonnoAttuale == null && stmt.match(pattern)){
				try {
					Node node = stmt.getObject().asNode();		
					// Accepts a literal with no datatype URI as well as an xsd:string one; any
					// other datatype, or a non-literal, leaves the field unset and returns false.
					if (node.isLiteral() && (node.getLiteralDatatypeURI() == null || node.getLiteralDatatypeURI().equals(XSDDatatype.XSDstring.getURI()))) {
						
						try {
							String valoreInString = node.getLiteralLexicalForm(); 
							mQualitaSonnoAttuale = String.valueOf(valoreInString);
							attributeSet = true;
						} catch (Exception ex) {
							// A failure here is only logged, so attributeSet stays false and the
							// scan moves on.
							Log.d(this.getClass().getSimpleName(), ex.getMessage());
						}
						
					}
				} catch (Exception e) {
					// Any other failure, such as the object not converting to a node, stops
					// parsing with an exception that names the instance.
					throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mQualitaSonnoAttuale attribute. " +
							newInstance.toString()+" .");	
				}
				
			}
		}
		
		return attributeSet;
	
	}

	@Override
    public int getAmountOfRequiredAttributes() {
    	// Example: if the superclass needs N attributes, this class reports N plus 1.
    	return super.getAmountOfRequiredAttributes() + 1;
    }


}
