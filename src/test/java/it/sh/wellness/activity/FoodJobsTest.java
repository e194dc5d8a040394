/*
 * Robolectric tests drive the food screens through their UI: picking a day, opening lunch,
 * composing a guided meal by portions, categories and grams, logging foods by hand, building
 * recipes, and editing or deleting a saved meal from its calendar day. Each test reaches a
 * logged-in home through ProfileJobsTest.home, then builds every next activity from the intent the
 * previous one started, read back with lastStarted. The static helpers chain in a fixed order:
 * lunch opens the guided meal, firstRow reads the current course page, grams and add type
 * quantities into dialogs, and reasoned waits out the reasoner's background work before alerts are
 * checked. savedMeal is also used by ProfileJobsTest to seed meals without the UI.
 */
package it.sh.wellness.activity;

import static it.sh.wellness.activity.AppStartTest.await;
import static it.sh.wellness.activity.AppStartTest.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;


import it.sh.wellness.StandInServer;
import it.sh.wellness.RealTabHost;
import it.sh.wellness.activity.alimentazione.AlimentazioneActivity;
import it.sh.wellness.activity.alimentazione.AlimentazioneGuidataActivity;
import it.sh.wellness.activity.alimentazione.AlimentazioneManualeActivity;
import it.sh.wellness.activity.calendario.CalendarioDettaglioActivity;
import it.sh.wellness.activity.reasoner.ReasonerIndicazioniActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.IndicazioniReasonerDaoHelper;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.reasoner.AlertsPopUp;
import pelnotia.reasoner.InferenceManager;
import it.zenvarix.mls.R;

