/*
 * Robolectric tests follow a user from registration and first login to the home screen, then cover
 * weight entry, profile edits and their sync to the server, goals, and action bar items. Typed
 * fields go through the activities into the local DAO helpers and to StandInServer, which onServer
 * reads back over HTTP with a login token. home() is the shared entry that FoodJobsTest also uses:
 * it registers, logs in, fills the first-login pages and builds MainActivity from the started
 * intent. Checks that depend on background saves or server calls poll with await instead of
 * asserting at once.
 */
package it.sh.wellness.activity;

import static it.sh.wellness.activity.AppStartTest.await;
import static it.sh.wellness.activity.AppStartTest.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.support.v4.view.ViewPager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Scanner;

import com.github.lzyzsd.circleprogress.ArcProgress;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import it.sh.wellness.StandInServer;
import it.sh.wellness.activity.profile.AccessoGoogleAccount;
import it.sh.wellness.activity.ui.IndiciMainPagerAdapter;
import it.sh.wellness.activity.profile.PrimoLoginActivity;
import it.sh.wellness.activity.profile.RegistraProfiloActivity;
import it.sh.wellness.RealTabHost;
import it.sh.wellness.activity.alimentazione.AlimentazioneGuidataActivity;
import it.sh.wellness.activity.calendario.CalendarioDettaglioActivity;
import it.sh.wellness.activity.goal.GoalActivity;
import it.sh.wellness.activity.info.InfoActivity;
import it.sh.wellness.activity.profile.ProfileActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.bean.Obbiettivi;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.fragment.attivita.InserisciPesoDialogFragment;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.util.Formattatore;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.zenvarix.mls.R;
import wlnserver.WellnessServerStub;

