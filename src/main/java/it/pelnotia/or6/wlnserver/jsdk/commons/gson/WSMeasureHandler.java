/*
 * Picks the concrete measure class for an AbstractMeasure from its MeasureType, then lets a Gson
 * instance from GsonUtilities do the field-by-field work against that class. GsonUtilities
 * registers this handler for AbstractMeasure, so any value declared as AbstractMeasure passes
 * through here. The inner calls name the concrete class, which Gson matches exactly against
 * registered adapters, so they do not re-enter this handler. Deserialization reads the measureType
 * property first and only then parses the rest of the object.
 */
package it.pelnotia.or6.wlnserver.jsdk.commons.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import it.pelnotia.or6.wlnserver.jsdk.measurement.AbstractMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.DM2Risk;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Headache;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Meal;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MeasureType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.PhysicalActivity;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Sleep;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Voice;

import java.lang.reflect.Type;

public class WSMeasureHandler implements JsonSerializer<AbstractMeasure>, JsonDeserializer<AbstractMeasure>
{

	@Override
	public JsonElement serialize(AbstractMeasure measure, Type typeOfT,
			JsonSerializationContext context) 
	{
		// The measure's own type decides the class, not the declared Type argument; for example, a
		// measure reporting SLEEP is written with Sleep's fields.
		MeasureType mType = measure.getMeasureType();
		// Each branch builds a fresh Gson through getGson, and a type that matches none of the
		// seven branches yields null.
		return mType==MeasureType.ANTROPOMETRIC ? 
				GsonUtilities.getGson().toJsonTree(measure, AntropometricsMeasure.class) :
					mType==MeasureType.DM2RISK ? 
							GsonUtilities.getGson().toJsonTree(measure, DM2Risk.class) :
								mType==MeasureType.HEADACHE ?
										GsonUtilities.getGson().toJsonTree(measure, Headache.class) :
											mType==MeasureType.MEAL ?
													GsonUtilities.getGson().toJsonTree(measure, Meal.class) :
														mType==MeasureType.PHYSICAL_ACTIVITY ?
																GsonUtilities.getGson().toJsonTree(measure, PhysicalActivity.class) :
																	mType==MeasureType.SLEEP ?
																			GsonUtilities.getGson().toJsonTree(measure, Sleep.class) :
																				mType==MeasureType.VOICE ?
																						GsonUtilities.getGson().toJsonTree(measure, Voice.class) :
																						null;
	}
	
	@Override
	public AbstractMeasure deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException
	{
		// The property value must equal an enum constant name exactly, as Enum.valueOf requires;
		// for example, "MEAL" selects Meal, while "meal" throws IllegalArgumentException.
		MeasureType mType = MeasureType.valueOf(json.getAsJsonObject().get("measureType").getAsString());
		// The same seven-way choice as serialize, here reading JSON into the chosen class; an
		// unmatched type also yields null.
		return mType==MeasureType.ANTROPOMETRIC ? 
				GsonUtilities.getGson().fromJson(json, AntropometricsMeasure.class) :
					mType==MeasureType.DM2RISK ? 
							GsonUtilities.getGson().fromJson(json, DM2Risk.class) :
								mType==MeasureType.HEADACHE ?
										GsonUtilities.getGson().fromJson(json, Headache.class) :
											mType==MeasureType.MEAL ?
													GsonUtilities.getGson().fromJson(json, Meal.class) :
														mType==MeasureType.PHYSICAL_ACTIVITY ?
																GsonUtilities.getGson().fromJson(json, PhysicalActivity.class) :
																	mType==MeasureType.SLEEP ?
																			GsonUtilities.getGson().fromJson(json, Sleep.class) :
																				mType==MeasureType.VOICE ?
																						GsonUtilities.getGson().fromJson(json, Voice.class) :
																						null;
	}

}
