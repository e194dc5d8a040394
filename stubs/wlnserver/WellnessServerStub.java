/*
 * Stand-in for the wellness REST server, which can't be had here: a small working replacement that
 * answers the paths, methods and bodies the SDK's client sends, and keeps users, sessions, wellness
 * data and measures in memory. The food catalogue comes from foods.json beside this file.
 * Start it from the project's root (port 8080 and base path /wlnserver-rest-api by default):
 *   mvn -B -q compile exec:java -Dexec.mainClass=wlnserver.WellnessServerStub [-Dexec.args=PORT]
 */
package wlnserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.EnergyRate;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Length;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;
import it.pelnotia.or6.wlnserver.jsdk.commons.gson.GsonUtilities;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Antropometrics;
import it.pelnotia.or6.wlnserver.jsdk.wellness.BodyProfile;
import it.pelnotia.or6.wlnserver.jsdk.wellness.CaloriesIndexes;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Gender;
import it.pelnotia.or6.wlnserver.jsdk.wellness.LifeStyle;
import it.pelnotia.or6.wlnserver.jsdk.wellness.MassIndexes;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Person;
import it.pelnotia.or6.wlnserver.jsdk.wellness.PhysicalActivityLevel;
import it.pelnotia.or6.wlnserver.jsdk.wellness.PhysicalActivityProfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class WellnessServerStub implements HttpHandler {

	public static final String BASE_PATH = "/wlnserver-rest-api";
	private static final String MEASUREMENT_URL = "/rest-ws/measurement";
	private static final String WELLNESS_URL = "/rest-ws/wellness";
	/** Daily activity factors of the PhysicalActivityLevel constants, in their order. */
	private static final double[] ACTIVITY_FACTORS = {1.2, 1.375, 1.55, 1.725, 1.9};

	private final Gson gson = GsonUtilities.getGson();
	private final JsonObject catalogue;
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, Account> sessions = new HashMap<>();
	/** The desktop invoker sends no token: its requests belong to the last session opened. */
	private String lastToken;
	private long nextId = 1;

	private static class Account {
		JsonObject registration;
		boolean activated;
		final List<Antropometrics> antropometrics = new ArrayList<>();
		final List<PhysicalActivityProfile> activityProfiles = new ArrayList<>();
		final Map<Long, JsonObject> measures = new LinkedHashMap<>();
	}

	private static class Refused extends Exception {
		final int status;

		Refused(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	public WellnessServerStub(String catalogueFile) throws IOException {
		catalogue = gson.fromJson(new String(Files.readAllBytes(Paths.get(catalogueFile)), StandardCharsets.UTF_8), JsonObject.class);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(BASE_PATH, new WellnessServerStub("stubs/wlnserver/foods.json"));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Wellness stand-in server on http://localhost:" + server.getAddress().getPort() + BASE_PATH);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String answer;
		try (InputStream in = exchange.getRequestBody()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
			Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
			Object result = route(exchange.getRequestMethod() + " " + path, body, query,
					exchange.getRequestHeaders().getFirst("X-WID"), exchange);
			answer = result == null ? "{}" : gson.toJson(result);
		} catch (Refused r) {
			status = r.status;
			answer = message(r.getMessage());
		} catch (RuntimeException e) {
			status = 400;
			answer = message("Bad request: " + e);
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String message(String text) {
		JsonObject error = new JsonObject();
		error.addProperty("message", text);
		return gson.toJson(error);
	}

	private Object route(String call, String body, Map<String, List<String>> query, String token,
			HttpExchange exchange) throws Refused {
		String[] part = call.split("/");
		if (call.equals("POST /rest-ws/Register/register"))
			return register(gson.fromJson(body, JsonObject.class));
		if (call.equals("POST /rest-ws/Login/login"))
			return login(gson.fromJson(body, JsonObject.class), exchange);
		if (call.startsWith("GET /api/foods/"))
			return food(part);
		Account account = sessionAccount(token);
		switch (call) {
		case "GET /rest-ws/Login/logout":
			sessions.remove(token != null ? token : lastToken);
			lastToken = null;
			return null;
		case "GET /rest-ws/me":
			return me(account);
		case "POST /rest-ws/Activation/update":
			update(account, gson.fromJson(body, JsonObject.class));
			return null;
		case "GET /rest-ws/Activation/getStatus":
			JsonObject status = new JsonObject();
			status.addProperty("stato_attivazione", account.activated);
			return status;
		case "POST /rest-ws/Activation/activate":
			JsonObject activation = gson.fromJson(body, JsonObject.class);
			addActivityProfile(account, gson.fromJson(activation.get("physicalActivityProfile"), PhysicalActivityProfile.class));
			addAntropometrics(account, activation.getAsJsonObject("antropometrics"));
			account.activated = true;
			return null;
		}
		if (call.startsWith("POST " + MEASUREMENT_URL + "/measures/add"))
			return addMeasures(account, gson.fromJson(body, JsonObject.class));
		if (call.startsWith("GET " + MEASUREMENT_URL + "/measures/"))
			return measures(account, part[4], query);
		if (call.startsWith("GET " + WELLNESS_URL + "/")) {
			if (!account.activated)
				throw new Refused(400, "Not valid state: the wellness diary is not activated");
			return wellness(account, part[3], part.length > 4 ? part[4] : "", query);
		}
		throw new Refused(404, "No such call: " + call);
	}

	private Object register(JsonObject registration) throws Refused {
		String email = text(registration, "email");
		if (email == null || text(registration, "password") == null)
			throw new Refused(400, "Email and password are required");
		if (accounts.containsKey(email))
			throw new Refused(400, "Duplicate entry '" + email + "' for key 'email'");
		Account account = new Account();
		account.registration = registration;
		accounts.put(email, account);
		return null;
	}

	private Object login(JsonObject credentials, HttpExchange exchange) throws Refused {
		String username = text(credentials, "username");
		Account account = accounts.get(username);
		if (account == null || !text(account.registration, "password").equals(text(credentials, "password")))
			throw new Refused(401, "Problem matching username and password");
		String token = UUID.randomUUID().toString();
		sessions.put(token, account);
		lastToken = token;
		exchange.getResponseHeaders().set("X-WID", token);
		JsonObject session = new JsonObject();
		session.addProperty("username", username);
		session.addProperty("opaqueUserId", Integer.toHexString(username.hashCode()));
		session.addProperty("authToken", token);
		session.addProperty("usersURL", "/rest-ws/users");
		session.addProperty("authURL", "/rest-ws/Login");
		session.addProperty("myMeasurementURL", MEASUREMENT_URL);
		session.addProperty("myWellnessURL", WELLNESS_URL);
		session.addProperty("myMessagesURL", "/rest-ws/messages");
		session.addProperty("myGoalsURL", "/rest-ws/goals");
		session.addProperty("foodsURL", "/api/foods");
		return session;
	}

	private Account sessionAccount(String token) throws Refused {
		Account account = sessions.get(token != null ? token : lastToken);
		if (account == null)
			throw new Refused(401, "No valid session: login first");
		return account;
	}

	private JsonObject me(Account account) {
		JsonObject registration = account.registration;
		JsonObject user = new JsonObject();
		user.addProperty("user", text(registration, "email"));
		user.addProperty("nome", text(registration, "name"));
		user.addProperty("cognome", text(registration, "surname"));
		user.add("anno_nascita", registration.get("yearOfBirth"));
		user.addProperty("telefono", text(registration, "mobile"));
		user.add("gender", registration.get("gender"));
		user.addProperty("urlFoto", text(registration, "urlFoto"));
		if (!account.antropometrics.isEmpty()) {
			Antropometrics last = last(account.antropometrics);
			user.addProperty("altezza", Math.round(centimeters(last.getHeight())));
			user.addProperty("peso", kilograms(last.getWeight()));
			user.addProperty("collo", centimeters(last.getNeck()));
			user.addProperty("girovita", centimeters(last.getWaist()));
			user.addProperty("fianchi", centimeters(last.getHip()));
		}
		if (!account.activityProfiles.isEmpty()) {
			PhysicalActivityProfile profile = last(account.activityProfiles);
			user.addProperty("rest", profile.getRestPAL().name());
			user.addProperty("work", profile.getWorkPAL().name());
		}
		return user;
	}

	/** Profile changes go to the registration; new body values and activity levels start a new entry. */
	private void update(Account account, JsonObject update) {
		String[][] names = {{"name", "name"}, {"surname", "surname"}, {"yearOfBirth", "yearOfBirth"}, {"gender", "gender"}};
		for (String[] name : names)
			if (update.has(name[0]))
				account.registration.add(name[1], update.get(name[0]));
		if (update.has("peso") || update.has("altezza")) {
			Antropometrics previous = account.antropometrics.isEmpty() ? new Antropometrics() : last(account.antropometrics);
			Antropometrics next = new Antropometrics();
			next.setHeight(update.has("altezza") ? new Length(number(update, "altezza")) : previous.getHeight());
			next.setWeight(update.has("peso") ? new Weight(number(update, "peso")) : previous.getWeight());
			next.setNeck(update.has("collo") ? new Length(number(update, "collo")) : previous.getNeck());
			next.setWaist(update.has("girovita") ? new Length(number(update, "girovita")) : previous.getWaist());
			next.setHip(update.has("fianchi") ? new Length(number(update, "fianchi")) : previous.getHip());
			next.setBodyFatPercentage(previous.getBodyFatPercentage());
			next.setValidFrom(new Date());
			account.antropometrics.add(next);
		}
		if (update.has("work") || update.has("rest")) {
			PhysicalActivityProfile profile = new PhysicalActivityProfile();
			profile.setWorkPAL(PhysicalActivityLevel.valueOf(text(update, "work")));
			profile.setRestPAL(PhysicalActivityLevel.valueOf(text(update, "rest")));
			addActivityProfile(account, profile);
		}
	}

	private void addActivityProfile(Account account, PhysicalActivityProfile profile) {
		profile.setId(nextId++);
		profile.setCreatedOn(new Date());
		account.activityProfiles.add(profile);
	}

	private void addAntropometrics(Account account, JsonObject measure) {
		Antropometrics antropometrics = gson.fromJson(measure, Antropometrics.class);
		antropometrics.setValidFrom(measure.has("measureDate") ? gson.fromJson(measure.get("measureDate"), Date.class) : new Date());
		account.antropometrics.add(antropometrics);
		account.antropometrics.sort(Comparator.comparing(Antropometrics::getValidFrom));
	}

	private Object addMeasures(Account account, JsonObject measurement) throws Refused {
		JsonArray measures = measurement.getAsJsonArray("measures");
		if (measures == null || measures.size() == 0)
			throw new Refused(400, "A measurement needs at least one measure");
		for (JsonElement element : measures) {
			JsonObject measure = element.getAsJsonObject();
			long id = nextId++;
			measure.addProperty("id", id);
			if (!measure.has("measureDate"))
				measure.add("measureDate", measurement.get("measurementDate"));
			account.measures.put(id, measure);
			if ("ANTROPOMETRIC".equals(text(measure, "measureType")))
				addAntropometrics(account, measure);
		}
		return null;
	}

	private Object measures(Account account, String what, Map<String, List<String>> query) throws Refused {
		List<JsonObject> found = new ArrayList<>();
		List<String> types = query.getOrDefault("type", Collections.emptyList());
		Date from = what.equals("search") ? day(query, "from", false) : new Date(Long.MIN_VALUE);
		Date to = what.equals("search") ? day(query, "to", true) : new Date(Long.MAX_VALUE);
		if (!what.equals("search") && !what.equals("last")) {
			JsonObject measure = account.measures.get(Long.parseLong(what));
			if (measure == null)
				throw new Refused(404, "No measure with id " + what);
			return measure;
		}
		for (JsonObject measure : account.measures.values()) {
			Date date = measureDate(measure);
			if (types.contains(text(measure, "measureType")) && !date.before(from) && !date.after(to))
				found.add(measure);
		}
		found.sort(Comparator.comparing(this::measureDate));
		if (what.equals("last")) {
			if (found.isEmpty())
				throw new Refused(404, "No measure of type " + types);
			return last(found);
		}
		if ("DESC".equals(first(query, "order")))
			Collections.reverse(found);
		return found;
	}

	private Object wellness(Account account, String what, String which, Map<String, List<String>> query) throws Refused {
		if (what.equals("physicalactivityprofiles")) {
			if (which.isEmpty() || which.equals("last"))
				return which.isEmpty() ? account.activityProfiles : last(account.activityProfiles);
			PhysicalActivityProfile inForce = inForce(account.activityProfiles, PhysicalActivityProfile::getCreatedOn, endOfDay(parseDay(which)));
			if (inForce == null)
				throw new Refused(404, "No physical activity profile on " + which);
			return inForce;
		}
		boolean profiles = what.equals("profiles");
		List<Object> found = new ArrayList<>();
		if (which.equals("search")) {
			Date from = day(query, "from", false);
			Date to = day(query, "to", true);
			for (Antropometrics antropometrics : account.antropometrics)
				if (!antropometrics.getValidFrom().before(from) && !antropometrics.getValidFrom().after(to))
					found.add(profiles ? bodyProfile(account, antropometrics) : antropometrics);
			if ("DESC".equals(first(query, "order")))
				Collections.reverse(found);
			return found;
		}
		Date when = which.equals("last") ? new Date(Long.MAX_VALUE) : endOfDay(parseDay(which));
		Antropometrics inForce = inForce(account.antropometrics, Antropometrics::getValidFrom, when);
		if (inForce == null)
			throw new Refused(404, "No antropometrics on " + which);
		return profiles ? bodyProfile(account, inForce) : inForce;
	}

	/**
	 * The body profile of the given antropometrics, with the activity levels in force then and the
	 * formulas the app uses: the Trefethen BMI, body fat from the body density of waist, neck and
	 * (women) hip, the Harris-Benedict basal metabolism and the caloric need from the mean of the
	 * work and rest activity factors.
	 */
	private BodyProfile bodyProfile(Account account, Antropometrics antropometrics) {
		Calendar then = Calendar.getInstance();
		then.setTime(antropometrics.getValidFrom());
		int age = then.get(Calendar.YEAR) - account.registration.get("yearOfBirth").getAsInt();
		Gender gender = Gender.valueOf(text(account.registration, "gender"));
		double weight = kilograms(antropometrics.getWeight());
		double height = centimeters(antropometrics.getHeight());
		double waist = centimeters(antropometrics.getWaist());
		double neck = centimeters(antropometrics.getNeck());
		double hip = centimeters(antropometrics.getHip());

		Person person = new Person();
		person.setAge(age);
		person.setGender(gender);
		person.setAntropometrics(antropometrics);

		double density = gender == Gender.MALE
				? 1.0324 + 0.15456 * Math.log10(height) - 0.19077 * Math.log10(waist - neck)
				: 1.29579 + 0.22100 * Math.log10(height) - 0.35004 * Math.log10(waist + hip - neck);
		double estimatedFat = 495 / density - 450;
		Double givenFat = antropometrics.getBodyFatPercentage();
		double fat = givenFat != null && givenFat > 0 ? givenFat : estimatedFat;
		double squaredHeight = Math.pow(height / 100.0, 2);
		MassIndexes mass = new MassIndexes();
		mass.setBmi(1.3 * weight / Math.pow(height / 100.0, 2.5));
		mass.setEstimatedBodyFatPercentage(estimatedFat);
		mass.setFm(new Weight(weight * fat / 100));
		mass.setFfm(new Weight(weight * (100 - fat) / 100));
		mass.setFmi(weight * fat / 100 / squaredHeight);
		mass.setFfmi(weight * (100 - fat) / 100 / squaredHeight);
		if (hip > 0)
			mass.setWhr(waist / hip);

		PhysicalActivityProfile activity = null;
		for (PhysicalActivityProfile profile : account.activityProfiles)
			if (activity == null || !profile.getCreatedOn().after(antropometrics.getValidFrom()))
				activity = profile;
		LifeStyle lifeStyle = new LifeStyle();
		lifeStyle.setRestPAL(activity.getRestPAL());
		lifeStyle.setWorkPAL(activity.getWorkPAL());
		double basal = gender == Gender.MALE
				? 13.7 * weight + 5 * height - 6.8 * age + 66
				: 9.6 * weight + 1.8 * height - 4.7 * age + 655;
		double factor = (ACTIVITY_FACTORS[activity.getRestPAL().ordinal()] + ACTIVITY_FACTORS[activity.getWorkPAL().ordinal()]) / 2;
		CaloriesIndexes calories = new CaloriesIndexes();
		calories.setBasalMetabolicRate(new EnergyRate(basal));
		calories.setDailyEnergyExpenditure(new EnergyRate(basal * factor));

		BodyProfile bodyProfile = new BodyProfile();
		bodyProfile.setPerson(person);
		bodyProfile.setMassIndexes(mass);
		bodyProfile.setLifeStyle(lifeStyle);
		bodyProfile.setCaloriesIndexes(calories);
		bodyProfile.setUsedFatPercentage(fat);
		return bodyProfile;
	}

	private Object food(String[] part) throws Refused {
		// part: "GET ", "api", "foods", then macrocategories[/id/categories], categories/id[/foods] or id
		String kind = part.length > 3 ? part[3] : "";
		if (kind.equals("macrocategories") && part.length == 4)
			return catalogue.get("macrocategories");
		if (kind.equals("macrocategories") && part.length == 6)
			return select("categories", "macroCategoryId", Integer.parseInt(part[4]));
		if (kind.equals("categories") && part.length == 6)
			return select("foods", "categoryId", Integer.parseInt(part[4]));
		List<JsonObject> one = select(kind.equals("categories") ? "categories" : "foods", "id",
				Integer.parseInt(part[part.length - 1]));
		if (one.isEmpty())
			throw new Refused(404, "Not in the food catalogue: " + String.join("/", part));
		return one.get(0);
	}

	private List<JsonObject> select(String table, String key, int value) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement row : catalogue.getAsJsonArray(table))
			if (row.getAsJsonObject().get(key).getAsInt() == value)
				rows.add(row.getAsJsonObject());
		return rows;
	}

	private Date measureDate(JsonObject measure) {
		return gson.fromJson(measure.get("measureDate"), Date.class);
	}

	/** The last of the list dated no later than when, or null. */
	private static <T> T inForce(List<T> list, Function<T, Date> date, Date when) {
		T found = null;
		for (T item : list)
			if (!date.apply(item).after(when))
				found = item;
		return found;
	}

	private static <T> T last(List<T> list) {
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static double number(JsonObject object, String key) {
		return Double.parseDouble(text(object, key));
	}

	private static double centimeters(Length length) {
		if (length == null)
			return 0;
		String uom = length.getUom();
		return length.getValue() * (uom.equals("mm") ? 0.1 : uom.equals("m") ? 100 : uom.equals("in") ? 2.54 : 1);
	}

	private static double kilograms(Weight weight) {
		if (weight == null)
			return 0;
		String uom = weight.getUom();
		return weight.getValue() * (uom.equals("g") ? 0.001 : uom.equals("mg") ? 0.000001 : uom.equals("hg") ? 0.1 : 1);
	}

	private static String first(Map<String, List<String>> query, String key) {
		List<String> values = query.get(key);
		return values == null ? null : values.get(0);
	}

	private static Date day(Map<String, List<String>> query, String key, boolean end) throws Refused {
		String value = first(query, key);
		if (value == null)
			throw new Refused(400, "Missing " + key);
		Date day = parseDay(value);
		return end ? endOfDay(day) : day;
	}

	private static Date parseDay(String yyyyMMdd) throws Refused {
		try {
			return new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd);
		} catch (ParseException e) {
			throw new Refused(400, "Not a date: " + yyyyMMdd);
		}
	}

	private static Date endOfDay(Date day) {
		return new Date(day.getTime() + 24L * 3600 * 1000 - 1);
	}

	private static Map<String, List<String>> parseQuery(String query) {
		Map<String, List<String>> values = new HashMap<>();
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.contains("="))
					values.computeIfAbsent(pair.substring(0, pair.indexOf('=')), k -> new ArrayList<>())
							.add(pair.substring(pair.indexOf('=') + 1));
		return values;
	}
}
