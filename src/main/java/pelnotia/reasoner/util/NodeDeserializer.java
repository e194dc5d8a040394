/*
 * Decodes a graph node from the flag-based JSON object that NodeSerializer produces. It tests
 * isURI, then isLiteral, then isVariable, and builds a URI node, a typed literal or a
 * Node_Variable for the first flag that is true. getValueType maps a literal's datatype URI back
 * to one of a fixed set of XSD datatypes. deserialize only delegates to the static method, which
 * ClauseEntryDeserializer calls for every subject, predicate, object and functor argument.
 */
package pelnotia.reasoner.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.lang.reflect.Type;

import na.icar.cnr.microdss.graph.Node_Variable;

public class NodeDeserializer implements JsonDeserializer<Node> {

    @Override
    public Node deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return createFromJsonElement(json);
    }

    public static Node createFromJsonElement(JsonElement json) {
        if (!json.isJsonObject()) {
            throw new IllegalArgumentException("JsonObject not found");
        }
        JsonObject obj = json.getAsJsonObject();
        Node node;
        // The flags are checked in this fixed order and only as far as needed, so the literal and
        // variable fields of a node marked isURI are never read.
        boolean isURI = obj.get("isURI").getAsBoolean();
        if(isURI){
            node = Node.createURI(obj.get("uri").getAsString());
        } else {
            boolean isLiteral = obj.get("isLiteral").getAsBoolean();
            if(isLiteral){
                JsonElement literalDatatypeElement = obj.get("LiteralDatatypeURI");
                // A literal without a datatype has its datatype written as JSON null. Both an
                // absent key and a JSON null end up here as a null datatype, and the literal is
                // created without one.
                String literalDatatypeURI = (literalDatatypeElement == null || literalDatatypeElement.isJsonNull())
                        ? null : literalDatatypeElement.getAsString();
                String literalLexicalForm = obj.get("LiteralLexicalForm").getAsString();
                node = Node.createLiteral(literalLexicalForm, "",
                        literalDatatypeURI == null ? null : getValueType(literalDatatypeURI));                
            } else {
                boolean isVariable = obj.get("isVariable").getAsBoolean();
                // When all three flags are false there is no payload to build from, so the node is
                // rejected.
                if(!isVariable) throw new IllegalArgumentException ("Unable to deserialize Node.class");
                String variableName = obj.get("variableName").getAsString(); 
                node = new Node_Variable(variableName);                
            }
        }
        return node;
    }

    /**
     * Compares the URI against seven XSD datatypes in turn and returns the first match. For
     * example, the URI of XSDDatatype.XSDint yields XSDint, while any URI not in the list returns
     * null and the literal is then created without a datatype.
     */
    public static XSDDatatype getValueType(String literalDatatypeURI) {
        return literalDatatypeURI.equals(XSDDatatype.XSDfloat.getURI()) ? XSDDatatype.XSDfloat
                : literalDatatypeURI.equals(XSDDatatype.XSDboolean.getURI()) ? XSDDatatype.XSDboolean
                : literalDatatypeURI.equals(XSDDatatype.XSDstring.getURI()) ? XSDDatatype.XSDstring
                : literalDatatypeURI.equals(XSDDatatype.XSDdouble.getURI()) ? XSDDatatype.XSDdouble
                : literalDatatypeURI.equals(XSDDatatype.XSDint.getURI()) ? XSDDatatype.XSDint
                : literalDatatypeURI.equals(XSDDatatype.XSDinteger.getURI()) ? XSDDatatype.XSDinteger
                : literalDatatypeURI.equals(XSDDatatype.XSDlong.getURI()) ? XSDDatatype.XSDlong
                : null;
    }

}
