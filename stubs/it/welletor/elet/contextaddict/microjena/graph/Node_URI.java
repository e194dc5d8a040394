/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.graph;

/** A node named by a URI. */
public class Node_URI extends Node {

    private final String uri;

    public Node_URI(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean isURI() {
        return true;
    }

    @Override
    public String getURI() {
        return uri;
    }

    /** The part after the last '#', or else after the last '/'. */
    @Override
    public String getLocalName() {
        int cut = uri.lastIndexOf('#') >= 0 ? uri.lastIndexOf('#') : uri.lastIndexOf('/');
        return uri.substring(cut + 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Node_URI && ((Node_URI) other).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }
}
