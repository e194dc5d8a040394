package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Graph;
import it.welletor.elet.contextaddict.microjena.rdf.model.Model;
import it.welletor.elet.contextaddict.microjena.rdf.model.Property;
import it.welletor.elet.contextaddict.microjena.rdf.model.Resource;

import na.icar.cnr.microdss.graph.Capabilities;

/**
 * Superinterface for all reasoners. 
 */
public interface Reasoner {
        
    /**
     * Attach a schema model to this reasoner and, where possible,
     * pre-process it to optimize any reasoning computations that
     * are independent of future instance data.
     * 
     * @param schemaGraph a graph containing the relevant schema axioms
     * @return a specialized reasoner that combines the schema axioms with
     * the base reasoner rules, if applicable.
     */
    public Reasoner bindSchema(Graph schemaGraph) throws ReasonerException;
            
    /**
     * Attach a schema model to this reasoner and, where possible,
     * pre-process it to optimize any reasoning computations that
     * are independent of future instance data.
     * 
     * @param schema a model containing the relevant schema axioms
     * @return a specialized reasoner that combines the schema axioms with
     * the base reasoner rules, if applicable.
     */
    public Reasoner bindSchema(Model schema) throws ReasonerException;
            
    /**
     * Attach a data model to this reasoner to create a new combined model 
     * within which inferences will be performed. The reasoner
     * may use the existing schema value obtained from previous
     * @see {@link #bindSchema}s to optimize the computation.
     * 
     * @param dataGraph the instance data over which the reasoner will compute deductions
     * @return an inference model
     */
        public InfGraph bind(Graph dataGraph) throws ReasonerException;
    
        /**
         * Set a configuration parameter of this reasoner. Not all reasoners will be sensitive
         * to this additional configuration data - those that aren't will
         * simply ignore it.
         * 
         * @param parameterUri the property identifying the parameter
         * @param value the value to be passed to the reasoner
         */
       public void setParameter (Property parameterUri,Object value);
       
       /**
        * A model containing metadata describing the general capabilities of this 
        * reasoner and its potentical configuration points as arbitrary RDF. 
        */
       public Model     getReasonerCapabilities();
       
       /**
        * If any information is known about what the <CODE>Node</CODE> level 
        * capabilities of the inference graphs produced by this reasoner are, return
        * describe these.
        */
       public Capabilities     getGraphCapabilities();
    
        /**
         * Test whether the class of this reasoner supports a given feature.
         * More formally, test whether a reasoner instance
         * would have a <code>setParameter</code> with the given property.
         * NB Does <i>not</i> test if such a per-instance parameter can take a particular value,
         * just if it perhaps can.
         * 
         * @param property the property to test
         * @return true if this the class of this reasoner understands and has the ability to 
         * set the parameter <code>property</code>
         */
        boolean supportsProperty(Property property);
        
    /**
     * Demand that all inference subgraphs which take this reasoner
     * as factory should keep track of a "derivation" of all its deductions,
     * and be ready to reveal that derivation on demand.
     */
    public void setDerivationLogging(boolean logOn);

        /**
         * Add a list of additional sample RDF data which will be used to help
         * optimize subsequent calls to bind etc. NB this is an offline (non-incremental)
         * operation. Some reasoners will ignore the provided data.
         */
        public void addDescription(Model definitions, Resource base);
}
