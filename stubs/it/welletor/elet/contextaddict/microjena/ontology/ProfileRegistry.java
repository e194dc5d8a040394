/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.ontology;

/** The ontology languages' URIs. */
public class ProfileRegistry {

    public static final String OWL_DL_LANG = "http://www.w3.org/TR/owl-features/#term_OWLDL";
}
