/*
 * Rebuilds a rule clause from the JSON object that ClauseEntrySerializer writes, and two boolean
 * flags decide whether the result is a TriplePattern or a Functor. Gson calls deserialize, which
 * hands off to the static createFromJsonElement so that RuleDeserializer can reuse the same logic
 * for each body and head element. Every node inside a clause is decoded by
 * NodeDeserializer.createFromJsonElement.
 */
package pelnotia.reasoner.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.lang.reflect.Type;

import na.icar.cnr.microdss.reasoner.TriplePattern;
import na.icar.cnr.microdss.reasoner.rulesys.BuiltinRegistry;
import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Functor;
import na.icar.cnr.microdss.util.List;

public class ClauseEntryDeserializer implements JsonDeserializer<ClauseEntry> {

    @Override
    public ClauseEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        return createFromJsonElement(json);

    }
    
    public static ClauseEntry createFromJsonElement(JsonElement json){
        if (!json.isJsonObject()) {
            throw new IllegalArgumentException("JsonObject not found");
        }
        JsonObject obj = json.getAsJsonObject();

        // isTriplePattern is read first and takes precedence, so when it is true the isFunctor
        // flag, name and args are never looked at. A missing key makes get return null, and the
        // getAsBoolean call then fails.
        boolean isTriplePattern = obj.get("isTriplePattern").getAsBoolean();

        if (!isTriplePattern) {
            boolean isFunctor = obj.get("isFunctor").getAsBoolean();
            if (!isFunctor) {
                // Reached when both flags are false, which is what the serializer writes for a
                // clause that is neither a TriplePattern nor a Functor.
                throw new IllegalArgumentException("Unable to deserialize ClauseEntry.class");
            } else {
                // a Functor type
                String name = obj.get("name").getAsString();
                // Each argument keeps its array position, so the first JSON element becomes the
                // first argument of the rebuilt Functor.
                JsonArray argsArray = obj.get("args").getAsJsonArray();
                List args = new List();
                for (JsonElement element : argsArray) {
                    Node node = NodeDeserializer.createFromJsonElement(element); 
                    args.add(node);
                }
                Functor clause = new Functor(name, args, BuiltinRegistry.theRegistry);
                
                return clause;
            }
        }

        // Each of the three positions must be a JSON object, because getAsJsonObject throws on a
        // primitive, an array or a JSON null.
        JsonObject subject = obj.get("subject").getAsJsonObject();
        Node subjectNode = NodeDeserializer.createFromJsonElement(subject);
        JsonObject predicate = obj.get("predicate").getAsJsonObject();
        Node predicateNode = NodeDeserializer.createFromJsonElement(predicate);
        JsonObject object = obj.get("object").getAsJsonObject();
        Node objectNode = NodeDeserializer.createFromJsonElement(object);

        return new TriplePattern(subjectNode, predicateNode, objectNode);

    }

}
