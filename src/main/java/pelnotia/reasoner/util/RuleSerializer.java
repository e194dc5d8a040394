/*
 * Encodes a rule as a JSON object holding its name and two arrays of clauses, body and head. Each
 * clause is produced by ClauseEntrySerializer.createFromClauseEntry, and serialize only forwards
 * to the static builder.
 */
package pelnotia.reasoner.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Rule;

public class RuleSerializer
        implements JsonSerializer<Rule> {

    @Override
    public JsonElement serialize(Rule rule, Type typeOfSrc, JsonSerializationContext context) {
        return createFromRule(rule);
    }

    public static JsonObject createFromRule(Rule rule) {

        JsonObject object = new JsonObject();
        object.addProperty("name", rule.getName());

        // The body key is written only when getBody() is not null. An empty body still yields an
        // empty array, which RuleDeserializer reads back as an empty list.
        if (rule.getBody() != null) {
            JsonArray bodyArray = new JsonArray();
            for (int i = 0; i < rule.getBody().length; i++) {
                ClauseEntry clause = rule.getBodyElement(i);
                JsonObject clauseObject = ClauseEntrySerializer.createFromClauseEntry(clause);

                bodyArray.add(clauseObject);
            }
            object.add("body", bodyArray);
        }

        // The head follows the same rule: it is left out when null, and otherwise each head
        // element becomes one entry in index order.
        if (rule.getHead() != null) {
            JsonArray headArray = new JsonArray();
            for (int i = 0; i < rule.getHead().length; i++) {
                ClauseEntry clause = rule.getHeadElement(i);
                JsonObject clauseObject = ClauseEntrySerializer.createFromClauseEntry(clause);
                
                headArray.add(clauseObject);
            }
            object.add("head", headArray);
        }

        return object;

    }
}
