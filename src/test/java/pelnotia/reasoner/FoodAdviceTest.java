/*
 * Runs the food rules end to end for a single wellness status whose diary holds one Frutta
 * portion, then reads back the alerts the inference produced. reason() loads the rules with an
 * ontology, fills working memory from the knowledge base and the status, runs InferenceManager,
 * waits for its completion callback, and rebuilds the wrappers from the working memory. The tests
 * cover three calorie bands and three diary periods, with portions above, below and inside the
 * band, and they also compare an English ontology with the Italian one.
 */
package pelnotia.reasoner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.zenvarix.mls.R;
import na.icar.cnr.microdss.reasoner.FunctionCall;
import na.icar.cnr.microdss.reasoner.RuleActivation;
import pelnotia.reasoner.wrappers.StatoWellness;
import pelnotia.reasoner.wrappers.alerts.Alert;
import pelnotia.reasoner.wrappers.alerts.AlertAlimentare;
import pelnotia.reasoner.wrappers.alerts.AlertAlimentazioneEccessiva;
import pelnotia.reasoner.wrappers.alerts.AlertAlimentazioneInsufficiente;
import pelnotia.reasoner.wrappers.alimentazione.Alimento;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentareGiornaliero;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentarePasto;
import pelnotia.reasoner.wrappers.osservazioni.DiarioAlimentareSettimanale;
import pelnotia.reasoner.wrappers.osservazioni.Osservazione;
import pelnotia.reasoner.wrappers.osservazioni.PorzioneGiornaliera;
import pelnotia.reasoner.wrappers.osservazioni.PorzionePasto;
import pelnotia.reasoner.wrappers.osservazioni.PorzioneSettimanale;

/**
 * The app's food advice, through KnowledgeManager and InferenceManager joined as
 * ReasoningProcessAlimentazione joins them: Frutta may have 150 g a meal (75 to 225 g), 300 to
 * 600 g a day and 2100 to 4200 g a week at 2100 kcal, four fifths of that at 1700 and five fourths
 * at 2600.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodAdviceTest {

    /**
     * The base prefix is registered before importKB parses the rules, because the rule text uses
     * base: names. Working memory is filled from the knowledge base first, and the user status is
     * added afterwards.
     */
    private static ArrayList<Alert> reason(int band, Osservazione diary, int ontology) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KnowledgeManager.addRulePrefix("base", KnowledgeManager.baseOntoNS);
        KnowledgeManager kbManager = new KnowledgeManager(
                KnowledgeManager.importKB(context, R.raw.pelnotia_wellness_regole_150415_light, ontology));
        StatoWellness status = new StatoWellness();
        status.setFabbisognoCalorico(band);
        status.addOsservazione(diary);
        kbManager.initWorkingMemoryByKB(context);
        kbManager.addUserStatus(status);
        InferenceManager inference = new InferenceManager(kbManager);
        // The completion callback may arrive from another thread, so a latch joins the two.
        // Waiting 60 seconds fails the assertion if the callback never comes.
        CountDownLatch completed = new CountDownLatch(1);
        inference.addInferenceListener(new InferenceListener() {
            public void onRuleActivationExecuted(RuleActivation ruleActivation) { }
            public void onRuleActivationIdentified(RuleActivation ruleActivation) { }
            public void onConsequentFunctionCallInvoked(FunctionCall functionCall) { }
            public void onInferenceProcessCompleted(InferenceManager inferenceManager) {
                completed.countDown();
            }
        });
        inference.makeInference();
        assertTrue(completed.await(60, TimeUnit.SECONDS));
        // Only the first rebuilt wellness status is read; the knowledge base holds just the one
        // status added above.
        return StatoWellness.createWellnessFromRDFStatements(inference.getWorkingMemory()).get(0).getAlerts();
    }

    /**
     * Period 0 builds a meal diary, 1 a daily diary, and any other value a weekly diary. Each
     * holds one Frutta portion of the given grams, and both the daily and weekly diaries get null
     * as their last argument.
     */
    private static Osservazione diary(int period, float grams) {
        Alimento frutta = new Alimento(Alimento.FRUTTA);
        Date now = new Date();
        if (period == 0)
            return new DiarioAlimentarePasto(now, "pasto", Collections.singletonList(new PorzionePasto(now, grams, "frutta", frutta)));
        if (period == 1)
            return new DiarioAlimentareGiornaliero(now, "giorno", Collections.singletonList(new PorzioneGiornaliera(now, grams, "frutta", frutta)), null);
        return new DiarioAlimentareSettimanale(now, "settimana", Collections.singletonList(new PorzioneSettimanale(now, grams, "frutta", frutta)), null);
    }

    @Test
    public void portionsOverUnderAndInsideTheirBandGiveTheirAlertForEachBandAndPeriod() throws Exception {
        int[] bands = {1700, 2100, 2600};
        float[] scale = {0.8f, 1f, 1.25f};
        // These are in-band amounts at 2100 kcal: 150 g (75 to 225) for a meal, 450 g (300 to 600)
        // for a day, 3150 g (2100 to 4200) for a week. Scaling keeps them inside; at 2600 the week
        // gives 3150 × 1.25 = 3937.5, inside 2625 to 5250.
        float[] inside = {150, 450, 3150};
        for (int b = 0; b < bands.length; b++)
            for (int period = 0; period < 3; period++) {
                String at = bands[b] + " kcal, period " + period;
                // 10000 g is above every upper bound, the highest being 5250 g for a week at 2600,
                // and 10 g is below every lower bound, the lowest being 60 g for a meal at 1700.
                ArrayList<Alert> over = reason(bands[b], diary(period, 10000), R.raw.pelnotia_wellness_light_mod);
                assertEquals(at, 1, over.size());
                assertTrue(at, over.get(0) instanceof AlertAlimentazioneEccessiva);
                assertEquals(at, Alimento.FRUTTA, ((AlertAlimentare) over.get(0)).getPorzione().getAlimento().toString());
                // The alert carries the portion that caused it, with the exact grams from the
                // diary.
                assertEquals(at, 10000f, ((AlertAlimentare) over.get(0)).getPorzione().getQuantita(), 0f);

                ArrayList<Alert> under = reason(bands[b], diary(period, 10), R.raw.pelnotia_wellness_light_mod);
                assertEquals(at, 1, under.size());
                assertTrue(at, under.get(0) instanceof AlertAlimentazioneInsufficiente);

                assertEquals(at, 0, reason(bands[b], diary(period, inside[period] * scale[b]), R.raw.pelnotia_wellness_light_mod).size());
            }
    }

    @Test
    public void theEnglishOntologyGivesTheAdviceInEnglish() throws Exception {
        // A 1000 g meal at 2100 kcal is over 225 g, so the first alert is the excessive one. Only
        // the ontology resource changes between the two calls, and with it the language of the
        // description.
        ArrayList<Alert> alerts = reason(2100, diary(0, 1000), R.raw.pelnotia_wellness_light_mod_en);
        assertEquals("This portion is over the one advised for a meal: cut it down.", alerts.get(0).getDescrizione());
        assertEquals("Questa porzione supera quella consigliata per un pasto: riducila.",
                reason(2100, diary(0, 1000), R.raw.pelnotia_wellness_light_mod).get(0).getDescrizione());
    }
}
