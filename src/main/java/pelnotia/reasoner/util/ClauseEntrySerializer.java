/*
 * Turns a rule clause into a flat JSON object with an isTriplePattern flag and an isFunctor flag,
 * plus the fields of whichever kind the clause is. Nodes are encoded by NodeSerializer. serialize
 * only forwards to the static createFromClauseEntry, which RuleSerializer calls directly for each
 * clause.
 */
package pelnotia.reasoner.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import na.icar.cnr.microdss.reasoner.TriplePattern;
import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Functor;

public class ClauseEntrySerializer
        implements JsonSerializer<ClauseEntry> {

    @Override
    public JsonElement serialize(ClauseEntry clause, Type typeOfSrc, JsonSerializationContext context) {
        return createFromClauseEntry(clause);
    }
    
    public static JsonObject createFromClauseEntry(ClauseEntry clause){
        JsonObject clauseObject = new JsonObject();
        // The two instanceof checks are independent, so both flags are always written. A clause of
        // neither kind yields two false flags, which ClauseEntryDeserializer rejects.
        if (clause instanceof TriplePattern) {
            clauseObject.addProperty("isTriplePattern", true);
            clauseObject.add("subject", NodeSerializer.createFromNode(((TriplePattern) clause).getSubject()));
            clauseObject.add("predicate", NodeSerializer.createFromNode(((TriplePattern) clause).getPredicate()));
            clauseObject.add("object", NodeSerializer.createFromNode(((TriplePattern) clause).getObject()));
        } else {
            clauseObject.addProperty("isTriplePattern", false);
        }

        if (clause instanceof Functor) {
            clauseObject.addProperty("isFunctor", true);
            Functor func = (Functor) clause;
            clauseObject.addProperty("name", func.getName());
            JsonArray argsArray = new JsonArray();
            // Arguments are written in index order from 0 to getArgLength() - 1, which matches the
            // order in which the deserializer appends them back.
            for (int k = 0; k < func.getArgLength(); k++) {
                
                argsArray.add(NodeSerializer.createFromNode(func.getArgs()[k]));
                
            }
            clauseObject.add("args", argsArray);
        } else {
            clauseObject.addProperty("isFunctor", false);
        }
        return clauseObject;
    }
}
