/*
 * Converts java.util.Date values to and from JSON strings in the day-month-year pattern with
 * 24-hour time. GsonUtilities registers it for Date. Serialization formats with one
 * SimpleDateFormat held by the handler, and deserialization parses with that same object, turning
 * a ParseException into Gson's JsonParseException.
 */
package it.pelnotia.or6.wlnserver.jsdk.commons.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * This class writes and reads the date fields using the
 * "dd-MM-yyyy HH:mm:ss" format.
 * 
 *
 */
public class WSDateHandler implements JsonSerializer<Date>, JsonDeserializer<Date> 
{

	private static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
	
	/**
	 * SimpleDateFormat uses the JVM's default time zone and locale, so the same text maps to
	 * different instants on hosts set to different zones.
	 */
	SimpleDateFormat dateHandler = new SimpleDateFormat(DATE_FORMAT);
	
	@Override
	public JsonElement serialize(Date date, Type typeOfT, JsonSerializationContext ctx) {
		return new JsonPrimitive(this.dateHandler.format(date));
	}

	@Override
	public Date deserialize(JsonElement date, Type typeOfT,
			JsonDeserializationContext ctx) throws JsonParseException 
	{
		try
		{
			return this.dateHandler.parse(date.getAsString());
		}
		catch(ParseException e)
		{
			throw new JsonParseException(e.getMessage(), e);
		}
	}
}
