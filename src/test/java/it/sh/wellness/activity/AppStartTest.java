package it.sh.wellness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import it.sh.wellness.StandInServer;
import it.sh.wellness.activity.alimentazione.AlimentazioneActivity;
import it.sh.wellness.activity.attivita.AttivitaActivity;
import it.sh.wellness.activity.calendario.CalendarioActivity;
import it.sh.wellness.activity.goal.GoalActivity;
import it.sh.wellness.activity.indici.IndiciActivity;
import it.sh.wellness.activity.profile.AutenticazioneActivity;
import it.sh.wellness.activity.profile.ProfileActivity;
import it.sh.wellness.activity.profile.ProfiloUtente;
import it.sh.wellness.activity.reasoner.ReasonerIndicazioniActivity;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.activity.profile.PrimoLoginActivity;
import it.zenvarix.mls.R;
import wlnserver.WellnessServerStub;

/** The app from its launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * server.down() and server.up() further on switch this rule's server off and on in the middle
     * of a test.
     */
    @Rule
    public final StandInServer server = new StandInServer();

    /**
     * Checks done every 20 ms for up to 20 s, idling the main looper after each sleep so that
     * callbacks posted by background work get to run. If done is already true it returns without
     * idling; on timeout it fails with "not reached in time".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("not reached in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts a screen shows, one a line. */
    static String screen(View view) {
        StringBuilder shown = new StringBuilder();
        // An invisible view hides its whole subtree. EditText is tested before TextView because it
        // is one. It prints as [hint: text], so an empty email field reads [Email: ], while other
        // TextViews print only when they are not empty.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof EditText)
                shown.append("[").append(((EditText) view).getHint()).append(": ").append(((EditText) view).getText()).append("]\n");
            else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
                shown.append(((TextView) view).getText()).append('\n');
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    shown.append(screen(((ViewGroup) view).getChildAt(i)));
        }
        return shown.toString();
    }

    static Activity launch() {
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent is resolved through the package manager, but the activity built is
        // always AutenticazioneActivity, with that intent passed in.
        return Robolectric.buildActivity(AutenticazioneActivity.class, start).setup().get();
    }

    /** Registers a user on the stand-in, as another device would. */
    static void register(String email, String password) throws Exception {
        register(email, password, "FEMALE");
    }

    static void register(String email, String password, String gender) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:8080" + WellnessServerStub.BASE_PATH
                + "/rest-ws/Register/register").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(("{\"email\":\"" + email + "\",\"password\":\"" + password
                + "\",\"name\":\"Anna\",\"surname\":\"Verdi\",\"yearOfBirth\":1985,\"gender\":\"" + gender + "\"}").getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
    }

    static void logIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.editUsername)).setText(email);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        // The login result arrives later, so callers await it after this tap.
        login.findViewById(R.id.buttonLogin).performClick();
    }

    @Test
    public void theAppStartsAtTheLoginForm() {
        Activity login = launch();
        String shown = screen(login.getWindow().getDecorView());
        // Prints what the form held; the assertion message carries the same text when it fails.
        System.out.println(shown);
        assertTrue(shown, shown.contains("[Email: ]") && shown.contains("Accedi") && shown.contains("Registrati"));
    }

    @Test
    public void aWrongPasswordShowsItsMessageAndStaysOnTheForm() throws Exception {
        register("anna@mail.example", "segreta");
        Activity login = launch();
        logIn(login, "anna@mail.example", "sbagliata");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.autenticazione_username_password_errate), ShadowToast.getTextOfLatestToast());
        // The toast must be the wrong-credentials message, and no screen may have been started.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNewUserFillsInBodyAndLifestyleThenReachesHomeAndLogsInByItselfNextTime() throws Exception {
        register("anna@mail.example", "segreta");
        Activity login = launch();
        logIn(login, "anna@mail.example", "segreta");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent first = shadowOf(login).getNextStartedActivity();
        // A user with no body data is sent to PrimoLoginActivity first.
        assertEquals(PrimoLoginActivity.class.getName(), first.getComponent().getClassName());

        PrimoLoginActivity firstLogin = Robolectric.buildActivity(PrimoLoginActivity.class, first).setup().get();
        String[][] body = {{"editAltezza", "165"}, {"editPeso", "60"}, {"editGirovita", "70"}, {"editCollo", "32"}, {"editFianchi", "95"}};
        for (String[] value : body)
            ((EditText) firstLogin.findViewById(firstLogin.getResources().getIdentifier(value[0], "id", firstLogin.getPackageName()))).setText(value[1]);
        // The first page takes the body measures, filled by id name; next moves to the lifestyle
        // page once the looper has idled.
        firstLogin.findViewById(R.id.button_avanti).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        firstLogin.findViewById(R.id.radioWorkSedentario).performClick();
        firstLogin.findViewById(R.id.radioRestModerato).performClick();
        // With the server down, next shows the 404 toast and starts nothing. Once the server is
        // up, the same tap reaches MainActivity.
        server.down();
        firstLogin.findViewById(R.id.button_avanti).performClick();
        await(() -> "404: Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(firstLogin).peekNextStartedActivity());
        server.up();
        firstLogin.findViewById(R.id.button_avanti).performClick();
        await(() -> shadowOf(firstLogin).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(firstLogin).getNextStartedActivity().getComponent().getClassName());

        // After a home screen has been built once, a new launch logs in by itself and goes
        // straight to MainActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity nextStart = launch();
        await(() -> shadowOf(nextStart).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(nextStart).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen started last (a task stack starts its parents too), forgetting the others. */
    static Intent lastStarted() {
        // Keeps the first intent taken from the queue and empties the rest, so a later call sees
        // only screens started after this one. Returns null if nothing was started.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
            ;
        return last;
    }

    static void tapDrawer(Activity screen, int entry) {
        ExpandableListView drawer = screen.findViewById(R.id.expandable_list);
        // Builds the drawer group's row from the adapter and clicks its sezioneCliccabile part, as
        // a tap on the row would; idling lets the resulting screen start run.
        View row = drawer.getExpandableListAdapter().getGroupView(entry, false, null, drawer);
        row.findViewById(R.id.sezioneCliccabile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachDrawerEntryOpensItsScreenAndLogoutReturnsToTheLoginForm() throws Exception {
        ProfiloUtente profile = new ProfiloUtente();
        profile.setEmail("anna@mail.example");
        profile.setNome("Anna");
        profile.setSesso("F");
        profile.setAnnoNascita(1985);
        profile.setAltezza(165);
        profile.setPeso(60);
        profile.setCollo(32);
        profile.setGirovita(70);
        profile.setFianchi(95);
        profile.setWork("SEDENTARIO");
        profile.setRest("MODERATAMENTE_ATTIVO");
        // The user is written straight to the database, so home opens without logging in.
        CittadiniDaoHelper.InsertCittadino(profile);
        ActivityController<MainActivity> turning = Robolectric.buildActivity(MainActivity.class).setup();
        Activity home = turning.get();

        // The index is the drawer group position. Entry 1 has no screen of its own; it is checked
        // from the profile screen instead, where it returns home.
        Class<?>[] screens = {ProfileActivity.class, null, GoalActivity.class, AlimentazioneActivity.class, AttivitaActivity.class,
                ReasonerIndicazioniActivity.class, CalendarioActivity.class, IndiciActivity.class};
        for (int entry = 0; entry < screens.length; entry++) {
            if (screens[entry] == null)
                continue;
            tapDrawer(home, entry);
            Intent opened = lastStarted();
            assertEquals(screens[entry].getName(), opened.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[entry], opened).setup().get();
            if (entry == 0) {
                tapDrawer(screen, 1);
                assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());
            }
        }

        // Entry 8 is logout. It asks for confirmation, which is answered after the home screen is
        // recreated, and confirming starts the login form.
        tapDrawer(home, 8);
        turning.recreate();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent loginAgain = lastStarted();
        assertEquals(AutenticazioneActivity.class.getName(), loginAgain.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(AutenticazioneActivity.class, loginAgain).setup().get();
        // Building the login form starts no further screen, so the app stays on it.
        assertEquals(null, lastStarted());
        assertTrue(screen(login.getWindow().getDecorView()).contains("Accedi"));
    }
}
