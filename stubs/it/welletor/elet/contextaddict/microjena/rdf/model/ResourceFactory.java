/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.rdf.model;

import it.welletor.elet.contextaddict.microjena.graph.Node;

/** Makes resources and properties, and the nodes of literals. */
public class ResourceFactory {

    private static class URIResource implements Property {
        private final Node node;

        URIResource(String uri) {
            node = Node.createURI(uri);
        }

        public Node asNode() {
            return node;
        }

        public String getURI() {
            return node.getURI();
        }

        @Override
        public String toString() {
            return node.toString();
        }
    }

    public static Resource createResource(String uri) {
        return new URIResource(uri);
    }

    public static Property createProperty(String uri) {
        return new URIResource(uri);
    }

    public static RDFNode createNode(final Node node) {
        return () -> node;
    }
}
