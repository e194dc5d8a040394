/*
 * Sleep-quality observation that adds one string attribute, qualitaSonno, to the fields of
 * Osservazione and converts it to and from RDF statements. Serializing writes the type statement,
 * the inherited non-null attributes, then the quality literal when set. Parsing gives each subject
 * typed as PSQI a fresh instance, filled by a backward scan of the working list in which the base
 * class claims date, value and description before the quality predicate is checked.
 */
package pelnotia.reasoner.wrappers.osservazioni;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.vocabulary.RDF;

import java.util.ArrayList;
import java.util.Date;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFStatement;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleLiteralTerm;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTriplePattern;
import na.icar.cnr.microdss.reasoner.pelnotia.RDFTripleTerm;

import pelnotia.reasoner.KnowledgeManager;
import pelnotia.reasoner.wrappers.UserStatus;

public class PSQI extends Osservazione{
	public static String qualitaSonnoURI=KnowledgeManager.baseOntoNS+"qualitaSonno";

	public String getQualitaSonno() {
		return mQualitaSonno;
	}
	public void setQualitaSonno(String qualitaSonno) {
		this.mQualitaSonno = qualitaSonno;
	}
	/**
	 * null until set.
	 */
	String mQualitaSonno;


	public PSQI() {
	}	

	public PSQI(Date date, String qualita,String desc) {
		// No value is passed, so a PSQI built here emits no valore statement unless setValore is
		// called.
		super(date,null,desc);
		setQualitaSonno(qualita);
	}
	
	@Override
	public ArrayList<RDFStatement> toRDFStatements(){
		ArrayList<RDFStatement> stmts = new ArrayList<RDFStatement>();
		// Typed with PSQI.class rather than the runtime class, reusing the stored uri when present;
		// the instance statement goes first.
		RDFStatement newInstanceStmt= KnowledgeManager.getRDFStatementForCreatingANewInstanceOfClassTerm(getUri(), new RDFTripleTerm(KnowledgeManager.baseOntoNS+PSQI.class.getSimpleName()));
		RDFTripleTerm newInstance = newInstanceStmt.getSubject();
		stmts=getAttributesAsRDFStatements(newInstance);
		stmts.add(0,newInstanceStmt);
		return stmts;
	}
	public ArrayList<RDFStatement> getAttributesAsRDFStatements(RDFTripleTerm newInstance){
		ArrayList<RDFStatement> stmts = super.getAttributesAsRDFStatements(newInstance);
		// Omitted when null, so the output holds between one and five statements.
		if(mQualitaSonno!=null){
			RDFStatement stmt = new RDFStatement(newInstance, new RDFTripleTerm(qualitaSonnoURI), 
					new RDFTripleLiteralTerm(mQualitaSonno,XSDDatatype.XSDstring));
			stmts.add(stmt);
		}
		return stmts;
	}
	public static ArrayList<PSQI> createPSQIFromRDFStatements(ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		ArrayList<RDFStatement> stmtsToEvaluate = null;
		// When consuming, the caller's list is edited in place; otherwise a shallow copy absorbs
		// the removals.
		if(consumeStatements)stmtsToEvaluate=factsBase;
		else stmtsToEvaluate=new ArrayList<RDFStatement>(factsBase);
		ArrayList<PSQI> retValue = new ArrayList<PSQI>();
		ArrayList<RDFStatement> stmts = KnowledgeManager.getRDFStatements(
				new RDFTriplePattern(
						"?x", 
						RDF.type.getURI(), 
						KnowledgeManager.baseOntoNS+PSQI.class.getSimpleName()), 
						stmtsToEvaluate);
		for(RDFStatement indStmt:stmts){
			PSQI p = new PSQI();
			// true even when the caller keeps its list, since stmtsToEvaluate is then the copy.
			p.setAttributesFromRDFStatements(indStmt.getSubject(), stmtsToEvaluate,true);
			retValue.add(p);
			// The type statement is never claimed by attribute parsing, so it is dropped here.
			stmtsToEvaluate.remove(indStmt);
		}
		return retValue;
	}
	
	@Override
	public void setAttributesFromRDFStatements(RDFTripleTerm newInstance,ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		// Hands over to the overload with a null status; that overload does the scan.
		setAttributesFromRDFStatements(null,newInstance, factsBase, consumeStatements);
	}	
	public void setAttributesFromRDFStatements(UserStatus statoWellness,RDFTripleTerm newInstance,ArrayList<RDFStatement> factsBase, boolean consumeStatements){
		this.setUri(newInstance.getUri());
		int attributesToFind = this.getAmountOfRequiredAttributes();
		int attributesParsed =0;
		//iterate backward to consume generated statements
		for(int i=factsBase.size()-1;(i>=0) && (attributesParsed<attributesToFind);i--){
			RDFStatement stmt = factsBase.get(i);
			boolean parsed=setAttributesFromAnRDFStatement(newInstance,stmt);
			if(parsed){
				attributesParsed++;
				if(consumeStatements)factsBase.remove(i);
			}
		}
	}
	@Override
	public int getAmountOfRequiredAttributes() {
		return super.getAmountOfRequiredAttributes()+1;
	}
	@Override
	public boolean setAttributesFromAnRDFStatement(RDFTripleTerm newInstance,RDFStatement stmt){
		//setto gli attributi dal pattern 		
		boolean parsed = true;
		if(!super.setAttributesFromAnRDFStatement(newInstance, stmt)){
			//valutare ulteriori attributi
			RDFTriplePattern pattern = new RDFTriplePattern(newInstance, qualitaSonnoURI,"?x");
			// A filled quality field makes a second matching statement return false, leaving it in
			// the list.
			if(mQualitaSonno==null &&stmt.match(pattern)){
				//parso la qualità del sonno
				try{
					//parso il valore
					Node node = stmt.getObject().asNode();
					// Non-string literals are left unclaimed instead of raising an error.
					if(node.isLiteral() && XSDDatatype.XSDstring.getURI().equals(node.getLiteralDatatypeURI())){
						try{
							String valoreInString =node.getLiteralLexicalForm();
							mQualitaSonno= valoreInString;
						}catch (Exception ex) {
							//noi ignoriamo le statement che non hanno un valore valido 
							Log.d(getClass().getSimpleName(),ex.getMessage());
							parsed=false;
						}
					}else{
						//noi ignoriamo le statement che non sono stringhe
						parsed=false;
					}
				}catch (Exception e) {
					throw new IllegalArgumentException("Unable to parse literal (XSDstring) value for mQualitaSonno attribute. "+newInstance.toString()+" .");
				}
			}else parsed=false;
		}
		return parsed;
	}
}