/** The food diary and the reasoner's advice, from a logged-in user's home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class FoodJobsTest {

    // Each test gets its own StandInServer through this rule; JUnit 4 requires a rule field to be
    // public and non-static.
    @Rule
    public final StandInServer server = new StandInServer();

    static void idle() {
        // Runs the tasks posted to the main looper, so list refreshes, dialog results and fragment
        // views posted by a click exist before the next assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves a meal of one food on the given day, as the food screens save it. */
    static void savedMeal(Date day, String type, int course, ItemAlimento food) {
        // The day is passed through the application context rather than as an argument, so it is
        // set just around the save and reset to null afterwards, keeping later screens in the same
        // test from seeing it.
        WellnessApplicationContext.setDataSelezionata(day);
        // The course is set on the food as well as used as the map key, so the item and its group
        // agree.
        food.setIdPortata(course);
        // The meal map is keyed by course id, each key holding that course's foods; here one
        // course with a single food.
        LinkedHashMap<Integer, List<ItemAlimento>> meal = new LinkedHashMap<>();
        meal.put(course, Collections.singletonList(food));
        AlimentazioneDaoHelper.salvaPasto(null, type, meal);
        WellnessApplicationContext.setDataSelezionata(null);
    }

    @Test
    public void theFoodScreenShowsTheIamOfThePickedDayAndOpensAMeal() throws Exception {
        // Only the side effect is needed: a registered user who has passed the first login, which
        // the food screens rely on.
        ProfileJobsTest.home();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // A dinner is saved for yesterday, so today stays empty and only yesterday has a meal to
        // show.
        savedMeal(yesterday.getTime(), "CENA", 7, new ItemAlimento(9000, "Pane", 0, 100f, 275f, false, "MEDIUM", false));

        AlimentazioneActivity food = Robolectric.buildActivity(AlimentazioneActivity.class).setup().get();
        SeekBar iam = food.findViewById(R.id.seekBarIAM);
        // With today picked and no meal on it, the bar is hidden.
        assertEquals(View.INVISIBLE, iam.getVisibility());
        ((DatePicker) food.findViewById(R.id.datePicker)).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // Picking yesterday, the day with the saved dinner, makes the bar appear.
        assertEquals(View.VISIBLE, iam.getVisibility());
        assertEquals(100, iam.getProgress());

        ListView meals = food.findViewById(R.id.menuListView);
        // Position 1 of the meal list is lunch; a row view is built from the adapter so the click
        // goes through the same listener the list uses.
        meals.performItemClick(meals.getAdapter().getView(1, null, meals), 1, 1);
        Intent lunch = lastStarted();
        assertEquals(AlimentazioneGuidataActivity.class.getName(), lunch.getComponent().getClassName());
        // The list position travels to the guided meal as a string extra, not an int.
        assertEquals("1", lunch.getStringExtra("PASTO_SELEZIONATO"));

        // the screen turns while a food's categories are shown, and the meal opens again
        ActivityController<AlimentazioneGuidataActivity> turning = Robolectric.buildActivity(AlimentazioneGuidataActivity.class, lunch).setup();
        // Tapping the food name opens its categories dialog on the support fragment manager.
        firstRow(turning.get()).findViewById(R.id.alimentoName).performClick();
        // The dialog transaction is committed now, so the recreation below happens with the dialog
        // attached.
        turning.get().getSupportFragmentManager().executePendingTransactions();
        // recreate destroys and rebuilds the activity with its saved state, as a screen rotation
        // does.
        turning.recreate();
        // After the rebuild the row shows the top-level food again rather than a category.
        assertEquals("Pasta and rice", ((TextView) firstRow(turning.get()).findViewById(R.id.alimentoName)).getText().toString());
    }

    /**
     * Waits for the tasks queued so far and the reasoner threads they start, until the outcome
     * holds.
     */
    static void reasoned(BooleanSupplier outcome) throws Exception {
        // An empty task used only as a marker of its place in the queue.
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs one task at a time in order, so when the marker has run every task
        // queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        // Bounded at 30 seconds; a stuck queue ends the test with a TimeoutException instead of
        // hanging.
        marker.get(30, TimeUnit.SECONDS);
        // The outcome is not enough on its own: the wait also goes on while any live thread has a
        // stack frame in InferenceManager or a nested class of it, whose names share that prefix.
        await(() -> outcome.getAsBoolean() && Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(InferenceManager.class.getName()))));
        // Results the reasoner posts back to the UI, such as the alert badge, run here.
        idle();
    }

    /** Lunch, opened from the food screen. */
    static AlimentazioneGuidataActivity lunch() {
        // A fresh food screen with today picked; row 1 of its meal list is lunch.
        AlimentazioneActivity food = Robolectric.buildActivity(AlimentazioneActivity.class).setup().get();
        ListView meals = food.findViewById(R.id.menuListView);
        meals.performItemClick(meals.getAdapter().getView(1, null, meals), 1, 1);
        // The guided meal is built from the intent the click started, with PASTO_SELEZIONATO "1".
        return Robolectric.buildActivity(AlimentazioneGuidataActivity.class, lastStarted()).setup().get();
    }

    /** The first row of the course page shown. */
    static View firstRow(AlimentazioneGuidataActivity meal) {
        // Reads whichever course page the pager shows, so tests switch pages and idle before
        // calling this.
        ViewPager pages = meal.findViewById(R.id.viewpager);
        // The fragment returned for the current page must already have a view, else this throws.
        ListView foods = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView().findViewById(R.id.pastiListView);
        // A fresh row view is built from the adapter rather than taken from the screen, so its
        // click listeners are those the adapter binds.
        return foods.getAdapter().getView(0, null, foods);
    }

    /** Adds the first row's food with the grams typed after a long press. */
    static void grams(AlimentazioneGuidataActivity meal, String grams) {
        // A long press on the small-portion picture opens the dialog for typing grams.
        firstRow(meal).findViewById(R.id.buttonImageSmall).performLongClick();
        // The dialog is a platform fragment, so the platform manager is flushed, not the support
        // one.
        meal.getFragmentManager().executePendingTransactions();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_inserimento_manuale)).setText(grams);
        // Confirming adds the food at the typed grams; idle then lets the gallery refresh.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // The gallery gets one child per food in the meal, which the tests count.
    static ViewGroup gallery(AlimentazioneGuidataActivity meal) {
        return meal.findViewById(R.id.layoutGallery);
    }

    /** The reasoner reads a clock that stands still, so its new alerts all come in one millisecond. */
    @Test
    @Config(instrumentedPackages = "na.icar.cnr.microdss.reasoner.MyLazyReasoner")
    public void aGuidedMealIsComposedByPortionsCategoriesAndGramsSavedAndAdvisedOn() throws Exception {
        // Each test starts from a home screen, so the profile and its server state exist before
        // the meal.
        ProfileJobsTest.home();
        AlimentazioneGuidataActivity meal = lunch();
        // The tab host and the pager must agree on seven courses.
        assertEquals(7, meal.mTabHost.getTabWidget().getTabCount());
        assertEquals(7, ((ViewPager) meal.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("Pasta and rice", ((TextView) firstRow(meal).findViewById(R.id.alimentoName)).getText().toString());

        // The big-portion picture adds the first row's food to course 1 at 120 g.
        firstRow(meal).findViewById(R.id.buttonImageBig).performClick();
        idle();
        // getPastoCompleto is keyed by course id: course 1, first food.
        assertEquals(120f, WellnessApplicationContext.getPastoCompleto().get(1).get(0).getQuantita(), 0f);
        assertEquals(1, gallery(meal).getChildCount());

        // The name opens the categories dialog, whose two entries are narrower foods.
        firstRow(meal).findViewById(R.id.alimentoName).performClick();
        meal.getSupportFragmentManager().executePendingTransactions();
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, categories.getListView().getAdapter().getCount());
        // Picking entry 0 replaces the row's food with that category, as the next check shows.
        categories.getListView().performItemClick(categories.getListView().getAdapter().getView(0, null, categories.getListView()), 0, 0);
        assertEquals("Egg pasta", ((TextView) firstRow(meal).findViewById(R.id.alimentoName)).getText().toString());

        // 400 g of the chosen category is added, a second food in the gallery.
        grams(meal, "400");
        assertEquals(2, gallery(meal).getChildCount());

        // Tapping a gallery entry selects it and shows the bin; tapping the bin removes it,
        // leaving only the 400 g food.
        gallery(meal).getChildAt(0).performClick();
        View bin = meal.findViewById(R.id.trash);
        assertEquals(View.VISIBLE, bin.getVisibility());
        bin.performClick();
        idle();
        assertEquals(1, WellnessApplicationContext.getPastoCompleto().get(1).size());
        assertEquals(400f, WellnessApplicationContext.getPastoCompleto().get(1).get(0).getQuantita(), 0f);

        // The IAM menu item opens a dialog whose bar reads 100 for this meal.
        shadowOf(meal).clickMenuItem(R.id.calcola_iam);
        assertEquals(100, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekBarIAM)).getProgress());
        ((ViewPager) meal.findViewById(R.id.viewpager)).setCurrentItem(3);
        // The page change creates page 3's fragment view only after idle, and firstRow needs it.
        idle();
        // 250 g of page 3's first food, the fruit the alerts below name.
        grams(meal, "250");

        // Saving ends the meal and returns to MainActivity.
        meal.findViewById(R.id.button_salva).performClick();
        assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());
        // Today holds only this meal, so the first is the one just saved.
        Pasti saved = AlimentazioneDaoHelper.getPasti(new Date()).get(0);
        assertEquals("PRANZO", saved.getTipologia());
        // Kcal are per 100 g: 400 g at 366 gives 1464, 250 g at 50 gives 125, 1589 in all.
        assertEquals(366 * 4f + 50 * 2.5f, saved.getKcal_totali(), 0.1f);

        // 400 g of egg pasta is over any meal's and day's portion, 250 g of fruit over the meal's
        // alone: the meal gets both alerts, the day the pasta's
        reasoned(() -> !IndicazioniReasonerDaoHelper.getAllAlertsAlimentariOggi().isEmpty());
        // Sorting in reverse puts "Pasta all'uovo" before "Frutta", so the check does not depend
        // on the order the alerts are stored.
        assertEquals(Arrays.asList("Pasta all'uovo", "Frutta"), IndicazioniReasonerDaoHelper.getAlertPasto(saved.getId()).stream()
                .map(a -> a.getAlimento()).sorted(Collections.reverseOrder()).collect(Collectors.toList()));
        TextView badge = meal.findViewById(R.id.numero_notifica);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Two alerts for the meal and one for the day make three.
        assertEquals("3", badge.getText().toString());

        ((View) badge.getParent()).performClick();
        // The popup is a PopupWindow, found through the application's shadow rather than the
        // activity's.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
        // Opening an alert clears the badge once the posted update has run.
        idle();
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // advice checks that the started intent targets the advice screen before building it.
        ReasonerIndicazioniActivity advice = advice(lastStarted());
        ExpandableListAdapter meals = ((ExpandableListView) advice.findViewById(R.id.expandable_list)).getExpandableListAdapter();
        // One group for the meal, holding its two alerts.
        assertEquals(1, meals.getGroupCount());
        assertEquals(2, meals.getChildrenCount(0));
        // Tab 1 lists today's alerts, at least the pasta's.
        assertTrue(tab(advice, 1).getCount() > 0);
    }

    // Fails at once if the intent leads elsewhere, so callers need no check of their own.
    static ReasonerIndicazioniActivity advice(Intent intent) {
        assertEquals(ReasonerIndicazioniActivity.class.getName(), intent.getComponent().getClassName());
        ReasonerIndicazioniActivity advice = Robolectric.buildActivity(ReasonerIndicazioniActivity.class, intent).setup().get();
        // The advice screen has four tabs; tests read tabs 1 to 3.
        assertEquals(4, ((ViewPager) advice.findViewById(R.id.viewpager_tab)).getAdapter().getCount());
        return advice;
    }

    /** The list of alerts on the given tab of the advice screen. */
    static ListView tab(ReasonerIndicazioniActivity advice, int position) {
        ViewPager pager = advice.findViewById(R.id.viewpager_tab);
        // The fragment for a page exists only once the pager has shown it, hence the move and idle
        // before the lookup.
        pager.setCurrentItem(position);
        idle();
        // FragmentPagerAdapter tags each page fragment it adds as android:switcher:<pager
        // id>:<position>; the tag rebuilds that name to find it.
        String tag = "android:switcher:" + R.id.viewpager_tab + ":" + position;
        return advice.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.indicazioni_alimentari_listview);
    }

    @Test
    public void aNewDayReasonsOnYesterdayAndANewWeekOnTheWeekBefore() throws Exception {
        // This test seeds the database before any login, so the app meets the data when home
        // starts.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // 400 g of pasta at 366 kcal per 100 g, 1464 kcal, saved as yesterday's lunch.
        savedMeal(day.getTime(), "PRANZO", 1, new ItemAlimento(8300, "Pasta", 0, 400f, 366f * 4, false, "BIG", false));
        // From yesterday 13 more days back: 14 days before today.
        day.add(Calendar.DAY_OF_MONTH, -13);
        // The same timestamp, 14 days back, is stored under both keys before MainActivity starts;
        // commit writes it at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("DATACONTROL", Context.MODE_PRIVATE).edit()
                .putLong("DATAGIORNO", day.getTimeInMillis()).putLong("DATASETTIMANA", day.getTimeInMillis()).commit();

        MainActivity home = ProfileJobsTest.home();
        // The day and week alerts are computed in the background while home starts, so the test
        // polls until both lists hold something.
        await(() -> !AlertsPopUp.getInstance().getAlertsAlimentazioneIeri().isEmpty()
                && !AlertsPopUp.getInstance().getAlertsAlimentazioneSettimanaPrec().isEmpty());
        // The alerts stored for yesterday include one on the pasta saved above.
        assertTrue(IndicazioniReasonerDaoHelper.getAllAlertsAlimentariIeri().stream().anyMatch(a -> a.getAlimento().equals("Pasta all'uovo")));
        ReasonerIndicazioniActivity advice = advice(new Intent(home, ReasonerIndicazioniActivity.class));
        // Tab 2 lists yesterday's alerts and tab 3 the previous week's, matching the singleton's
        // lists in size.
        assertEquals(AlertsPopUp.getInstance().getAlertsAlimentazioneIeri().size(), tab(advice, 2).getCount());
        assertEquals(AlertsPopUp.getInstance().getAlertsAlimentazioneSettimanaPrec().size(), tab(advice, 3).getCount());

        // started again on the same day, the app reads the week's alerts back from the database
        int week = AlertsPopUp.getInstance().getAlertsAlimentazioneSettimanaPrec().size();
        // The private static singleton field is set to null, dropping the alerts kept in memory.
        Field popUp = AlertsPopUp.class.getDeclaredField("myInstance");
        popUp.setAccessible(true);
        popUp.set(null, null);
        // A new MainActivity refills the lists, so the wait below passes only once the week's
        // alerts are back.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> AlertsPopUp.getInstance().getAlertsAlimentazioneSettimanaPrec().size() == week);
    }

    /** Searches the catalogue for a food and adds its first match with the given grams. */
    static void add(AlimentazioneManualeActivity manual, String food, String grams) {
        ((SearchView) manual.findViewById(R.id.search_view)).setQuery(food, true);
        // setQuery with submit true runs the search; flushing the platform manager commits what it
        // showed.
        manual.getFragmentManager().executePendingTransactions();
        ListView found = manual.findViewById(R.id.listview_search_alimenti);
        // A press on the first result's name and kcal area opens the grams dialog for that food.
        found.getAdapter().getView(0, null, found).findViewById(R.id.layout_nome_kcal).performClick();
        manual.getFragmentManager().executePendingTransactions();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_inserimento_manuale)).setText(grams);
        // Confirming adds the food to the manual list; idle then refreshes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void swipe(ListView list, int row) {
        // The row must be a laid-out child of the list, else getChildAt returns null; row counts
        // from the first visible child.
        View child = list.getChildAt(row);
        // Events are placed on the row's vertical middle, in list coordinates.
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down at x 5, move to x 100, up at the row's full width, all with the same time: a fast
        // left-to-right swipe across the row.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, child.getWidth()}})
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], y, 0));
    }

    @Test
    public void foodsLoggedByHandAreSearchedWeighedSwipedAwayAndAddedToTheMeal() throws Exception {
        ProfileJobsTest.home();
        AlimentazioneGuidataActivity meal = lunch();
        // The manual button starts AlimentazioneManualeActivity, built below from that intent.
        meal.findViewById(R.id.button_ins_manuale).performClick();
        AlimentazioneManualeActivity manual = Robolectric.buildActivity(AlimentazioneManualeActivity.class, lastStarted()).setup().get();
        add(manual, "Apple", "150");
        // The same food twice, 150 g and 80 g, gives two separate rows rather than one merged row.
        add(manual, "Apple", "80");
        ListView list = manual.findViewById(R.id.listview_alimenti_pasto);
        idle();
        assertEquals(2, list.getAdapter().getCount());
        // Swiping row 0 removes the 150 g apple, leaving the 80 g one.
        swipe(list, 0);
        assertEquals(1, list.getAdapter().getCount());

        manual.findViewById(R.id.button_salva).performClick();
        // Saving finishes the manual screen and hands its foods back to the meal in the
        // application context.
        assertTrue(manual.isFinishing());
        // The first course in the meal map's order holds the remaining apple.
        List<ItemAlimento> eaten = WellnessApplicationContext.getPastoCompleto().values().iterator().next();
        assertEquals("Apple", eaten.get(0).getVoice());
        assertEquals(80f, eaten.get(0).getQuantita(), 0f);
    }

    /** Names the recipe being composed, picks its course if given, and saves it. */
    static void saveRecipe(AlimentazioneManualeActivity manual, String name, int course) {
        // The recipe save button opens the naming dialog on the platform fragment manager.
        manual.findViewById(R.id.button_salva_ricetta).performClick();
        manual.getFragmentManager().executePendingTransactions();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nome_ricetta_edit)).setText(name);
        // A negative course keeps the spinner's current choice, which the edit step uses to keep
        // the stored course.
        if (course >= 0)
            ((Spinner) dialog.findViewById(R.id.spinnerPortata)).setSelection(course);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, idle lets the manual list show the recipe.
        idle();
    }

    /** Long-presses the first search result and picks the popup menu entry. */
    static void recipeMenu(AlimentazioneManualeActivity manual, String recipe, int entry) {
        ((SearchView) manual.findViewById(R.id.search_view)).setQuery(recipe, true);
        manual.getFragmentManager().executePendingTransactions();
        ListView found = manual.findViewById(R.id.listview_search_alimenti);
        // A long press on the first result opens its popup menu.
        found.getAdapter().getView(0, null, found).findViewById(R.id.layout_nome_kcal).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called straight with the menu item at the given index: 0 opens
        // the recipe's foods, 1 deletes it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(entry));
        manual.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void aRecipeIsComposedSavedWithItsCourseFoundEditedAndDeleted() throws Exception {
        ProfileJobsTest.home();
        AlimentazioneGuidataActivity meal = lunch();
        meal.findViewById(R.id.button_ins_manuale).performClick();
        AlimentazioneManualeActivity manual = Robolectric.buildActivity(AlimentazioneManualeActivity.class, lastStarted()).setup().get();
        ((SearchView) manual.findViewById(R.id.search_view)).setQuery("Apple", true);
        manual.getFragmentManager().executePendingTransactions();
        // The create button shows once a search has run.
        View create = manual.findViewById(R.id.crea_ricetta_button);
        assertEquals(View.VISIBLE, create.getVisibility());
        create.performClick();
        manual.getFragmentManager().executePendingTransactions();
        // 200 g of apple becomes the recipe's only food.
        add(manual, "Apple", "200");
        // Spinner position 6 is picked; the check below shows it stored as course id 1.
        saveRecipe(manual, "Macedonia", 6);
        ListView list = manual.findViewById(R.id.listview_alimenti_pasto);
        // The saved recipe replaces its foods in the list as a single entry.
        assertEquals(1, list.getAdapter().getCount());
        ItemAlimento recipe = (ItemAlimento) list.getAdapter().getItem(0);
        assertEquals("Macedonia", recipe.getVoice());
        assertEquals(1, (int) recipe.getIdPortata());

        // Entry 0 puts the recipe's foods back in the list for editing.
        recipeMenu(manual, "Macedonia", 0);
        ListView ingredients = manual.findViewById(R.id.listview_alimenti_pasto);
        assertEquals(200f, ((ItemAlimento) ingredients.getAdapter().getItem(0)).getQuantita(), 0.01f);
        // 53 kcal per 100 g of apple
        assertEquals(String.format("%.1f", 106f) + " kcal", ((TextView) ingredients.getAdapter().getView(0, null, ingredients)
                .findViewById(R.id.il_tuo_pasto_kcal_alimento)).getText().toString());
        // The save dialog opened again is cancelled, and the catalogue still holds one recipe of
        // that name.
        manual.findViewById(R.id.button_salva_ricetta).performClick();
        manual.getFragmentManager().executePendingTransactions();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, AlimentazioneDaoHelper.getAllAlimentiForText("Macedonia").size());
        // Saved again without choosing a course; the recipe is added as a second list entry.
        saveRecipe(manual, "Macedonia", -1);
        assertEquals(2, list.getAdapter().getCount());
        ItemAlimento edited = (ItemAlimento) list.getAdapter().getItem(1);
        // The edited recipe keeps course 1, 200 g and the first one's kcal, since nothing was
        // changed.
        assertEquals(1, (int) edited.getIdPortata());
        assertEquals(200f, edited.getQuantita(), 0.01f);
        assertEquals(recipe.getKcal(), edited.getKcal(), 0.01f);

        // Entry 1 deletes the recipe: the search list empties and the catalogue no longer finds
        // it.
        recipeMenu(manual, "Macedonia", 1);
        assertEquals(0, ((ListView) manual.findViewById(R.id.listview_search_alimenti)).getAdapter().getCount());
        assertTrue(AlimentazioneDaoHelper.getAllAlimentiForText("Macedonia").isEmpty());
    }

    /** The edit and delete buttons of the first entry on a calendar day's current tab. */
    static View buttons(CalendarioDettaglioActivity day) {
        ExpandableListView entries = day.findViewById(R.id.laptop_list);
        ExpandableListAdapter adapter = entries.getExpandableListAdapter();
        // The buttons row is the last child of group 0; with no children this is -1 and
        // getChildView fails.
        int last = adapter.getChildrenCount(0) - 1;
        // getChildView builds the row with isLastChild true, as the list would for its last child.
        return adapter.getChildView(0, last, true, null, entries);
    }

    /** A calendar day's detail, opened as the calendar opens it. */
    static CalendarioDettaglioActivity day(Date date) {
        // The calendar sets the selected date in the context as well as in the intent, so both are
        // set here.
        WellnessApplicationContext.setDataSelezionata(date);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarioDettaglioActivity.class)
                .putExtra("DATA_SELEZIONATA", String.valueOf(date.getTime()));
        return Robolectric.buildActivity(CalendarioDettaglioActivity.class, intent).setup().get();
    }

    @Test
    public void aSavedMealIsEditedAndDeletedFromItsCalendarDayAndTheDayIsReasonedAgain() throws Exception {
        ProfileJobsTest.home();
        AlimentazioneGuidataActivity meal = lunch();
        // 400 g typed for the first row is stored as portion BIG, as the reopened meal shows.
        grams(meal, "400");
        // Then the small and medium pictures add the same food again, three items in course 1.
        for (int picture : new int[] {R.id.buttonImageSmall, R.id.buttonImageMedium}) {
            firstRow(meal).findViewById(picture).performClick();
            idle();
        }
        meal.findViewById(R.id.button_salva).performClick();
        Pasti saved = AlimentazioneDaoHelper.getPasti(new Date()).get(0);
        // Waits for the reasoner started by the save, so the later edit does not overlap it.
        reasoned(() -> !IndicazioniReasonerDaoHelper.getAllAlertsAlimentariOggi().isEmpty());

        // The edit button on the day's meal starts the guided meal for that meal.
        buttons(day(saved.getData())).findViewById(R.id.buttonModifica).performClick();
        AlimentazioneGuidataActivity edit = Robolectric.buildActivity(AlimentazioneGuidataActivity.class, lastStarted()).setup().get();
        // Opening the saved meal loads its foods back into the application context in their saved
        // order.
        List<ItemAlimento> reopened = WellnessApplicationContext.getPastoCompleto().get(1);
        assertEquals(400f, reopened.get(0).getQuantita(), 0f);
        assertEquals(Arrays.asList("BIG", "SMALL", "MEDIUM"), reopened.stream().map(ItemAlimento::getPorzione).collect(Collectors.toList()));
        // One more small portion raises the meal's kcal.
        firstRow(edit).findViewById(R.id.buttonImageSmall).performClick();
        idle();
        edit.findViewById(R.id.button_salva).performClick();
        List<Pasti> meals = AlimentazioneDaoHelper.getPasti(new Date());
        // Saving an edit updates the meal in place: still one meal today, with the same id and a
        // higher total.
        assertEquals(1, meals.size());
        assertEquals(saved.getId(), meals.get(0).getId());
        assertTrue(meals.get(0).getKcal_totali() > saved.getKcal_totali());
        // The edit starts the reasoner again; the next step waits for it first.
        reasoned(() -> !IndicazioniReasonerDaoHelper.getAllAlertsAlimentariOggi().isEmpty());

        buttons(day(saved.getData())).findViewById(R.id.buttonElimina).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Waits until the meal is gone and the reasoner has finished.
        reasoned(() -> AlimentazioneDaoHelper.getPasti(new Date()).isEmpty());
        // The day's alerts go with the meal, both stored and held in memory.
        assertTrue(IndicazioniReasonerDaoHelper.getAllAlertsAlimentariOggi().isEmpty());
        assertTrue(AlertsPopUp.getInstance().getAlertsAlimentazioneOggi().isEmpty());
    }
}
