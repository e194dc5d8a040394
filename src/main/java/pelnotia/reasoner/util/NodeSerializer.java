/*
 * Encodes a graph node as a JSON object that always carries isURI, isLiteral and isVariable flags
 * and adds payload fields only for the flags that are true. NodeDeserializer reads these same keys
 * back, so renaming any of them breaks the round trip.
 */
package pelnotia.reasoner.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.lang.reflect.Type;

public class NodeSerializer
        implements JsonSerializer<Node> {

    @Override
    public JsonElement serialize(Node node, Type typeOfSrc, JsonSerializationContext context) {
        return createFromNode(node);
    }
    
    public static JsonObject createFromNode(Node node){
        JsonObject object = new JsonObject();
        object.addProperty("isURI", node.isURI());
        if(node.isURI()){
            object.addProperty("uri", node.getURI());
        }
        
        object.addProperty("isLiteral", node.isLiteral());
        if(node.isLiteral()){
            // A literal without a datatype puts null here, which the deserializer treats as having
            // no datatype.
            object.addProperty("LiteralDatatypeURI", node.getLiteralDatatypeURI());
            object.addProperty("LiteralLexicalForm", node.getLiteralLexicalForm());
        }
        
        object.addProperty("isVariable", node.isVariable());
        if(node.isVariable()){
            // The first character of the node name is dropped, and the deserializer passes the
            // stored name to Node_Variable unchanged.
            object.addProperty("variableName", node.getName().substring(1));
        }
        
        return object;
    }
}
