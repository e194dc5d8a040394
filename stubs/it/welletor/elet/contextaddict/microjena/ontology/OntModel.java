/*
 * Stand-in for the microjena RDF library, which no registry serves: a small working replacement
 * with only the members this project calls.
 */
package it.welletor.elet.contextaddict.microjena.ontology;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Graph;
import it.welletor.elet.contextaddict.microjena.graph.Node;
import it.welletor.elet.contextaddict.microjena.graph.Triple;
import it.welletor.elet.contextaddict.microjena.rdf.model.Model;
import it.welletor.elet.contextaddict.microjena.rdf.model.Property;
import it.welletor.elet.contextaddict.microjena.rdf.model.RDFNode;
import it.welletor.elet.contextaddict.microjena.rdf.model.Resource;
import it.welletor.elet.contextaddict.microjena.rdf.model.ResourceFactory;
import it.welletor.elet.contextaddict.microjena.rdf.model.Statement;
import it.welletor.elet.contextaddict.microjena.util.iterator.ExtendedIterator;
import it.welletor.elet.contextaddict.microjena.util.iterator.IteratorImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/** An in-memory model that reads N-Triples. */
public class OntModel implements Model {

    /**
     * Triples are kept in the order they arrive and duplicates are not merged, so reading or
     * adding one statement twice makes find return it twice; a Jena graph is a set and holds each
     * triple once.
     */
    private final Vector<Triple> triples = new Vector<>();

    private final Graph graph = pattern -> {
        Vector<Triple> found = new Vector<>();
        for (Triple triple : triples)
            if (pattern.matches(triple))
                found.add(triple);
        return (ExtendedIterator) new IteratorImpl(found);
    };

    public Graph getGraph() {
        return graph;
    }

    /** Reads the statements of an N-Triples stream ("N-TRIPLE"), the only language known. */
    public OntModel read(InputStream in, String language) {
        if (!"N-TRIPLE".equals(language))
            throw new IllegalArgumentException("Not a known language: " + language);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            for (int number = 1; (line = reader.readLine()) != null; number++) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                int[] at = {0};
                Node subject = readNode(line, at, number);
                Node predicate = readNode(line, at, number);
                Node object = readNode(line, at, number);
                if (!line.substring(at[0]).trim().equals("."))
                    throw new IllegalArgumentException("Line " + number + ": a statement ends with '.'");
                triples.add(new Triple(subject, predicate, object));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    private static Node readNode(String line, int[] at, int number) {
        int i = at[0];
        while (i < line.length() && Character.isWhitespace(line.charAt(i)))
            i++;
        if (i < line.length() && line.charAt(i) == '<') {
            int end = line.indexOf('>', i);
            at[0] = end + 1;
            return Node.createURI(line.substring(i + 1, end));
        }
        // A blank node such as _:b1 is not read here and throws IllegalArgumentException, although
        // N-Triples allows blank nodes and Jena's reader accepts them.
        if (i >= line.length() || line.charAt(i) != '"')
            throw new IllegalArgumentException("Line " + number + ": expected <uri> or \"literal\" at " + i);
        StringBuilder lexical = new StringBuilder();
        for (i++; line.charAt(i) != '"'; i++) {
            char c = line.charAt(i);
            if (c == '\\') {
                c = line.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(line.substring(i + 1, i + 5), 16);
                    i += 4;
                } else
                    c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c;
            }
            lexical.append(c);
        }
        i++;
        String language = "";
        XSDDatatype datatype = null;
        if (line.startsWith("^^<", i)) {
            int end = line.indexOf('>', i);
            datatype = XSDDatatype.forURI(line.substring(i + 3, end));
            i = end + 1;
        } else if (line.startsWith("@", i)) {
            int end = i + 1;
            while (end < line.length() && (Character.isLetterOrDigit(line.charAt(end)) || line.charAt(end) == '-'))
                end++;
            language = line.substring(i + 1, end);
            i = end;
        }
        at[0] = i;
        return Node.createLiteral(lexical.toString(), language, datatype);
    }

    public Resource getResource(String uri) {
        return ResourceFactory.createResource(uri);
    }

    public Property getProperty(String uri) {
        return ResourceFactory.createProperty(uri);
    }

    public RDFNode createTypedLiteral(Object value, XSDDatatype datatype) {
        return ResourceFactory.createNode(Node.createLiteral(String.valueOf(value), "", datatype));
    }

    public OntModel add(Statement statement) {
        triples.add(statement.asTriple());
        return this;
    }
}
