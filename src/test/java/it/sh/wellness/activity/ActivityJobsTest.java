/*
 * Drives the activity, calendar, index and sleep-questionnaire screens end to end under
 * Robolectric. Each test starts from the home screen that ProfileJobsTest.home() builds and
 * reaches the other screens through open(), which taps a menu row and builds the activity from the
 * intent that tap started. Data is put in either through the UI or directly through the DAO
 * helpers, and each test then reads it back both from the screens and from the database.
 * Main-looper work is flushed with idle() before views are read. Dialogs, popups and toasts are
 * taken from the shadows' latest-item accessors, so each check reads whatever the step just before
 * it opened.
 */
package it.sh.wellness.activity;

import static it.sh.wellness.activity.AppStartTest.await;
import static it.sh.wellness.activity.AppStartTest.lastStarted;
import static it.sh.wellness.activity.FoodJobsTest.buttons;
import static it.sh.wellness.activity.FoodJobsTest.day;
import static it.sh.wellness.activity.FoodJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.DateGridFragment;

import it.sh.wellness.StandInServer;
import it.sh.wellness.LegacyGpsStatus;
import it.sh.wellness.RealTabHost;
import it.sh.wellness.activity.attivita.AttivitaActivity;
import it.sh.wellness.activity.attivita.InserisciAttivitaActivity;
import it.sh.wellness.activity.attivita.RegistraAttivitaActivity;
import it.sh.wellness.activity.calendario.CalendarioActivity;
import it.sh.wellness.activity.calendario.CalendarioDettaglioActivity;
import it.sh.wellness.activity.indici.IndiciActivity;
import it.sh.wellness.activity.sleep.PsqiActivity;
import it.sh.wellness.db.utility.DbHelper;
import it.sh.wellness.db.bean.Attivita;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.item.ItemAlimento;
import it.zenvarix.mls.R;
import it.zenvarix.sh2.ActivitiesMonitoringTest;
import it.zenvarix.sh2.SensorAppTest;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/** Physical activity, the calendar, the index charts and the sleep questionnaire, from the home menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class, SensorAppTest.RadioInRange.class, LegacyGpsStatus.class})
public class ActivityJobsTest {

    @Rule
    public final StandInServer server = new StandInServer();

    /** Taps a row of a menu list and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // The row view is built from the menu's own adapter, and the row is passed as both
        // position and id, so an item listener that reads either one gets the same value.
        ListView menu = from.findViewById(R.id.menuListView);
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        // lastStarted() empties the started-intent queue, so this check sees only what the tap
        // started. The screen is then built from that same intent so its extras reach onCreate.
        Intent started = lastStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static String text(Activity screen, int id) {
        // The cast assumes the id belongs to a TextView or a subclass; any other view type fails
        // with a ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anActivityLoggedByHandIsFilteredTimedCostedDatedSavedAndEditedFromItsDay() throws Exception {
        MainActivity home = ProfileJobsTest.home();
        // Row 1 of home opens AttivitaActivity, and row 1 there opens the form for entering an
        // activity by hand.
        InserisciAttivitaActivity form = open(open(home, 1, AttivitaActivity.class), 1, InserisciAttivitaActivity.class);
        ((Spinner) form.findViewById(R.id.spinner_attivita)).setSelection(0);
        // Spinner choice 0 filters the types the popup offers; idling first lets the spinner's
        // selection callback run.
        idle();
        form.findViewById(R.id.buttonSelezionaAttivita).performClick();
        PopupMenu types = ShadowPopupMenu.getLatestPopupMenu();
        // The popup must list fewer types than the whole table, which shows the spinner's filter
        // took effect.
        assertTrue(types.getMenu().size() < AttivitaDaoHelper.getAllTipoAttivita().size());
        // The first offered type is picked through the popup's own click listener, as a tap would
        // pick it; the picker line after it sets the duration to 30 minutes.
        shadowOf(types).getOnMenuItemClickListener().onMenuItemClick(types.getMenu().getItem(0));
        ((TimePicker) form.findViewById(R.id.timePickerAttivita)).setMinute(30);
        double met = AttivitaDaoHelper.getTipoAttivita((long) types.getMenu().getItem(0).getItemId()).getMet();
        Cittadini me = CittadiniDaoHelper.getCittadino();
        float basal = me.getMetabolismo_basale_attuale();
        // Rebuilds the form's figure from the type's MET, the basal metabolism and the latest
        // weight over 30 minutes, truncated to int. With MET 4, basal 1440 and 60 kg: 4 × 3.5 =
        // 14; 1440 / 7200 / 60 × 1000 ≈ 3.33; 14 / 3.33 = 4.2; times 1440 / 1440 = 1 and times 30
        // gives 126 Kcal.
        int kcal = (int) ((float) (met * 3.5 / (basal / 7200f / CittadiniDaoHelper.getLastPeso().getMisura_peso() * 1000)) * (basal / 1440f) * 30);
        assertEquals(kcal + " Kcal", text(form, R.id.valoreCalorieBruciate));

        // The entry is dated yesterday so that both the later lookup by day and the edit form
        // prove the chosen date was kept, not today's.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        form.findViewById(R.id.layoutCalend).performClick();
        // The date dialog is the latest one shown. Its picker is set and confirmed with
        // dialogButtonImposta, after which testoGiorno shows just the day of the month.
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.findViewById(R.id.dialogButtonImposta).performClick();
        assertEquals(String.valueOf(yesterday.get(Calendar.DAY_OF_MONTH)), text(form, R.id.testoGiorno));
        // Saving returns to the home screen.
        form.findViewById(R.id.button_salva).performClick();
        assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());
        Attivita saved = AttivitaDaoHelper.getListaAttivita(yesterday.getTime()).get(0);
        // 30 minutes are stored as 1800 seconds, and the stored calories must equal the figure the
        // form showed before saving.
        assertEquals(1800L, (long) saved.getDurata());
        assertEquals(kcal, saved.getKcal_bruciate(), 0f);

        // day() opens the detail screen for the saved start. Tab 1 holds activities, and its
        // modify button reopens the form with the entry's intent.
        CalendarioDettaglioActivity day = day(saved.getInizio_attivita());
        day.mTabHost.setCurrentTab(1);
        idle();
        buttons(day).findViewById(R.id.buttonModifica).performClick();
        InserisciAttivitaActivity edit = Robolectric.buildActivity(InserisciAttivitaActivity.class, lastStarted()).setup().get();
        TimePicker duration = edit.findViewById(R.id.timePickerAttivita);
        // The edit form must come back with 0 hours 30 minutes and yesterday's day, and saving it
        // unchanged must keep the same calories.
        assertEquals(0, duration.getHour());
        assertEquals(30, duration.getMinute());
        assertEquals(String.valueOf(yesterday.get(Calendar.DAY_OF_MONTH)), text(edit, R.id.testoGiorno));
        edit.findViewById(R.id.button_salva).performClick();
        assertEquals(kcal, AttivitaDaoHelper.getListaAttivita(yesterday.getTime()).get(0).getKcal_bruciate(), 0f);
        // the edited entry's position is not taken to a day that has none
        assertEquals(3, day(new Date()).mTabHost.getTabWidget().getTabCount());
    }

    @Test
    public void anActivityIsRecordedLiveWithGpsStepsAndABandPausedResumedAndSavedWithItsMeasurements() throws Exception {
        // Puts the phone sensors and the bands in radio range and turns the GPS provider on, so
        // recording does not ask for it. The step-detector sensor fetched here is the one whose
        // events are fed in below.
        ShadowSensorManager phoneSensors = SensorAppTest.phoneAndBandsInRange();
        Context app = RuntimeEnvironment.getApplication();
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Sensor stepDetector = ((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        MainActivity home = ProfileJobsTest.home();
        // Row 0 of the activity menu is live recording.
        RegistraAttivitaActivity run = open(open(home, 1, AttivitaActivity.class), 0, RegistraAttivitaActivity.class);

        // Tapping the Bluetooth status starts a scan. ProgressDialog is itself an AlertDialog, so
        // the wait excludes it and stops only when the list of found bands is showing.
        run.findViewById(R.id.btle_status).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ListView bands = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing the heart-rate band shows a toast for the connection attempt. connectBand
        // completes the GATT connection to the first device in range, after which the band's name
        // shows in testo_bt.
        SensorAppTest.tapRow(bands, "Fascia HR");
        assertEquals("Collegamento a Fascia HR", ShadowToast.getTextOfLatestToast());
        BluetoothGatt band = SensorAppTest.connectBand(SensorAppTest.RadioInRange.inRange.get(0));
        assertEquals("Fascia HR", text(run, R.id.testo_bt));

        run.findViewById(R.id.start_button).performClick();
        // Three step-detector events, with timestamps 0 to 2, make the step count 3.
        for (int i = 0; i < 3; i++)
            phoneSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepDetector)
                    .setValues(new float[] {1}).setTimestamp(i).build());
        // These two fixes are 0.0009° of latitude apart, about 100 m, which gives 0.10 km. The
        // expected speed of 12.6 equals 3.5 × 3.6, the second fix's 3.5 read as m/s and shown in
        // km/h.
        gps.simulateLocation(ActivitiesMonitoringTest.fix(40.8500, 0));
        gps.simulateLocation(ActivitiesMonitoringTest.fix(40.8509, 3.5f));
        // A heart rate of 95 sent through the band shows up as the pulse.
        SensorAppTest.sendHeartRate(band, 95);
        assertEquals("3", text(run, R.id.attivita_conta_passi));
        assertEquals(String.format("%.2f", 0.1), text(run, R.id.attivita_distanza));
        assertEquals(String.format("%.1f", 12.6), text(run, R.id.attivita_velocita));
        assertEquals("95", text(run, R.id.attivita_pulsazioni));

        // The first tap leaves the label at pausa. Only after the loocked_screen view is tapped
        // does a tap change it to riprendi, so the screen lock holds back the pause button.
        TextView pause = run.findViewById(R.id.pause_button);
        pause.performClick();
        assertEquals(run.getString(R.string.pausa), pause.getText().toString());
        run.findViewById(R.id.loocked_screen).performClick();
        pause.performClick();
        assertEquals(run.getString(R.string.riprendi), pause.getText().toString());
        // A fix received while paused adds no distance, which stays at 0.10. It does become the
        // point the resumed track measures from: the fix 0.0009° further on, after resuming,
        // brings the total to 0.20 km, where counting from the earlier fix would give about 1.1
        // km.
        gps.simulateLocation(ActivitiesMonitoringTest.fix(40.8600, 3));
        idle();
        assertEquals(String.format("%.2f", 0.1), text(run, R.id.attivita_distanza));
        pause.performClick();
        gps.simulateLocation(ActivitiesMonitoringTest.fix(40.8609, 3));
        idle();
        assertEquals(String.format("%.2f", 0.2), text(run, R.id.attivita_distanza));

        // Page 1 of the pager holds the map. FragmentPagerAdapter tags its fragments
        // android:switcher:<pager id>:<position>, which is how the fragment is found, and its view
        // is expected to be a TextView with some text.
        ViewPager pages = run.findViewById(R.id.registra_attivita_pager);
        pages.setCurrentItem(1);
        idle();
        Fragment map = run.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.registra_attivita_pager + ":1");
        assertFalse(((TextView) map.getView()).getText().toString().isEmpty());

        // Stopping asks for confirmation; once it is confirmed, the recording is saved and home is
        // started.
        run.findViewById(R.id.stop_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());
        Attivita saved = AttivitaDaoHelper.getListaAttivita(new Date()).get(0);
        // The distance is stored in metres, 200 within 2, matching the 0.20 km shown. The run must
        // also leave at least one row in the measurements table.
        assertEquals(3L, (long) saved.getContapassi());
        assertEquals(200, saved.getDistanza_percorsa(), 2);
        assertFalse(DbHelper.getInstance(null).getDaoSession().getMisurazioniDao().loadAll().isEmpty());
    }

    @Test
    public void recordingWithTheGpsOffAsksToTurnItOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With the GPS provider off, opening the recorder shows a dialog asking to turn it on. Its
        // positive button must start the system location-settings screen.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity home = ProfileJobsTest.home();
        RegistraAttivitaActivity run = open(open(home, 1, AttivitaActivity.class), 0, RegistraAttivitaActivity.class);
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(run).getNextStartedActivity().getAction());

        // A second recorder, built without the menu intent, is recreated as on a screen turn and
        // then started. The test passes as long as nothing throws.
        ActivityController<RegistraAttivitaActivity> turning = Robolectric.buildActivity(RegistraAttivitaActivity.class).setup();
        turning.recreate();
        turning.get().findViewById(R.id.start_button).performClick();
    }

    @Test
    public void theCalendarMarksDaysWithEntriesAndATappedDayListsThemByTabForDeletion() throws Exception {
        // One 30-minute activity saved offline for today is what marks today's cell.
        AttivitaDaoHelper.salvaAttivitaOffline(null, new Date(), AttivitaDaoHelper.getTipoAttivita(1L), 0, 1800, 300);
        MainActivity home = ProfileJobsTest.home();
        CalendarioActivity calendar = open(home, 2, CalendarioActivity.class);
        // Caldroid keeps several month pages at once, and neighbouring months can share dates in
        // their grids, so the loop keeps the grid that both contains today and is on screen.
        CaldroidFragment month = (CaldroidFragment) calendar.getSupportFragmentManager().getFragments().get(0);
        Calendar today = Calendar.getInstance();
        GridView days = null;
        for (DateGridFragment page : month.getFragments())
            if (page.getGridView() != null && page.getGridView().getAdapter() != null
                    && ((CaldroidGridAdapter) page.getGridView().getAdapter()).getDatetimeList().contains(CalendarHelper.convertDateToDateTime(today.getTime()))
                    && page.getGridView().isShown())
                days = page.getGridView();
        CaldroidGridAdapter cells = (CaldroidGridAdapter) days.getAdapter();
        // Today's cell must be bold and in testo_verde; the cell before it, a day with no entries,
        // must not have a bold typeface.
        int todayCell = cells.getDatetimeList().indexOf(CalendarHelper.convertDateToDateTime(today.getTime()));
        TextView marked = (TextView) cells.getView(todayCell, null, days);
        assertEquals(Typeface.BOLD, marked.getTypeface().getStyle());
        assertEquals(calendar.getResources().getColor(R.color.testo_verde), marked.getCurrentTextColor());
        assertFalse(((TextView) cells.getView(todayCell - 1, null, days)).getTypeface() != null
                && ((TextView) cells.getView(todayCell - 1, null, days)).getTypeface().isBold());

        // Tapping the cell opens the day's detail, which has three tabs. Tab 1 lists activities,
        // and deleting there after confirming empties both the day in the database and the list.
        days.performItemClick(marked, todayCell, todayCell);
        CalendarioDettaglioActivity detail = Robolectric.buildActivity(CalendarioDettaglioActivity.class, lastStarted()).setup().get();
        assertEquals(3, detail.mTabHost.getTabWidget().getTabCount());
        detail.mTabHost.setCurrentTab(1);
        idle();
        buttons(detail).findViewById(R.id.buttonElimina).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(AttivitaDaoHelper.getListaAttivita(new Date()).isEmpty());
        assertEquals(0, ((ExpandableListView) detail.findViewById(R.id.laptop_list)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theIndexChartsShowEightWeeksTheDailyLineTheirInfoAndADaysDialog() throws Exception {
        // Puts in a meal for the IAM page, plus two offline activities of 25 and 40 minutes and
        // one live recording of 10 minutes, all dated today.
        FoodJobsTest.savedMeal(new Date(), "PRANZO", 7, new ItemAlimento(9000, "Pane", 0, 100f, 275f, false, "MEDIUM", false));
        AttivitaDaoHelper.salvaAttivitaOffline(null, new Date(), AttivitaDaoHelper.getTipoAttivita(1L), 0, 25 * 60, 200);
        AttivitaDaoHelper.salvaAttivitaOffline(null, new Date(), AttivitaDaoHelper.getTipoAttivita(1L), 0, 40 * 60, 300);
        AttivitaDaoHelper.salvaAttivitaOnline(0, System.currentTimeMillis(), System.currentTimeMillis(), 10 * 60, 50f, 0f, 0f, 0f, 0f, 0f, 0f);
        MainActivity home = ProfileJobsTest.home();
        IndiciActivity indexes = open(home, 3, IndiciActivity.class);
        ViewPager tabs = indexes.findViewById(R.id.viewpager_tab);
        // There are four index pages. Each is made current once, from last to first, so that its
        // fragment exists before the lookup by tag, and the loop ends with page 0 current. Each
        // weekly chart must have 8 columns.
        assertEquals(4, tabs.getAdapter().getCount());
        View[] pages = new View[4];
        for (int tab = 3; tab >= 0; tab--) {
            tabs.setCurrentItem(tab);
            idle();
            Fragment page = indexes.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_tab + ":" + tab);
            assertEquals(8, ((ColumnChartView) page.getView().findViewById(R.id.chart_bottom)).getColumnChartData().getColumns().size());
            pages[tab] = page.getView();
        }
        // 75 minutes this week, 10 of them recorded live: TAF 75 / 15, and IW the mean of that and the week's IAM
        float taf = 75 / 15f;
        assertEquals(taf, thisWeek(pages[1]), 0.01f);
        // The meal's IAM serves as the week's IAM because it is the only meal put in.
        float iamOfTheWeek = AlimentazioneDaoHelper.getPasti(new Date()).get(0).getIAM_pasto();
        assertEquals((iamOfTheWeek + taf) / 2, thisWeek(pages[3]), 0.01f);
        // The title of today's dialog on page 1 ends with the day's 75 minutes. Row 0 is the
        // 25-minute entry, and row 2 is the live recording, labelled attivita_registrata with its
        // 10 minutes.
        Dialog runDay = todaysDialog(pages[1]);
        String minutes = " " + indexes.getString(R.string.grafico_min);
        assertTrue(shadowOf(runDay).getTitle().toString().endsWith(": 75" + minutes));
        ListView runs = runDay.findViewById(R.id.listView1);
        assertTrue(runs.getAdapter().getItem(0).toString().endsWith(": " + String.format("%.2f", 25f) + minutes));
        assertEquals(indexes.getString(R.string.attivita_registrata) + " - " + indexes.getString(R.string.grafico_durata) + ": "
                + String.format("%.2f", 10f) + minutes, runs.getAdapter().getItem(2).toString());
        // Each page's info icon opens an explanation: page 3's text names the weekly mean of meal
        // IAM and activity time, and page 2's dialog is titled with the caloric-need index.
        pages[3].findViewById(R.id.immagineInfo).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview)).getText().toString().contains("media settimanale dell'IAM dei pasti e del tempo di attività fisica"));
        pages[2].findViewById(R.id.immagineInfo).performClick();
        assertEquals(indexes.getString(R.string.indice_fabbisogno_calorico), shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

        View iam = pages[0];
        // On page 0, this week's column holds one value, and its day dialog contains a list.
        assertEquals(1, ((ColumnChartView) iam.findViewById(R.id.chart_bottom)).getColumnChartData().getColumns().get(7).getValues().size());
        assertTrue(todaysDialog(iam).findViewById(R.id.listView1) != null);
        LineChartView daily = iam.findViewById(R.id.chart_top);
        // Today's point on the daily line must not be -1. (today() + 5) % 7 turns
        // Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) into a Monday-first index: Monday, 2,
        // gives 7 % 7 = 0, and Sunday, 1, gives 6.
        assertNotEquals(-1, daily.getLineChartData().getLines().get(0).getValues().get((today() + 5) % 7).getY(), 0f);

        // Page 0's info dialog must be showing and carry some text.
        iam.findViewById(R.id.immagineInfo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview)).getText().toString().isEmpty());

        // A fresh IndiciActivity is recreated as on a screen turn; its restored page 0 must show
        // the same heading as the page read earlier.
        ActivityController<IndiciActivity> turning = Robolectric.buildActivity(IndiciActivity.class).setup();
        turning.recreate();
        idle();
        Fragment restored = turning.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_tab + ":0");
        assertEquals(((TextView) iam.findViewById(R.id.intestazione_indice)).getText().toString(),
                ((TextView) restored.getView().findViewById(R.id.intestazione_indice)).getText().toString());
    }

    /** This week's column of a page's weekly chart. */
    static float thisWeek(View page) {
        // Column 7 is the eighth and last, this week's; its first value is the index plotted for
        // the week.
        return ((ColumnChartView) page.findViewById(R.id.chart_bottom)).getColumnChartData().getColumns().get(7).getValues().get(0).getValue();
    }

    /** Picks this week on a page's weekly chart, then today on its daily line, and gives the day's dialog. */
    static Dialog todaysDialog(View page) {
        ((ColumnChartView) page.findViewById(R.id.chart_bottom)).selectValue(new SelectedValue(7, 0, SelectedValue.SelectedValueType.NONE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((LineChartView) page.findViewById(R.id.chart_top)).selectValue(new SelectedValue(0, (today() + 5) % 7, SelectedValue.SelectedValueType.NONE));
        return ShadowDialog.getLatestDialog();
    }

    static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /** Checks that each question of the block showing asks the given item, and taps its second answer without going on. */
    static void answer(PsqiActivity psqi, String... items) {
        for (int q = 0; q < items.length; q++) {
            // Ids are looked up by name: risp<q>1 is answer 1, the second one, of question q in
            // the block showing.
            View choice = psqi.findViewById(psqi.getResources().getIdentifier("risp" + q + "1", "id", psqi.getPackageName()));
            ViewGroup block = (ViewGroup) choice.getParent().getParent();
            // The question's TextView is taken as the sibling just before the answers' group
            // inside the block, so this relies on that layout order.
            TextView question = (TextView) block.getChildAt(block.indexOfChild((View) choice.getParent()) - 1);
            assertEquals(psqi.getString(psqi.getResources().getIdentifier("domanda_psqi_" + items[q], "string", psqi.getPackageName())),
                    question.getText().toString());
            choice.performClick();
        }
    }

    static void type(PsqiActivity psqi, String field, String value) {
        ((EditText) psqi.findViewById(psqi.getResources().getIdentifier(field, "id", psqi.getPackageName()))).setText(value);
    }

    static void next(PsqiActivity psqi) {
        psqi.findViewById(R.id.button_avanti).performClick();
        // Runs the fragment transaction that the next button commits, so back-stack counts read
        // afterwards include it.
        psqi.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void theSleepQuestionnaireStartsAgainFromItsFirstBlockWhenTheScreenTurns() throws Exception {
        ProfileJobsTest.home();
        ActivityController<PsqiActivity> turning = Robolectric.buildActivity(PsqiActivity.class).setup();
        String[][] sleep = {{"editOraSonno", "23"}, {"editMinutoSonno", "30"}, {"editDomandaPsqi2", "40"},
                {"editOraSveglia", "7"}, {"editMinutoSveglia", "0"}, {"editDomandaPsqi4", "6"}};
        for (String[] field : sleep)
            type(turning.get(), field[0], field[1]);
        next(turning.get());
        // Valid first-block answers move on by one back-stack entry. After recreation the back
        // stack is empty, so the questionnaire starts over, and the same answers must again move
        // it forward by exactly one entry.
        turning.recreate();
        assertEquals(0, turning.get().getFragmentManager().getBackStackEntryCount());
        for (String[] field : sleep)
            type(turning.get(), field[0], field[1]);
        next(turning.get());
        assertEquals(1, turning.get().getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theSleepQuestionnaireIsReachedFromHomeAnsweredScoredSavedAndListedInTheCalendar() throws Exception {
        MainActivity home = ProfileJobsTest.home();
        // Row 4 of home opens the questionnaire; tapping next with the fields empty stays on the
        // first block.
        PsqiActivity psqi = open(home, 4, PsqiActivity.class);
        next(psqi);
        assertEquals(0, psqi.getFragmentManager().getBackStackEntryCount());
        // A bedtime hour of 25 is invalid: next shows the generic field error and marks question 1
        // with (!).
        String[][] sleep = {{"editOraSonno", "25"}, {"editMinutoSonno", "30"}, {"editDomandaPsqi2", "40"},
                {"editOraSveglia", "7"}, {"editMinutoSveglia", "0"}, {"editDomandaPsqi4", "6"}};
        for (String[] field : sleep)
            type(psqi, field[0], field[1]);
        next(psqi);
        assertEquals(psqi.getString(R.string.error_generico_campi), ShadowToast.getTextOfLatestToast());
        assertTrue(text(psqi, R.id.textDomandaPsqi1).endsWith("(!)"));
        // With the bedtime fixed, a wake hour of 24 marks question 3 instead; 7 then passes.
        type(psqi, "editOraSonno", "23");
        type(psqi, "editOraSveglia", "24");
        next(psqi);
        assertTrue(text(psqi, R.id.textDomandaPsqi3).endsWith("(!)"));
        type(psqi, "editOraSveglia", "7");
        next(psqi);
        // The items 5a to 5j and 6 to 9 come in three blocks, and each item gets its second
        // choice.
        answer(psqi, "5a", "5b", "5c", "5d", "5e");
        next(psqi);
        answer(psqi, "5f", "5g", "5h", "5i", "5j");
        next(psqi);
        answer(psqi, "6", "7", "8", "9");
        String[] scales = {"Nessun problema", "Solo un lieve problema", "Un certo problema", "Un grosso problema",
                "Molto buona", "Abbastanza buona", "Abbastanza cattiva", "Molto cattiva"};
        // Ids risp(2 + a / 4)(a % 4) cover risp20 to risp23 for the problem scale and risp30 to
        // risp33 for the quality scale; for example, a = 5 gives risp31, Abbastanza buona.
        for (int a = 0; a < scales.length; a++)
            assertEquals(scales[a], text(psqi, psqi.getResources().getIdentifier("risp" + (2 + a / 4) + a % 4, "id", psqi.getPackageName())));
        // risp30 is Molto buona, the very good sleep quality of the scoring note below.
        psqi.findViewById(R.id.risp30).performClick();
        next(psqi);
        assertTrue(CittadiniDaoHelper.isQuestionarioPresente());
        // very good sleep quality scores component 1 at 0, and 6 of the 7.5 hours in bed from 23:30 to 7:00 asleep
        // (80%) component 4 at 1: 0 + 2 + 1 + 1 + 1 + 1 + 1
        Dialog result = ShadowDialog.getLatestDialog();
        // The score dialog's seek bar, its text and the stored questionnaire must all give 7.
        assertEquals(7, ((SeekBar) result.findViewById(R.id.seekBarPsqi)).getProgress());
        assertEquals("Punteggio PSQI: 7", ((TextView) result.findViewById(R.id.textview_risultato)).getText().toString());
        assertEquals("7", CittadiniDaoHelper.getListaQuestionari(new Date()).get(0).getPunteggio());

        // Tab 2 of today's detail lists the questionnaire. It has no modify button, but it can be
        // deleted after confirming.
        CalendarioDettaglioActivity detail = day(new Date());
        detail.mTabHost.setCurrentTab(2);
        idle();
        assertEquals(1, ((ExpandableListView) detail.findViewById(R.id.laptop_list)).getExpandableListAdapter().getGroupCount());
        assertEquals(View.GONE, buttons(detail).findViewById(R.id.buttonModifica).getVisibility());
        buttons(detail).findViewById(R.id.buttonElimina).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(CittadiniDaoHelper.getListaQuestionari(new Date()).isEmpty());
    }
}
