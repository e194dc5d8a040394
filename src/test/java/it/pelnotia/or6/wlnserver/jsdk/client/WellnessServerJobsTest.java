/*
 * Drives each client service of the SDK over HTTP, through DefaultHTTPInvokerFactory, against one
 * WellnessServerStub started for the whole class. Each test builds its own client. register gives
 * every user a new numbered email on the shared server, and activatedUser chains register, login
 * and SDKTester.activateUserSample to reach the state the wellness and measurement services
 * accept. Refusals are checked through refused, which runs a call that must throw and returns its
 * message, so the test can look for the server's text or a 404.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import it.pelnotia.or6.wlnserver.jsdk.auth.UserRegistration;
import it.pelnotia.or6.wlnserver.jsdk.auth.WellnessUser;
import it.pelnotia.or6.wlnserver.jsdk.commons.Order;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Length;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.LengthUOM;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.WeightUOM;
import it.pelnotia.or6.wlnserver.jsdk.http.desktop.impl.DefaultHTTPInvokerFactory;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AbstractMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.FoodMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Meal;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MealType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MeasureType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Measurement;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Voice;
import it.pelnotia.or6.wlnserver.jsdk.test.SDKTester;
import it.pelnotia.or6.wlnserver.jsdk.wellness.BodyProfile;
import it.pelnotia.or6.wlnserver.jsdk.wellness.Gender;
import it.pelnotia.or6.wlnserver.jsdk.wellness.PhysicalActivityLevel;
import it.pelnotia.or6.wlnserver.jsdk.wellness.UpdateProfile;
import wlnserver.WellnessServerStub;

/** Every SDK call, through the desktop invoker, against the stand-in server. */
public class WellnessServerJobsTest {

    /**
     * Shared by every test in the class, so users registered by one test are still there in the
     * next.
     */
    private static HttpServer server;
    /**
     * Counts registrations across all tests, giving each a distinct email. The server refuses a
     * repeated email with Duplicate entry.
     */
    private static int users;

