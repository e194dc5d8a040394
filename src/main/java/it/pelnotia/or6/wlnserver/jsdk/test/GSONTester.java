/*
 * Exercises a Gson instance on the SDK's wellness and measure classes by converting between JSON
 * text and objects and printing both sides. main builds a single Gson with a fixed date pattern
 * and pretty printing, then hands it to a handler; the handlers share nothing else. Each handler
 * either builds objects with setters and serializes them, or parses a JSON literal and prints the
 * object's toString followed by its re-serialized JSON. Either way the input and output can be
 * compared by eye.
 */
package it.pelnotia.or6.wlnserver.jsdk.test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Length;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.LengthUOM;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.WeightUOM;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.DM2Risk;
import it.pelnotia.or6.wlnserver.jsdk.measurement.FoodMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Headache;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Meal;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MealType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.PhysicalActivity;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Sleep;
import it.pelnotia.or6.wlnserver.jsdk.measurement.SourceType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Voice;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Antropometrics;
import it.pelnotia.or6.wlnserver.jsdk.wellness.BodyProfile;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Gender;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Person;

import java.util.Date;

public class GSONTester {
	
	public static void main(String[] args) {
		GsonBuilder builder = new GsonBuilder();
		// Every date in the JSON literals below uses this day-month-year pattern, and a date
		// string in another layout makes fromJson throw instead of parsing. Serialized dates lose
		// their milliseconds, e.g. a time of 16:00:00.750 is written as 16:00:00.
		builder.setDateFormat("dd-MM-yyyy HH:mm:ss");
		Gson gson = builder.setPrettyPrinting().create();
		
		// Only the measure round trips run here; each other handler takes the same Gson and can be
		// called in its place.
		handleMeasures(gson);
	}

	/**
	 * Serializes a Person built in code, then parses a hand-written Person literal, to check both
	 * directions for the nested antropometrics object.
	 */
	private static void handleAntropometrics(Gson gson) {
		Person p = new Person();
		p.setAge(43);
		p.setGender(Gender.MALE);
		
		Antropometrics antropometrics = new Antropometrics();
		antropometrics.setWeight(new Weight(86.0, WeightUOM.KILOGRAM));
		antropometrics.setHeight(new Length(185.0, LengthUOM.CENTIMETER));
		antropometrics.setWaist(new Length(97.0, LengthUOM.CENTIMETER));
		antropometrics.setNeck(new Length(38.0, LengthUOM.CENTIMETER));
		// Written out with the pattern from main, so the printed validFrom has only second
		// precision and changes on every run.
		antropometrics.setValidFrom(new Date());
		p.setAntropometrics(antropometrics);
		
		System.out.println(gson.toJson(p));
		
		// Single-quoted keys and strings are accepted because Gson's fromJson parses leniently.
		// Height comes as 1.85 'm' and weight as the integer 86, unlike the centimetre doubles set
		// above, so parsing is tried on another unit and number form.
		String json = "{'age': 44, 'gender': 'MALE', 'antropometrics': { 'weight':{ 'value': 86, 'uom': 'kg'}, 'height': {'value': 1.85, 'uom': 'm'}, 'waist': {'value': 94, 'uom': 'cm'}, 'neck': {'value': 38, 'uom': 'cm'}, 'hip': null, 'bodyFatPercentage': 0, 'validFrom': '20-03-2015 16:00:00' } }";

		// Printed through Person's toString, so what appears depends on that method rather than on
		// Gson.
		System.out.println(gson.fromJson(json, Person.class));
	}

	/**
	 * Parses one deeply nested profile literal and prints it twice. toString shows which fields
	 * were filled, and toJson shows what Gson writes back. Gson silently drops any key in the
	 * literal that matches no field, so such a key is missing from the second print.
	 */
	private static void handleBodyProfile(Gson gson) {
		String bpJSON = "{'person':{'age':44,'gender':'MALE','antropometrics':{'weight':{'value':86.0,'uom':'kg'},'height':{'value':1.85,'uom':'m'},'waist':{'value':94.0,'uom':'cm'},'neck':{'value':38.0,'uom':'cm'},'hip':null,'bodyFatPercentage':0.0,'validFrom':'20-03-2015 16:00:00'},'dm2Risk':'UNKNOWN'},'lifeStyle':{'activityLevel':1.3,'restPAL':'MODERATELY_ACTIVE','workPAL':'SEDENTARY'},'massIndexes':{'estimatedBodyFatPercentage':21.74,'waistHipRatio':0.0,'fm':{'value':18.7,'uom':'kg'},'bmi':25.13,'fmi':5.46,'ffm':{'value':67.3,'uom':'kg'},'ffmi':19.66,'fmiPercentile':63,'ffmiPercentile':62},'caloriesIndexes':{'dailyEnergyExpenditure':{'value':2352.29,'uom':'Cal/giorno'},'basalMetabolicRate':{'value':1809.45,'uom':'Cal/giorno'}},'normalizedIndexes':{'bmi':50.65,'bodyFatPercentage':47.38,'waist':49.99999999999999,'fmi':44.0},'usedFatPercentage':21.74,'bodyEvaluation':{'bodyStructure':'BALANCED','overFat':false,'wellnessIndex':33.61,'wellnessStatus':'WITHIN_TARGET','hasDM2ActiveIndicators':true}}";
		BodyProfile bp = gson.fromJson(bpJSON, BodyProfile.class);
		
		System.out.println(bp);
		System.out.println(gson.toJson(bp));
	}

