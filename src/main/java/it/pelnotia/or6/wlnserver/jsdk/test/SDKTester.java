/*
 * Shows calls to the web-service SDK through one IWSClient. main creates the client from a host
 * URL, user code and environment key, logs in, runs one sample and logs out. Each sample method
 * takes that client and calls one service (user, wellness, measurement or food), printing what
 * comes back. The other samples take the same client and can be called between login and logout in
 * place of activateUserSample.
 */
package it.pelnotia.or6.wlnserver.jsdk.test;

import it.pelnotia.or6.wlnserver.jsdk.auth.UserRegistration;
import it.pelnotia.or6.wlnserver.jsdk.client.IWSClient;
import it.pelnotia.or6.wlnserver.jsdk.client.WSClientException;
import it.pelnotia.or6.wlnserver.jsdk.client.WSClientFactory;
import it.pelnotia.or6.wlnserver.jsdk.commons.Order;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Energy;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.EnergyUOM;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Length;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.LengthUOM;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Time;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.TimeUOM;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.WeightUOM;
import it.pelnotia.or6.wlnserver.jsdk.food.Category;
import it.pelnotia.or6.wlnserver.jsdk.food.Food;
import it.pelnotia.or6.wlnserver.jsdk.http.desktop.impl.DefaultHTTPInvokerFactory;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AbstractMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.FoodMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Headache;
import it.pelnotia.or6.wlnserver.jsdk.measurement.HeadacheIntensity;
import it.pelnotia.or6.wlnserver.jsdk.measurement.HeadacheType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Meal;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MealType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MeasureType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Measurement;
import it.pelnotia.or6.wlnserver.jsdk.measurement.PhysicalActivity;
import it.pelnotia.or6.wlnserver.jsdk.measurement.SourceType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.SportType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Voice;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Antropometrics;
import it.pelnotia.or6.wlnserver.jsdk.wellness.BodyProfile;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Gender;
import it.pelnotia.or6.wlnserver.jsdk.wellness.PhysicalActivityLevel;
import it.pelnotia.or6.wlnserver.jsdk.wellness.PhysicalActivityProfile;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SDKTester {

	public static void main(String[] args) throws URISyntaxException {
		String host = "http://localhost:8080/wlnserver-rest-api";
		String apiEnvKey = "YOUR_API_ENV_KEY";
		
		String userCode = "YOUR_USER_CODE";
		
		// DefaultHTTPInvokerFactory.INSTANCE supplies the HTTP transport. The client is created
		// before the try block, so a failure here is not caught by the handler below.
		IWSClient wsClient = WSClientFactory.instantiateWSClient(host,
				userCode, apiEnvKey, DefaultHTTPInvokerFactory.INSTANCE);
		
		try {
			
			// Login comes first so that the service calls that follow run for the logged-in user.
			wsClient.getUserService().login("test.user@mail.example", "YOUR_PASSWORD");

			// GregorianCalendar months are zero-based, so the month argument 0 means January.
			// These two dates bound the period queries in the wellness and measurement samples
			// when those are called here.
			Date firstDayOfYear = new GregorianCalendar(2015, 0, 1).getTime();
			Date today = new Date();

			activateUserSample(wsClient);

			// Reached only if login and the sample finish without throwing; an exception jumps
			// straight to the catch, and logout is not run.
			wsClient.getUserService().logout();
		}
		catch (Exception e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Fills every registration field with fixed sample data and submits it. Calling this a second
	 * time sends the same email and other details again.
	 */
	public static void registerUserSample(IWSClient wsClient)
			throws WSClientException {
		UserRegistration ur1 = new UserRegistration();
		ur1.setName("Mario");
		ur1.setSurname("Rossi");
		ur1.setEmail("test.user@mail.example");
		ur1.setYearOfBirth(1971);
		ur1.setGender(Gender.MALE);
		ur1.setMobile("+390000000000");
		ur1.setPassword("YOUR_PASSWORD");

		wsClient.getUserService().registerUser(ur1);
	}

	/**
	 * Sends the initial activity profile together with a first antropometric measure. Both rest
	 * and work levels are SEDENTARY, and hip, measure date and source type are left unset.
	 */
	public static void activateUserSample(IWSClient wsClient)
			throws WSClientException {
		PhysicalActivityProfile paProfile = new PhysicalActivityProfile();
		paProfile.setRestPAL(PhysicalActivityLevel.SEDENTARY);
		paProfile.setWorkPAL(PhysicalActivityLevel.SEDENTARY);

		AntropometricsMeasure antropometrics = new AntropometricsMeasure();
		antropometrics.setWeight(new Weight(87.0, WeightUOM.KILOGRAM));
		antropometrics.setHeight(new Length(185.0, LengthUOM.CENTIMETER));
		antropometrics.setWaist(new Length(97.0, LengthUOM.CENTIMETER));
		antropometrics.setNeck(new Length(38.0, LengthUOM.CENTIMETER));

		wsClient.getWellnessService().activateWellness(paProfile,
				antropometrics);
	}

	/**
	 * Reads the wellness data back: the latest and the current body profile, all profiles between
	 * the two dates newest first (Order.DESC), the latest antropometrics with the list for the
	 * period, and the activity profile.
	 */
	public static void wellnessServiceSample(IWSClient wsClient,
			Date firstDayOfYear, Date today) throws WSClientException {
		System.out.println(wsClient.getWellnessService()
				.getLastBodyProfile());
		System.out.println(wsClient.getWellnessService().getBodyProfile(
				new Date()));

		List<BodyProfile> profiles = wsClient.getWellnessService()
				.getBodyProfiles(firstDayOfYear, today, Order.DESC);
		for (BodyProfile bodyProfile : profiles) {
			System.out.println(bodyProfile);
		}

		System.out.println(wsClient.getWellnessService()
				.getLastAntropometric());

		List<Antropometrics> antros = wsClient.getWellnessService()
				.getAntropometrics(firstDayOfYear, today);
		for (Antropometrics antro : antros) {
			System.out.println(antro);
		}

		System.out.println(wsClient.getWellnessService()
				.getPhysicalActivityProfile(null));
	}

	/**
	 * Fetches the measure with id 1, registers a batch of four new measures, then lists the
	 * measures in the period.
	 */
	public static void measurementServiceSample(IWSClient wsClient,
			Date firstDayOfYear, Date today) throws WSClientException {
		System.out.println(wsClient.getMeasurementService().getMeasureById(1L));

		// Measurement groups several measures so that one registerMeasurement call sends them all
		// together.
		Measurement measurement = new Measurement();
		// The meal and the headache set no measure date, while the activity and voice measures use
		// today.
		Meal meal = new Meal(MealType.LUNCH);
		meal.setSourceType(SourceType.CITIZEN);
		// Each FoodMeasure pairs a food id with a portion weight in grams.
		meal.addFood(new FoodMeasure(50, new Weight(80.0, WeightUOM.GRAM)));
		meal.addFood(new FoodMeasure(8690, new Weight(180.0, WeightUOM.GRAM)));
		meal.addFood(new FoodMeasure(381, new Weight(50.0, WeightUOM.GRAM)));
		measurement.addMeasure(meal);

		Headache headache = new Headache();
		headache.setSourceType(SourceType.CITIZEN);
		headache.setDisability(HeadacheIntensity.MEDIUM);
		headache.setIntensity(HeadacheIntensity.HIGH);
		headache.setHeadacheType(HeadacheType.A);
		headache.setDuration(new Time(360.0, TimeUOM.MINUTE));
		measurement.addMeasure(headache);

		PhysicalActivity pa = new PhysicalActivity();
		pa.setMeasureDate(today);
		pa.setSourceType(SourceType.SENSOR);
		pa.setDuration(new Time(45.0, TimeUOM.MINUTE));
		pa.setPhysicalActivityType(SportType.RUNNING);
		pa.setAvgCaloriesSpent(new Energy(400.0, EnergyUOM.KILOCALORIE));
		measurement.addMeasure(pa);

		Voice v = new Voice();
		v.setMeasureDate(today);
		v.setSourceType(SourceType.SPECIFIC_APP);
		v.setResult(false);
		measurement.addMeasure(v);

		wsClient.getMeasurementService().registerMeasurement(measurement);

		// Passes seven measure types so the period query covers each kind listed, returned oldest
		// first with Order.ASC.
		MeasureType[] types = { MeasureType.ANTROPOMETRIC, MeasureType.MEAL,
				MeasureType.DM2RISK, MeasureType.HEADACHE, MeasureType.VOICE,
				MeasureType.SLEEP, MeasureType.PHYSICAL_ACTIVITY };
		List<AbstractMeasure> measures = wsClient.getMeasurementService()
				.findMeasuresInPeriod(firstDayOfYear, today, types, Order.ASC);
		for (AbstractMeasure m : measures) {
			System.out.println(m);
		}
		System.out.println();
	}

	/**
	 * Walks the food catalogue from the top down: macrocategories (the result is not kept), the
	 * categories under 10000, the foods of category 10010, and a single food looked up by id.
	 */
	public static void foodServiceSample(IWSClient wsClient)
			throws WSClientException {
		wsClient.getFoodService().getMacrocategories();

		List<Category> categories = wsClient.getFoodService().getCategories(
				10000);
		for (Category c : categories) {
			System.out.println(c);
		}
		System.out.println();

		List<Food> foods = wsClient.getFoodService().getCategoryFoods(10010);
		for (Food food : foods) {
			System.out.println(food);
		}
		System.out.println();

		System.out.println(wsClient.getFoodService().getFood(1000007));
	}

}
