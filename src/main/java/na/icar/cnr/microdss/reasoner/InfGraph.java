package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Graph;
import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.util.Iterator;
import it.welletor.elet.contextaddict.microjena.util.iterator.ExtendedIterator;

/**

  The results of running a reasoning engine over a base graph, expressed
  as a Graph with implicit extra triples that are entailed from the deductive
  closure of a base graph and a set of rules. A inference graph extends a 
  normal graph API with extra entry points for triples and query patterns
  which should be augmented by inferred triples.
<p>
  The extended find allows primitive queries for some information which is not (necessarily) 
  represented explicitly in the derivations graph.
</p>


*/
public interface InfGraph extends Graph {
    // Extension methods on top of Graph
    /////////////////////////////////////
    
    /**
        Answer an iterator over all of the triples which this inference 
        graph associates with the given subject, predicate and object. Triple
        matching is as for <code>find</code>, but returns the derivation
        information of any infered triples. Derivation records are returned as 
        <code>Derivation</code> objects, unless no derivation information is
        available for this particular triple.
        
        <p>The intended usage is that if a true inferred triple is found by
        <code>find</code> it can be followed up with a call to 
        <code>findDerivation</code> to find out the source of the deduction.
        Note that there is no guarantee that the derivation information has 
        been retained (inference graphs are not required to store derivations). A call to <code>find</code> on the inference graph will also include in its 
        returned iterator those triples for which <code>findDerivation</code>
        has no information.</p>
     
        @param sm the S-match pattern.
        @param pm the P-match pattern.
        @param om the O-match pattern.
        @param subG the graph to search in
        @return an iterator over those triples 
    */
    ExtendedIterator find(Node sm, Node pm, Node om, Graph subG);
    
    /**
        Answer some information about the ontology data that has been loaded
        into this inference graph. The <code>property</code> is a resource
        denoting the name of the required property. Unknown properties should answer null.
     */
    Node getGlobalProperty(Node property);
    
    /**
     * <p>A variant of {@link #getGlobalProperty} that simply returns a boolean
     * result for boolean-valued properties.</p>
     * @param property the URI of the property that is being requested
     * @return the boolean property value
     */
    boolean testGlobalProperty(Node property);

    /**
        Return a Graph containing just the deductions from this inference graph.
    */
    Graph getDeductionsGraph();
    
    /** 
     * Rebind the inference graph, forcing a recalculation of any derivations.
     * Calls to this method can be expensive. 
     */
    void rebind();
    
    /** 
     * Rebind the inference graph with a new data graph, and then recalculate
     * any derivations.  Calls to this method can be expensive.
     */
    void rebind(Graph data);
    
    /**
        Reset the Inf Graph. This flushes all the instance data (but preserves
        the raw data) from the inf graph, leaving it ready to be used again.
        Calls to this method can be expensive. 
    */
    void reset();
    
    /**
        Perform any initial processing and caching. This call is optional. It will
        be invoked lazily at the first query request if not invoked explicitly.
        Once the graph has been prepared then it is also possible to perform 
        <code>validate()</code> checks and get extended find results.
    */
    void prepare();
    
    /**
        Cause derivation logging to be switched on/off. 
        It is expected that implementations should be lazy and eager in cacheing
        derivations, thus no guarantee that turning logging on will give record for
        all triples. Equally, turning log on/off may result in inconsistent or approximate
        answers from multiple calls to 'find': some results may come from a
        cached store even though no derivation support still recorded for 
        those triples. Not guaranteed to be supported in all graph implementations.
    */
    void setDerivationLogging(boolean logOn);
    
    /**
        Return an iterator over Derivation records for the given triple. The
        Derivation objects will be instances of some subclass, which will depend
        on the type of thie underlying inference engine. No guarantees are made
        about the stability of the returned derivation records across calls so
        the results of getDerivation should be used immediately and not cached.
        
        <p>It is expected that implementations should be lazy and eager in cacheing
        derivations, thus no guarantee that turning logging on will give record for
        all triples. Equally, turning log on/off may result in inconsistent or approximate
        answers from multiple calls to 'find': some results may come from a
        cached store even though no derivation support still recorded for 
        those triples.</p> 
        
        <p>
            Any cycle in the derivation of a triple will be truncated, i.e. the
            derivation will show the initial appearance of a triple via a rule but
            any triples within that derivation will just be stumps, not recursively
            expanded.
        </p>
        <p>Not guaranteed to be supported in all graph implementations.</p>
     
        @param trun a triple from the deductions graph of this inference graph
        @return an iterator over <code>Derivation</code> records (if any) for this triple.
    */
    Iterator getDerivation(Triple trun);
    
    /**
        Perform a consistency check over this graph. This is an implementation
        specific method which checks that all of the data loaded into the 
        inference graph is consistent, possibly wrt to some constraints definition.
        @return a ValidityReport structure detailing any aspects of the bound
        data which violate some consistency checks. If there are no such
        specific validity constraints built into the reasoner, should return
        an empty report (isValid will return true).
    */
    ValidityReport validate();
    
    /** 
        Returns the reasoner which is responsible for performing the inferences
        in this inference graph.
     */
    Reasoner getReasoner();
    
    /** 
     * Returns the raw, unadorned data over which the reasoning is being carried
     *  out. In some implementations it may be impossible to separate the base
     *  from the deductions triples and this method will return the same as <code>
     *  getDeductionsGraph</code>.
     *
     */
    Graph getRawGraph();
}