	/**
	 * Serialize-only counterpart of handleMeasures: a measure and a meal are built with setters
	 * and printed as toString and as JSON. The meal collects three FoodMeasure items through
	 * addFood, two in HECTOGRAM and one in GRAM, so one list shows mixed units.
	 */
	private static void handleMeasures2(Gson gson) {
		System.out.println("A N T R O P O M E T R I C S M E A S U R E\n");
		AntropometricsMeasure am = new AntropometricsMeasure();
		am.setSourceType(SourceType.CITIZEN);
		// new Date() makes the serialized measureDate differ on every run.
		am.setMeasureDate(new Date());
		am.setSource("Input manuale del cittadino");
		am.setLatitude(41.5645674987);
		am.setLongitude(45.9876577);
		am.setWeight(new Weight(86.0, WeightUOM.KILOGRAM));
		am.setHeight(new Length(185.0, LengthUOM.CENTIMETER));
		am.setWaist(new Length(97.0, LengthUOM.CENTIMETER));
		am.setNeck(new Length(38.0, LengthUOM.CENTIMETER));
		am.setHip(new Length(95.0, LengthUOM.CENTIMETER));
		am.setBodyFatPercentage(24.0);
		
		System.out.println(am);
		System.out.println(gson.toJson(am));
		
		System.out.println("\nF O O D M E A S U R E\n");
		Meal m = new Meal();
		m.setSourceType(SourceType.CITIZEN);
		m.setMeasureDate(new Date());
		m.setSource("Input manuale del cittadino");
		m.setType(MealType.LUNCH);
		FoodMeasure f = new FoodMeasure();
		f.setFoodId(45);
		f.setWeight(new Weight(100.0, WeightUOM.HECTOGRAM));
		m.addFood(f);
		FoodMeasure f1 = new FoodMeasure();
		f1.setFoodId(32);
		f1.setWeight(new Weight(50.0, WeightUOM.HECTOGRAM));
		m.addFood(f1);
		FoodMeasure f2 = new FoodMeasure();
		f2.setFoodId(4567);
		f2.setWeight(new Weight(250.0, WeightUOM.GRAM));
		m.addFood(f2);
		
		System.out.println(m);
		System.out.println(gson.toJson(m));
	}
	