/** Registration, profile, home, weight, goals and action bar, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ProfileJobsTest {

    // Each test gets its own StandInServer through this rule, which a test stops and starts with
    // down and up.
    @Rule
    public final StandInServer server = new StandInServer();

    // The field is looked up by its id name at run time; a name with no id gives 0, a null view
    // and a NullPointerException.
    static void type(Activity screen, String id, String text) {
        ((EditText) screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()))).setText(text);
    }

    // After Avanti the looper is run, so the next page is in place before anything is typed into
    // it.
    static void next(Activity screen) {
        screen.findViewById(R.id.button_avanti).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The three registration pages filled in, then Registra. */
    static void registerThroughTheForm(Activity form, String email) {
        type(form, "editMail", email);
        type(form, "editTelefono", "3330000000");
        // The password and its confirmation must match to pass the first page.
        type(form, "editPwd", "segreta");
        type(form, "editConfirmPwd", "segreta");
        next(form);
        type(form, "editNomeUtente", "Anna");
        type(form, "editCognomeUtente", "Verdi");
        type(form, "editEtaUtente", "1985");
        // The second page takes name, surname, birth year and gender.
        form.findViewById(R.id.radioDonna).performClick();
        next(form);
        ((CheckBox) form.findViewById(R.id.terminiCondizioniStatisticaCheckBox)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.terminiCondizioniProfilazioneCheckBox)).setChecked(true);
        // Both consent boxes are ticked before the last Avanti sends the registration.
        next(form);
    }

    static Activity registrationFromTheLauncher() {
        // The launcher's login screen is the start; Registrati leads to the Google account screen.
        Activity login = AppStartTest.launch();
        login.findViewById(R.id.buttonRegistrati).performClick();
        Activity google = Robolectric.buildActivity(AccessoGoogleAccount.class, lastStarted()).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = lastStarted();
        assertEquals(RegistraProfiloActivity.class.getName(), form.getComponent().getClassName());
        // The Google screen finishes once it has started the form.
        assertTrue(google.isFinishing());
        return Robolectric.buildActivity(RegistraProfiloActivity.class, form).setup().get();
    }

    @Test
    public void anAccountIsRegisteredThroughTheThreePagesAndAnExistingEmailIsRefused() throws Exception {
        // The email is taken on the server beforehand, with a different password.
        AppStartTest.register("bruno@mail.example", "altra");
        Activity taken = registrationFromTheLauncher();
        registerThroughTheForm(taken, "bruno@mail.example");
        // The refusal arrives as a toast after the server answers, so the test polls for it.
        await(() -> taken.getString(R.string.autenticazione_username_esistente).equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration starts no screen.
        assertEquals(null, lastStarted());

        Activity form = registrationFromTheLauncher();
        registerThroughTheForm(form, "anna@mail.example");
        // A new email is accepted and the first login opens with a success toast.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(form.getString(R.string.login_effettuato), ShadowToast.getTextOfLatestToast());
        assertEquals(PrimoLoginActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void theRegistrationStartsAgainFromItsFirstPageWhenTheScreenTurns() throws Exception {
        ActivityController<RegistraProfiloActivity> turning = Robolectric.buildActivity(RegistraProfiloActivity.class).setup();
        type(turning.get(), "editMail", "carla@mail.example");
        type(turning.get(), "editTelefono", "3330000000");
        type(turning.get(), "editPwd", "segreta");
        type(turning.get(), "editConfirmPwd", "segreta");
        next(turning.get());
        // The page change is a fragment transaction; after recreate the back stack is empty and
        // the form is on its first page.
        turning.recreate();
        assertEquals(0, turning.get().getFragmentManager().getBackStackEntryCount());
        // The whole form is then filled again from the start and registration succeeds.
        registerThroughTheForm(turning.get(), "carla@mail.example");
        await(() -> shadowOf(turning.get()).peekNextStartedActivity() != null);
        assertEquals(PrimoLoginActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void theDevicesGoogleAccountPrefillsTheRegistration() throws Exception {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // An account of type com.google on the device is offered by the Google screen.
        shadowOf(accounts).addAccount(new Account("anna.verdi@gmail.example", "com.google"));
        Activity google = Robolectric.buildActivity(AccessoGoogleAccount.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(google).peekNextStartedActivity() != null);
        Activity form = Robolectric.buildActivity(RegistraProfiloActivity.class, lastStarted()).setup().get();
        assertEquals("anna.verdi@gmail.example", ((EditText) form.findViewById(R.id.editMail)).getText().toString());
    }

    /** What the stand-in answers the user at the path, such as "me". */
    static JSONObject onServer(String email, String path) throws Exception {
        // The server listens on local port 8080 under the stub's base path.
        String base = "http://localhost:8080" + WellnessServerStub.BASE_PATH + "/rest-ws/";
        HttpURLConnection login = (HttpURLConnection) new URL(base + "Login/login").openConnection();
        // setDoOutput makes the connection send a POST with the JSON body.
        login.setDoOutput(true);
        // The password is fixed, so only users registered with it can be read back.
        login.getOutputStream().write(("{\"username\":\"" + email + "\",\"password\":\"segreta\"}").getBytes("UTF-8"));
        // The \A delimiter makes Scanner return the whole body as one token, parsed as JSON for
        // the auth token.
        String token = new JSONObject(new Scanner(login.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getString("authToken");
        HttpURLConnection get = (HttpURLConnection) new URL(base + path).openConnection();
        // Later requests carry the token in the X-WID header.
        get.setRequestProperty("X-WID", token);
        return new JSONObject(new Scanner(get.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Logs in from the launcher as a new user and opens the first login. */
    static PrimoLoginActivity firstLogin(String email, String gender) throws Exception {
        // The user is created on the server first, with the password onServer uses.
        AppStartTest.register(email, "segreta", gender);
        Activity login = AppStartTest.launch();
        AppStartTest.logIn(login, email, "segreta");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The first login is built from the intent the login screen started.
        return Robolectric.buildActivity(PrimoLoginActivity.class, lastStarted()).setup().get();
    }

    @Test
    public void theFirstLoginChecksTheBodyDataSavesTheProfileWithItsIndexesAndActivatesIt() throws Exception {
        PrimoLoginActivity first = firstLogin("marco@mail.example", "MALE");
        // A MALE user gets no fianchi_layout row; home() types editFianchi for a FEMALE user.
        assertEquals(View.GONE, first.findViewById(R.id.fianchi_layout).getVisibility());
        String[][] body = {{"editAltezza", "300"}, {"editPeso", "80"}, {"editGirovita", "90"}, {"editCollo", "40"}};
        for (String[] value : body)
            type(first, value[0], value[1]);
        // A height of 300 is refused: the pages stay on the first one, with nothing on the back
        // stack.
        next(first);
        assertEquals(0, first.getFragmentManager().getBackStackEntryCount());
        type(first, "editAltezza", "180");
        // With 180 the second page is pushed, one back-stack entry.
        next(first);
        assertEquals(1, first.getFragmentManager().getBackStackEntryCount());
        first.findViewById(R.id.radioWorkSedentario).performClick();
        first.findViewById(R.id.radioRestModerato).performClick();
        next(first);
        // The profile is saved in the background before MainActivity starts.
        await(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());

        Cittadini saved = CittadiniDaoHelper.getCittadino();
        // Age is the current year minus 1985.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1985;
        // 13.7·80 + 5·180 + 66 = 2062, less 6.8 per year of age: at 40 this gives 1790.
        assertEquals(13.7f * 80 + 5 * 180 - 6.8f * age + 66, saved.getMetabolismo_basale_attuale(), 0.01f);
        // 1.8^2.5 is about 4.347, so 104 / 4.347 is about 23.92.
        assertEquals(1.3f * 80 / (float) Math.pow(1.8, 2.5), saved.getBmi(), 0.01f);
        assertTrue(saved.getBf() > 10 && saved.getBf() < 30);
        // The first login also activates the account on the server.
        assertTrue(onServer("marco@mail.example", "Activation/getStatus").getBoolean("stato_attivazione"));
    }

    /** A user past the first login, at home. */
    static MainActivity home() throws Exception {
        // The home user is FEMALE, so the hips field is shown and filled.
        PrimoLoginActivity first = firstLogin("anna@mail.example", "FEMALE");
        String[][] body = {{"editAltezza", "165"}, {"editPeso", "60"}, {"editGirovita", "70"}, {"editCollo", "32"}, {"editFianchi", "95"}};
        for (String[] value : body)
            type(first, value[0], value[1]);
        next(first);
        first.findViewById(R.id.radioWorkSedentario).performClick();
        first.findViewById(R.id.radioRestModerato).performClick();
        next(first);
        await(() -> shadowOf(first).peekNextStartedActivity() != null);
        // Returns the home built from the intent the first login started.
        return Robolectric.buildActivity(MainActivity.class, lastStarted()).setup().get();
    }

    @Test
    public void homeShowsTheCalorieBalanceTheIndexPagesAndTheLastEntriesThatOpenTheirDay() throws Exception {
        // A 353 kcal lunch today is stored before the user logs in.
        FoodJobsTest.savedMeal(new Date(), "PRANZO", 1, new ItemAlimento(8001, "Spaghetti", 0, 100f, 353f, false, "MEDIUM", false));
        // An activity saved offline today with 300 kcal burned.
        AttivitaDaoHelper.salvaAttivitaOffline(null, new Date(), AttivitaDaoHelper.getTipoAttivita(1L), 0, 1800, 300);

        MainActivity home = home();
        ViewPager pages = home.findViewById(R.id.indici_main_container);
        assertEquals(3, pages.getAdapter().getCount());
        // Eaten kcal are shown with a minus, burned ones with a plus.
        assertEquals("- 353 Kcal", ((TextView) home.findViewById(R.id.calorie_assunte)).getText().toString());
        assertEquals("+ 300 Kcal", ((TextView) home.findViewById(R.id.calorie_consumate)).getText().toString());
        pages.setCurrentItem(1);
        ArcProgress iam = ((IndiciMainPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.fabbisogno_arc_progress);
        // The arc fills in the background and should match today's IAM rounded.
        await(() -> iam.getProgress() == Math.round(AlimentazioneDaoHelper.getIamGiornaliero(new Date())));

        ListView last = home.findViewById(R.id.ultimi_inserimenti_listview);
        // Four recent entries, footers not counted.
        assertEquals(4, last.getAdapter().getCount() - last.getFooterViewsCount());
        // Row 1 is the lunch and reports its kcal.
        assertEquals("Calorie: 353 Kcal", ((TextView) last.getAdapter().getView(1, null, last).findViewById(R.id.kcal_pasto)).getText().toString());
        last.performItemClick(null, 1, 1);
        Intent day = lastStarted();
        assertEquals(CalendarioDettaglioActivity.class.getName(), day.getComponent().getClassName());
        // Opening a meal row starts its calendar day on the food tab.
        assertEquals("ALIMENTAZIONE", day.getStringExtra("ATTIVITA_ALIMENTAZIONE"));
        // The day screen must open with that intent.
        Robolectric.buildActivity(CalendarioDettaglioActivity.class, day).setup();
    }

    @Test
    public void aWeightFromTheFloatingMenuIsSavedWithinItsRangeAndChartedOnTheHomePage() throws Exception {
        MainActivity home = home();
        ((ViewPager) home.findViewById(R.id.indici_main_container)).setCurrentItem(2);
        // The third index page is shown so its weight chart exists.
        shadowOf(Looper.getMainLooper()).idle();
        new InserisciPesoDialogFragment().show(home.getFragmentManager(), null);
        home.getFragmentManager().executePendingTransactions();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText weight = dialog.findViewById(R.id.edit_text_inserimento_peso);
        weight.setText("200");
        // 200 kg is refused and the last weight stays the 60 kg of the first login.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(60f, CittadiniDaoHelper.getLastPeso().getMisura_peso(), 0f);
        weight.setText("58.55");
        // The field refuses 58.55 outright, leaving it empty, while 58.4 is kept.
        assertEquals("", weight.getText().toString());
        weight.setText("58.4");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(58.4f, CittadiniDaoHelper.getLastPeso().getMisura_peso(), 0f);
        // The saved weight reaches the home page label.
        assertEquals("58.4 Kg", ((TextView) home.findViewById(R.id.peso_attuale)).getText().toString());
    }

    // Weight and waist are changed on the profile screen and saved at once.
    static void editProfile(String weight, String waist) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.Peso)).setText(weight);
        ((EditText) profile.findViewById(R.id.Girovita)).setText(waist);
        profile.findViewById(R.id.button_modifica_profilo).performClick();
    }

    @Test
    public void anEditedProfileIsRecomputedAndReachesTheServerAtOnceOrWhenBackOnline() throws Exception {
        home();
        ProfileActivity switched = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((RadioButton) switched.findViewById(R.id.radioUomo)).setChecked(true);
        ((RadioButton) switched.findViewById(R.id.radioDonna)).setChecked(true);
        assertEquals(switched.getString(R.string.profilo_inserire_fianchi), ShadowToast.getTextOfLatestToast());
        editProfile("58", "68");
        Cittadini saved = CittadiniDaoHelper.getCittadino();
        // 1.65^2.5 is about 3.497, so 75.4 / 3.497 is about 21.56.
        assertEquals(1.3f * 58 / (float) Math.pow(1.65, 2.5), saved.getBmi(), 0.01f);
        // The hips typed at the first login are kept.
        assertEquals(95f, saved.getFianchi(), 0f);
        // String.valueOf of the double gives 58.0, hence the string "58.0".
        await(() -> serverHolds("58.0"));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the save stays local and is flagged as not sent.
        shadowOf(network).setActiveNetworkInfo(null);
        editProfile("57", "67");
        assertFalse(CittadiniDaoHelper.getCittadino().getIsUpdatedOnServer());
        assertEquals(58.0, onServer("anna@mail.example", "me").getDouble("peso"), 0);
        shadowOf(network).setActiveNetworkInfo(online);
        // The network is back but the server is down, so starting home cannot send the profile and
        // the flag stays false.
        server.down();
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !CittadiniDaoHelper.getCittadino().getIsUpdatedOnServer());
        server.up();
        // With the server up again, a new home sends the pending profile and sets the flag.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> serverHolds("57.0"));
        assertTrue(CittadiniDaoHelper.getCittadino().getIsUpdatedOnServer());
    }

    /** Whether the stand-in holds this weight for the user; false while it can't be read. */
    static boolean serverHolds(String weight) {
        // Any failure, such as a server that is down, counts as false so that await keeps polling.
        try {
            return String.valueOf(onServer("anna@mail.example", "me").getDouble("peso")).equals(weight);
        } catch (Exception e) {
            return false;
        }
    }

    static void pick(Activity screen, int layout, int choice) {
        // The layout opens a dialog whose NumberPicker value is set directly before confirming.
        screen.findViewById(layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(choice);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goalsOfWeightPaceAndMinutesGiveTheNewCaloricNeedAndEndDate() throws Exception {
        home();
        Activity goals = Robolectric.buildActivity(GoalActivity.class).setup().get();
        pick(goals, R.id.layout_obbiettivo_peso, 0);
        pick(goals, R.id.layout_obbiettivo_perdita_peso, 1);
        // One choice for each of the three goals: weight, weekly loss and activity.
        pick(goals, R.id.layout_obbiettivo_attivita, 2);
        goals.findViewById(R.id.memorizza_obbiettivi).performClick();

        Obbiettivi saved = CittadiniDaoHelper.getLastObbiettivi();
        // A kg of weekly loss takes 7700 / 7 = 1100 kcal a day off the need: 0.5 kg a week means
        // 550 kcal less.
        float need = CittadiniDaoHelper.getCittadino().getFabbisogno_calorico_attuale() - saved.getPerdita_peso_settimanale() * 7700 / 7;
        assertEquals(need, saved.getFabbisogno(), 0.5f);
        assertTrue(saved.getPeso() < 60);
        // The shown need is rounded to no decimals and followed by two spaces and "Kcal.".
        assertEquals(Formattatore.formatFloat(need, 0) + "  Kcal.", ((TextView) goals.findViewById(R.id.obbiettivi_fabbisogno_ideale)).getText().toString());
        assertFalse(((TextView) goals.findViewById(R.id.obbiettivi_data_finale)).getText().toString().isEmpty());
    }

    @Test
    public void theActionBarShowsTheMealsIamTheProfileHelpAndTheInfoScreen() throws Exception {
        home();
        ItemAlimento apple = new ItemAlimento(40001, "Mela", 0, 150f, 80f, false, "MEDIUM", false);
        // The apple is put in course 4 of the meal held in the context before the meal opens.
        apple.setIdPortata(4);
        WellnessApplicationContext.addToPastoCompleto(apple);
        Intent lunch = new Intent(RuntimeEnvironment.getApplication(), AlimentazioneGuidataActivity.class).putExtra("PASTO_SELEZIONATO", "1");
        Activity meal = Robolectric.buildActivity(AlimentazioneGuidataActivity.class, lunch).setup().get();
        // The IAM menu item counts that meal and its bar reads 100.
        shadowOf(meal).clickMenuItem(R.id.calcola_iam);
        android.app.Dialog iam = ShadowDialog.getLatestDialog();
        assertEquals(100, ((SeekBar) iam.findViewById(R.id.seekBarIAM)).getProgress());

        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(profile).clickMenuItem(R.id.helpProfilo);
        // The profile's help item opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(profile).clickMenuItem(R.id.menu_voce_info);
        // The info item starts InfoActivity, whose version fields are then read.
        Intent info = lastStarted();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        Activity infoScreen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        assertEquals("35", ((TextView) infoScreen.findViewById(R.id.textViewDettVersioneAndroid)).getText().toString());
        assertEquals("1.0", ((TextView) infoScreen.findViewById(R.id.textViewDettVersione)).getText().toString());
    }
}
