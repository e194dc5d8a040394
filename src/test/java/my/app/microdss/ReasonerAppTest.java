/*
 * Robolectric tests that start the Main_2, Main_3 and Main_1 screens with buildActivity().setup()
 * and check what each one shows or logs after reasoning. Inference runs off the main thread, so
 * await() polls a condition on the views or on ShadowLog and idles the main looper in between.
 * Main_2 runs twice, and the second run has to show the same set of alerts as the first.
 */
package my.app.microdss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The reasoner app's three screens, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class ReasonerAppTest {

    /** Runs the main looper until the inference thread's result has arrived. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // A 60-second deadline makes a stuck inference fail the assertion instead of hanging the
        // test run.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("inference did not complete in time", System.currentTimeMillis() < end);
            // Sleeping gives the worker thread time to run. Idling the main looper then runs the
            // tasks it posted to the main thread, so the views can change.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String reasonOnMain2() throws InterruptedException {
        // setup() takes the activity through create, start and resume, and the ontology import
        // happens during this, which is why the import time can be checked right away.
        Main_2 main = Robolectric.buildActivity(Main_2.class).setup().get();
        assertTrue(text(main, R.id.importOnto).startsWith("Import Time: "));
        main.findViewById(R.id.startButton).performClick();
        // The test treats the appearance of this text in reasonerOnto as the end of a run.
        await(() -> text(main, R.id.reasonerOnto).contains("Wrapper decoding time"));
        return text(main, R.id.indicazioniList);
    }

    @Test
    public void main2ListsTheRulesFiredAndTheAlertsOfItsDiaryAlsoFromTheCache() throws Exception {
        String first = reasonOnMain2();
        assertTrue(first, first.contains(") Regola PastoEccessivo2600 eseguita"));
        assertTrue(first, first.contains(") Regola GiornoInsufficiente2600 eseguita"));
        assertTrue(first, first.contains("Inference process completed\n1) Questa porzione supera quella consigliata per un pasto"));

        // The second run is started only after the first has stored a string under this key in the
        // default shared preferences.
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pelnotia_wellness_150415_light", null));
        String second = reasonOnMain2();
        // Four distinct alerts are expected, counted after the duplicates have been removed.
        assertEquals(4, alerts(first).size());
        assertEquals(alerts(first), alerts(second));
    }

    /** The alerts shown, each once: how often one shows depends on the instances made in one millisecond. */
    private static java.util.Set<String> alerts(String shown) {
        // A TreeSet drops repeats and sorts the lines, so two runs compare equal even if the count
        // or the order of lines differs.
        java.util.Set<String> alerts = new java.util.TreeSet<>();
        // Only the text after the completion marker is read. If the marker is missing, indexOf
        // gives -1 and substring throws. A line "2) Questa porzione..." becomes "Questa
        // porzione...".
        for (String line : shown.substring(shown.indexOf("Inference process completed")).split("\n"))
            if (line.matches("\\d+\\) .*"))
                alerts.add(line.substring(line.indexOf(") ") + 2));
        return alerts;
    }

    @Test
    public void main3ReasonsAtStartOnItsMealAndMain1LogsTheRun() throws Exception {
        Main_3 main3 = Robolectric.buildActivity(Main_3.class).setup().get();
        assertNotEquals("Import Time: 0 ms", text(main3, R.id.importOnto));
        await(() -> text(main3, R.id.reasonerOnto).contains("Wrapper decoding time"));
        String shown = text(main3, R.id.indicazioniList);
        assertTrue(shown, shown.contains("Regola PastoEccessivo2600 eseguita"));
        assertTrue(shown, shown.contains("1) Questa porzione supera quella consigliata per un pasto"));

        // Main_1 shows its run only through the log, so the test checks ShadowLog entries under
        // the Main_1, kbMan and AllStmts tags.
        Robolectric.buildActivity(Main_1.class).setup();
        await(() -> ShadowLog.getLogsForTag("Main_1").stream().anyMatch(log -> log.msg.equals("Inference process completed")));
        assertTrue(ShadowLog.getLogsForTag("kbMan").stream().anyMatch(log -> log.msg.contains("#StatoWellness_")));
        assertTrue(ShadowLog.getLogsForTag("AllStmts").stream().anyMatch(log -> log.msg.contains("#fabbisognoCaloricoWellness")));
    }
}