	/**
	 * Runs the same three-step round trip for seven measure classes, reusing tmp for each literal.
	 * Step 1 prints the input, Step 2 the parsed object's toString and Step 3 Gson's output. Null
	 * fields such as latitude and invalidationDate vanish from Step 3 because the builder in main
	 * does not enable serializeNulls.
	 */
	private static void handleMeasures(Gson gson) {
		System.out.println("A N T R O P O M E T R I C S M E A S U R E\n");
		String tmp = "{'measureType':'ANTROPOMETRIC','id':1,'measureDate':'11-03-2015 19:52:00','sourceType':'CITIZEN','source':'Prime misure antropometriche','latitude':null,'longitude':null,'invalidationDate':null,'weight':{'value':88.5,'uom':'kg'},'height':{'value':1.85,'uom':'m'},'waist':{'value':97.0,'uom':'cm'},'neck':{'value':38.0,'uom':'cm'},'hip':null,'bodyFatPercentage':0.0}";
		// The target class is passed explicitly, so the Java type comes from this call and not
		// from the 'measureType' value in the text.
		AntropometricsMeasure am = gson.fromJson(tmp, AntropometricsMeasure.class);
		
		System.out.println("Step 1: "+tmp);
		System.out.println("Step 2: "+am);
		System.out.println("Step 3: "+gson.toJson(am));
		
		System.out.println("\nF O O D M E A S U R E\n");
		// The meal-level totals in this literal equal the sums over its two foods, e.g. calories
		// 0.37 + 276.0 = 276.37 and proteins 0.01 + 44.2 = 44.21. Steps 2 and 3 show whether the
		// parsed meal keeps those values.
		tmp = "{'measureType':'MEAL','id':14,'measureDate':'30-03-2015 12:00:00','sourceType':'SENSOR','source':'sorgente meal','latitude':null,'longitude':null,'type':'DINNER','foods':[{'foodId':51,'weight':{'value':0.1,'uom':'kg'},'calories':{'value':0.37,'uom':'kcal'},'fats':{'value':0.0,'uom':'g'},'proteins':{'value':0.01,'uom':'g'},'carbohydrates':{'value':0.08,'uom':'g'},'fibers':{'value':0.0,'uom':'g'},'sodium':{'value':0.02,'uom':'mg'},'water':{'value':0.01,'uom':'g'}},{'foodId':1082,'weight':{'value':200.0,'uom':'g'},'calories':{'value':276.0,'uom':'kcal'},'fats':{'value':10.6,'uom':'g'},'proteins':{'value':44.2,'uom':'g'},'carbohydrates':{'value':1.0,'uom':'g'},'fibers':{'value':0.0,'uom':'g'},'sodium':{'value':2.6,'uom':'mg'},'water':{'value':141.8,'uom':'g'}}],'calories':{'value':276.37,'uom':'kcal'},'fats':{'value':10.6,'uom':'g'},'proteins':{'value':44.21,'uom':'g'},'carbohydrates':{'value':1.08,'uom':'g'},'fibers':{'value':0.0,'uom':'g'},'sodium':{'value':2.62,'uom':'mg'},'water':{'value':141.81,'uom':'g'},'invalidationDate':null}";
		Meal m = gson.fromJson(tmp, Meal.class);
		
		System.out.println("Step 1: "+tmp);
		System.out.println("Step 2: "+m);
		System.out.println("Step 3: "+gson.toJson(m));
		
		System.out.println("\nP H Y S I C A L A C T I V I T Y M E A S U R E\n");
		tmp = "{'measureType':'PHYSICAL_ACTIVITY','id':11,'measureDate':'30-03-2015 06:30:10','sourceType':'SENSOR','source':'sorgente','latitude':null,'longitude':null,'duration':{'value':38.0,'uom':'m'},'physicalActivityType':'WALKING','avgCaloriesSpent':{'value':350.0,'uom':'kcal'},'invalidationDate':null}";
		PhysicalActivity pa = gson.fromJson(tmp, PhysicalActivity.class);
		
		System.out.println("Step 1: "+tmp);
		System.out.println("Step 2: "+pa);
		System.out.println("Step 3: "+gson.toJson(pa));
		
		System.out.println("\nS L E E P M E A S U R E\n");
		// rem is written as the integer 4 while the other durations are decimals; Gson converts it
		// to whatever numeric type the field declares.
		tmp = "{'measureType':'SLEEP','id':15,'measureDate':'30-03-2015 09:00:00','sourceType':'SENSOR','source':'sorgente sleep','latitude':null,'longitude':null,'rem':{'value':4,'uom':'h'},'totalSleep':{'value':8.0,'uom':'h'},'timeInBed':{'value':9.0,'uom':'h'},'invalidationDate':null}";
		Sleep s = gson.fromJson(tmp, Sleep.class);
		
		System.out.println("Step 1: "+tmp);
		System.out.println("Step 2: "+s);
		System.out.println("Step 3: "+gson.toJson(s));
		
		System.out.println("\nV O I C E M E A S U R E\n");
		tmp = "{'measureType':'VOICE','id':13,'measureDate':'30-03-2015 06:00:25','sourceType':'SENSOR','source':'registratore','latitude':null,'longitude':null,'result':true,'invalidationDate':null}";
		Voice v = gson.fromJson(tmp, Voice.class);
		
		System.out.println("Step 1: "+tmp);
		System.out.println("Step 2: "+v);
		System.out.println("Step 3: "+gson.toJson(v));
		
		System.out.println("\nD M 2 M E A S U R E\n");
		tmp = "{'measureType':'DM2RISK','id':12,'measureDate':'30-03-2015 06:20:36','sourceType':'SENSOR','source':'sorgente','latitude':null,'longitude':null,'riskPercentage':24.0,'invalidationDate':null}";
		DM2Risk d = gson.fromJson(tmp, DM2Risk.class);
		
		System.out.println("Step 1: "+tmp);
		System.out.println("Step 2: "+d);
		System.out.println("Step 3: "+gson.toJson(d));
		
		System.out.println("\nH E A D A C H E M E A S U R E\n");
		// headacheType, intensity and disability arrive as enum constant names, which Gson maps by
		// name unless the enum declares other serialized names.
		tmp = "{'measureType':'HEADACHE','id':10,'measureDate':'30-03-2015 20:00:26','sourceType':'SENSOR','source':'sorgente','latitude':null,'longitude':null,'duration':{'value':50.0,'uom':'s'},'headacheType':'E','intensity':'LOW','disability':'LOW','invalidationDate':null}";
		Headache h = gson.fromJson(tmp, Headache.class);
		
		System.out.println("Step 1: "+tmp);
		System.out.println("Step 2: "+h);
		System.out.println("Step 3: "+gson.toJson(h));
	}
}