    @BeforeClass
    public static void startServer() throws Exception {
        // Asks for port 0; client() reads the bound port back from getAddress instead of assuming
        // one.
        server = WellnessServerStub.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static IWSClient client() throws Exception {
        return WSClientFactory.instantiateWSClient("http://localhost:" + server.getAddress().getPort()
                + WellnessServerStub.BASE_PATH, "key", "secret", DefaultHTTPInvokerFactory.INSTANCE);
    }

    private static String register(IWSClient client) throws Exception {
        // Incremented before use, so the first email carries number 1.
        String email = "user" + (++users) + "@mail.example";
        UserRegistration registration = new UserRegistration();
        registration.setName("Anna");
        registration.setSurname("Bianchi");
        registration.setEmail(email);
        registration.setPassword("secret");
        registration.setYearOfBirth(1980);
        registration.setGender(Gender.FEMALE);
        client.getUserService().registerUser(registration);
        return email;
    }

    /**
     * Login must precede activation, and until activation the diary calls answer Not valid state,
     * as the refusal test shows.
     */
    private static IWSClient activatedUser() throws Exception {
        IWSClient client = client();
        client.getUserService().login(register(client), "secret");
        SDKTester.activateUserSample(client);
        return client;
    }

    /**
     * Unlike Runnable, its method may throw checked exceptions, so lambdas over the SDK calls
     * compile.
     */
    private interface Call { void run() throws Exception; }

    /**
     * fail sits outside the try, so its AssertionError is not swallowed by the catch. The return
     * after it only satisfies the compiler.
     */
    private static String refused(Call call) {
        try {
            call.run();
        } catch (Exception e) {
            return e.getMessage();
        }
        fail("the call was accepted");
        return null;
    }

    @Test
    public void userRegistersLogsInReadsAndUpdatesProfileAndLogsOut() throws Exception {
        IWSClient client = client();
        String email = register(client);
        client.getUserService().login(email, "secret");
        // A user that has only registered and logged in is not yet activated.
        assertFalse(client.getUserService().isActivated());
        WellnessUser me = client.getUserService().me();
        assertEquals(email, me.getUser());
        assertEquals("Anna", me.getNome());
        assertEquals(1980, me.getAnno_nascita());

        UpdateProfile update = new UpdateProfile();
        update.setName("Anna Maria");
        // Height and weight are sent as strings and read back as numbers: "170" becomes 170 and
        // "61.5" becomes 61.5f.
        update.setAltezza("170");
        update.setPeso("61.5");
        update.setWork("SEDENTARY");
        update.setRest("MODERATELY_ACTIVE");
        client.getUserService().update(update);
        me = client.getUserService().me();
        assertEquals("Anna Maria", me.getNome());
        assertEquals(170, me.getAltezza());
        assertEquals(61.5f, me.getPeso(), 0f);
        assertEquals("MODERATELY_ACTIVE", me.getRest());

        client.getUserService().logout();
        // After logout the same client is refused, and the message names the missing session.
        assertTrue(refused(() -> client.getUserService().me()).contains("without an active session"));
    }

    @Test
    public void wrongPasswordDuplicateEmailAndInactiveDiaryAreRefused() throws Exception {
        IWSClient client = client();
        String email = register(client);
        assertTrue(refused(() -> client.getUserService().login(email, "wrong")).contains("Problem matching username and password"));
        UserRegistration again = new UserRegistration();
        again.setEmail(email);
        again.setPassword("other");
        // The same email is refused even with a different password.
        assertTrue(refused(() -> client.getUserService().registerUser(again)).contains("Duplicate entry"));

        client.getUserService().login(email, "secret");
        assertTrue(refused(() -> client.getWellnessService().getLastBodyProfile()).contains("Not valid state"));
    }

    @Test
    public void activatedUserGetsBodyProfilesAntropometricsAndActivityProfiles() throws Exception {
        IWSClient client = activatedUser();
        Date today = new Date();
        // Thirty days in milliseconds is 2,592,000,000, more than int holds, so the L makes the
        // product long.
        Date yearStart = new Date(today.getTime() - 30L * 24 * 3600 * 1000);

        BodyProfile last = client.getWellnessService().getLastBodyProfile();
        // 87 kg, 185 cm: Trefethen BMI 1.3 * 87 / 1.85^2.5; a woman of this year's age minus 1980
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1980;
        // The expected figures assume the server holds 87 kg and 185 cm for this user once
        // activated.
        assertEquals(1.3 * 87 / Math.pow(1.85, 2.5), last.getMassIndexes().getBmi(), 1e-9);
        double basal = 9.6 * 87 + 1.8 * 185 - 4.7 * age + 655;
        assertEquals(basal, last.getCaloriesIndexes().getBasalMetabolicRate().getValue(), 1e-9);
        assertEquals(basal * 1.375, last.getCaloriesIndexes().getDailyEnergyExpenditure().getValue(), 1e-9);
        assertEquals(PhysicalActivityLevel.SEDENTARY, last.getLifeStyle().getWorkPAL());
        assertEquals(basal, client.getWellnessService().getBodyProfile(today).getCaloriesIndexes().getBasalMetabolicRate().getValue(), 1e-9);
        // From thirty days ago to today, exactly one profile exists, the one created on
        // activation.
        assertEquals(1, client.getWellnessService().getBodyProfiles(yearStart, today, Order.ASC).size());

        assertEquals(87.0, client.getWellnessService().getLastAntropometric().getWeight().getValue(), 0.0);
        assertEquals(97.0, client.getWellnessService().getAntropometric(today).getWaist().getValue(), 0.0);
        assertEquals(1, client.getWellnessService().getAntropometrics(yearStart, today).size());
        // A date with no record answers 404, which the client raises as an exception.
        assertTrue(refused(() -> client.getWellnessService().getAntropometric(yearStart)).contains("404"));

        assertEquals(PhysicalActivityLevel.SEDENTARY, client.getWellnessService().getPhysicalActivityProfile(today).getRestPAL());
        assertTrue(refused(() -> client.getWellnessService().getPhysicalActivityProfile(yearStart)).contains("404"));
        assertEquals(1, client.getWellnessService().getPhysicalActivityProfiles().size());
    }

    @Test
    public void measurementBatchIsStoredFoundByIdSearchedAndLastOfType() throws Exception {
        IWSClient client = activatedUser();
        Measurement measurement = new Measurement();
        Meal lunch = new Meal(MealType.LUNCH);
        lunch.addFood(new FoodMeasure(50, new Weight(80.0, WeightUOM.GRAM)));
        // Dated an hour back, so the ascending search below lists the lunch first while
        // findLastMeasureOf returns the dinner.
        lunch.setMeasureDate(new Date(System.currentTimeMillis() - 3600 * 1000));
        measurement.addMeasure(lunch);
        Voice voice = new Voice();
        voice.setResult(true);
        measurement.addMeasure(voice);
        client.getMeasurementService().registerMeasurement(measurement);
        Meal dinner = new Meal(MealType.DINNER);
        Measurement second = new Measurement();
        second.addMeasure(dinner);
        client.getMeasurementService().registerMeasurement(second);

        // Both dates are null and only MEAL is asked for, so the Voice of the first batch is left
        // out.
        List<AbstractMeasure> meals = client.getMeasurementService().findMeasuresInPeriod(null, null,
                new MeasureType[] {MeasureType.MEAL}, Order.ASC);
        assertEquals(2, meals.size());
        assertEquals(MealType.LUNCH, ((Meal) meals.get(0)).getType());
        assertEquals(MealType.DINNER, ((Meal) client.getMeasurementService().findLastMeasureOf(MeasureType.MEAL)).getType());
        Meal byId = (Meal) client.getMeasurementService().getMeasureById(meals.get(0).getId());
        assertEquals(80.0, byId.getFoods().get(0).getWeight().getValue(), 0.0);
        // Three measures: the two meals plus the Voice, once VOICE is added to the types.
        assertEquals(3, client.getMeasurementService().findMeasuresInPeriod(null, null,
                new MeasureType[] {MeasureType.MEAL, MeasureType.VOICE}, Order.DESC).size());
        // No SLEEP measure was stored, so the last-of-type lookup answers 404.
        assertTrue(refused(() -> client.getMeasurementService().findLastMeasureOf(MeasureType.SLEEP)).contains("404"));
    }

    @Test
    public void foodCatalogueIsBrowsedFromMacrocategoriesToOneFood() throws Exception {
        // The catalogue calls are made on a client that never logs in.
        IFoodService foods = client().getFoodService();
        assertEquals(2, foods.getMacrocategories().size());
        assertEquals(2, foods.getCategories(10000).size());
        assertTrue(foods.getCategory(10010).toString().contains("Pane"));
        assertEquals(2, foods.getCategoryFoods(10010).size());
        assertEquals("Mela", foods.getFood(8690).getName());
        assertTrue(refused(() -> foods.getFood(1)).contains("404"));
    }

    @Test
    public void sdkTesterLogsInActivatesAndLogsOut() throws Exception {
        // The sample calls in this test go to port 8080, so a second server is started there
        // beside the shared one, and it is stopped in finally.
        HttpServer onDefaultPort = WellnessServerStub.start(8080);
        List<String> statuses = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) {
                // Keeps only messages shaped as three digits, a colon and text, such as "200: OK",
                // which the invoker logs for each response.
                if (record.getMessage().matches("\\d{3}: .*")) statuses.add(record.getMessage());
            }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The name is built from the factory's package plus DefaultHTTPRequestInvoker, so the
        // handler receives that invoker's records.
        Logger logger = Logger.getLogger(DefaultHTTPInvokerFactory.class.getPackage().getName() + ".DefaultHTTPRequestInvoker");
        logger.addHandler(handler);
        try {
            SDKTester.registerUserSample(WSClientFactory.instantiateWSClient("http://localhost:8080"
                    + WellnessServerStub.BASE_PATH, "k", "s", DefaultHTTPInvokerFactory.INSTANCE));
            // Drops the statuses logged while registering, so only those from main are compared.
            statuses.clear();
            SDKTester.main(new String[0]);
        } finally {
            logger.removeHandler(handler);
            onDefaultPort.stop(0);
        }
        // Three requests, for logging in, activating and logging out, each answered 200.
        assertEquals(List.of("200: OK", "200: OK", "200: OK"), statuses);
    }
}
