package it.pelnotia.or6.wlnserver.jsdk.commons.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.pelnotia.or6.wlnserver.jsdk.measurement.AbstractMeasure;

import java.util.Date;

/**
 * 
 * This class is utility for the whole library, since it gives access to a GSON builder instance in order to deserialize
 * all the incoming JSON objects to POJOs
 * 
 *
 */
public class GsonUtilities 
{
	/**
	 * One builder is shared by the whole library, so every Gson it creates carries the same date
	 * format and adapters.
	 */
	private static GsonBuilder gsonBuilder = new GsonBuilder();
	
	static
	{
		gsonBuilder.setDateFormat("dd-MM-yyyy HH:mm:ss");
		gsonBuilder.registerTypeAdapter(Date.class, new WSDateHandler());
		gsonBuilder.registerTypeAdapter(AbstractMeasure.class, new WSMeasureHandler());
		gsonBuilder.setPrettyPrinting();
	}
	
	private GsonUtilities() {}

	/**
	 * Each call creates a new Gson from the shared builder.
	 */
	public static Gson getGson()
	{
		return gsonBuilder.create();
	}
}
