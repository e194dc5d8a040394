/*
 * Rebuilds a rule from its JSON form. It reads the name, decodes each element of the body and head
 * arrays with ClauseEntryDeserializer, and then constructs the Rule. deserialize only delegates to
 * the static createFromJsonElement.
 */
package pelnotia.reasoner.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import na.icar.cnr.microdss.reasoner.rulesys.ClauseEntry;
import na.icar.cnr.microdss.reasoner.rulesys.Rule;
import na.icar.cnr.microdss.util.List;

public class RuleDeserializer implements JsonDeserializer<Rule> {

    @Override
    public Rule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return createFromJsonElement(json);
    }
    
    public static Rule createFromJsonElement(JsonElement json) {
        if (!json.isJsonObject()) {
            throw new IllegalArgumentException("JsonObject not found");
        }
        JsonObject obj = json.getAsJsonObject();

        String ruleName = obj.get("name").getAsString();

        // The body array and the head array are both required, since a missing key makes get
        // return null and the getAsJsonArray call then fails. Element order is kept, so the nth
        // clause in the JSON becomes the nth clause in the list.
        JsonArray array = obj.get("body").getAsJsonArray();
        List body = new List();
        for (JsonElement jEle : array) {
            ClauseEntry clause = ClauseEntryDeserializer.createFromJsonElement(jEle);
            body.add(clause);
        }
        array = obj.get("head").getAsJsonArray();
        List head = new List();
        for (JsonElement jEle : array) {
            ClauseEntry clause = ClauseEntryDeserializer.createFromJsonElement(jEle);
            head.add(clause);
        }

        // The constructor takes the head before the body, which is the reverse of the order in
        // which the arrays are read above.
        return new Rule(ruleName, head, body);
    }

}
