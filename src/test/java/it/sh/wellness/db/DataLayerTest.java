/*
 * Drives the data layer through the static helpers the screens call, against the database the app
 * creates and seeds under Robolectric. It covers catalogue seeding across a simulated restart, a
 * guided meal with its kcal and IAM totals, recipes and favourite foods, a hand-entered activity,
 * the profile with its derived indexes, weights and goals, a PSQI questionnaire, and the
 * reasoner's food alerts. Each test writes through one helper and reads back through others, so a
 * failure points at either the save path or the query that reads it. Expected figures are computed
 * in the assertions from the grams and kcal the tests pass in.
 */
package it.sh.wellness.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.sh.wellness.activity.goal.MyObbiettivi;
import it.sh.wellness.activity.profile.ProfiloUtente;
import it.sh.wellness.activity.sleep.RispostePsqi;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Alerts_alimentari_ieri;
import it.sh.wellness.db.bean.Alerts_alimentari_oggi;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.db.bean.Alerts_alimentari_settimana;
import it.sh.wellness.db.bean.Alimenti;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.bean.Questionari;
import it.sh.wellness.db.bean.Risposte_utente;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.db.dao.Helper.IndicazioniReasonerDaoHelper;
import it.sh.wellness.db.utility.DbHelper;
import it.sh.wellness.item.ItemAlimento;

/** The data layer's jobs, through the helpers the screens call, on the database the app opens and seeds. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Builds a food line for a meal or recipe, with a name derived from the id. The grams later
     * scale the food's kcal per 100 g, so 80 g gives a factor of 0.8. The course is set afterwards
     * with setIdPortata.
     */
    private static ItemAlimento food(int id, float grams, int portata) {
        ItemAlimento item = new ItemAlimento(id, "alimento " + id, 0, grams, 0f, false, "MEDIUM", false);
        item.setIdPortata(portata);
        return item;
    }

    @Test
    public void theFirstStartSeedsTheCatalogueAndTheNextDoesNot() throws Exception {
        // Nine activity types, plus a non-empty food list under the first macro category of each
        // course from 1 to 7, show that the seed ran. The loop after this checks that each listed
        // id resolves to a simple food.
        assertEquals(9, AttivitaDaoHelper.getAllTipoAttivita().size());
        for (int portata = 1; portata <= 7; portata++)
            assertFalse("course " + portata, AlimentazioneDaoHelper.getAllAlimentiFromMacro(
                    AlimentazioneDaoHelper.getMacrocategorie(portata).get(0).getId()).isEmpty());
        for (int id : new int[] {1100, 2000, 3000, 6000, 7000, 7100, 7200, 8000, 8300, 9000, 9100, 10000, 11000, 12000, 13000, 23000, 40000, 50000})
            assertNotNull("food " + id, AlimentazioneDaoHelper.getAlimentoSemplice(id));

        // Clearing the private singleton field through reflection makes the next getInstance build
        // a new helper over the existing database, as on a second start of the app.
        Field instance = DbHelper.class.getDeclaredField("dbHelper");
        instance.setAccessible(true);
        instance.set(null, null);
        DbHelper.getInstance(null);
        // The counts stay at nine types, and at two categories under macro category 8000, so
        // reopening did not seed the catalogue a second time.
        assertEquals(9, AttivitaDaoHelper.getAllTipoAttivita().size());
        assertEquals(2, AlimentazioneDaoHelper.getCategorieFromMacrocategoria(8000).size());
    }

    @Test
    public void aGuidedMealIsSavedReadWithItsFoodsAndIndexesAndDeleted() {
        // Sets the app's selected day to today; the meal saved next is then read back under
        // today's date.
        WellnessApplicationContext.setDataSelezionata(new Date());
        LinkedHashMap<Integer, List<ItemAlimento>> meal = new LinkedHashMap<>();
        // Keys are course numbers, and each food carries the same course; LinkedHashMap keeps the
        // courses in insertion order.
        meal.put(1, Collections.singletonList(food(8001, 80, 1)));
        meal.put(2, Collections.singletonList(food(7101, 50, 2)));
        meal.put(4, Collections.singletonList(food(40001, 150, 4)));
        // The returned id is what the later reads and the delete go through.
        long id = AlimentazioneDaoHelper.salvaPasto(null, "PRANZO", meal);

        List<Pasti> today = AlimentazioneDaoHelper.getPasti(new Date());
        assertEquals(1, today.size());
        assertEquals(3, AlimentazioneDaoHelper.getPasto(id).getAlimenti_consumati().size());
        // Each food adds its kcal per 100 g times grams/100: 353 × 0.8 = 282.4, 253 × 0.5 = 126.5
        // and 53 × 1.5 = 79.5, for 488.4 kcal in the day.
        assertEquals(353 * 0.8f + 253 * 0.5f + 53 * 1.5f, AlimentazioneDaoHelper.getKcalGiornaliere(new Date()), 0.01f);
        // carbohydrates 282.4 kcal and protective 79.5 kcal, of 488.4 with the animal 126.5
        assertEquals(10 * (282.4f + 79.5f) / 488.4f, AlimentazioneDaoHelper.getIamGiornaliero(new Date()), 0.01f);

        // Deleting by id removes the meal together with its foods, so no meal is left for today.
        AlimentazioneDaoHelper.deletePastoWithAlimenti(id);
        assertTrue(AlimentazioneDaoHelper.getPasti(new Date()).isEmpty());
    }

    @Test
    public void aRecipeIsSavedListedEditedAndDeletedAndFoodsAreFavouredAndFound() {
        // The recipe is saved on course "1", passed as a string, with 80 g of food 8001 and 120 g
        // of food 2001.
        Piatti_personalizzati recipe = AlimentazioneDaoHelper.salvaPiattoPersonalizzato("Pasta al pomodoro", "1",
                Arrays.asList(food(8001, 80, 1), food(2001, 120, 1)));
        // get(0) relies on this being the only recipe stored in the test's database.
        assertEquals("Pasta al pomodoro", AlimentazioneDaoHelper.getListaNomiRicette().get(0).getNome_piatto());
        assertEquals(2, AlimentazioneDaoHelper.getAlimentiDiPiatto(recipe.getId()).size());
        // Recipe kcal is per 100 g of the whole dish: (282.4 + 13.2) / 200 g × 100 = 147.8.
        assertEquals((353 * 0.8f + 11 * 1.2f) / 200 * 100, recipe.getKcal(), 0.01f);
        recipe.setNome_piatto("Pasta al sugo");
        // The edit goes through the same entity object, so the read by id must return the new
        // name.
        AlimentazioneDaoHelper.modificaPiattoPersonalizzato(recipe);
        assertEquals("Pasta al sugo", AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(recipe.getId()).getNome_piatto());
        AlimentazioneDaoHelper.eliminaPiattoFromId(recipe);
        // After the delete, no recipe remains on course 1, the course it was saved on.
        assertTrue(AlimentazioneDaoHelper.getPiattiPersonalizzatiFromPortata(1).isEmpty());

        Alimenti apple = AlimentazioneDaoHelper.getAlimentoGenerico(40001);
        // Marking a food as a favourite is an edit of the generic food row; it must then head the
        // favourites for course 4.
        apple.setIsPreferito(true);
        AlimentazioneDaoHelper.modificaAlimento(apple);
        assertEquals(40001L, (long) AlimentazioneDaoHelper.getAlimentiSempliciPreferitiPerPortata(4).get(0).getId());
        // Searching with this fragment finds exactly one seeded food.
        assertEquals(1, AlimentazioneDaoHelper.getAlimentiForText("Spag").size());
    }

    @Test
    public void anActivityIsSavedByHandListedWithItsKcalAndDeleted() {
        // The activity is saved with a null first argument and activity type 1. Its last argument,
        // 300, is the figure the day's burned kcal must equal.
        long id = AttivitaDaoHelper.salvaAttivitaOffline(null, new Date(), AttivitaDaoHelper.getTipoAttivita(1L), 0, 1800, 300);
        assertEquals(1, AttivitaDaoHelper.getListaAttivita(new Date()).size());
        assertEquals(300f, AttivitaDaoHelper.getKcalBruciateGiorno(new Date()), 0f);
        // Deleting by the returned id leaves the day's list empty.
        AttivitaDaoHelper.deleteAttivita(id);
        assertTrue(AttivitaDaoHelper.getListaAttivita(new Date()).isEmpty());
    }

    @Test
    public void theProfileIsSavedWithItsIndexesAndWeightsAndGoalsFollow() {
        ProfiloUtente profile = new ProfiloUtente();
        profile.setEmail("mario@mail.example");
        profile.setNome("Mario");
        profile.setCognome("Rossi");
        profile.setSesso("M");
        profile.setAnnoNascita(Calendar.getInstance().get(Calendar.YEAR) - 40);
        profile.setAltezza(180);
        profile.setPeso(80);
        profile.setCollo(40);
        profile.setGirovita(90);
        profile.setRest("SEDENTARIO");
        profile.setWork("MODERATAMENTE_ATTIVO");
        // Inserting the profile makes the helper derive and store the indexes that are read back
        // below.
        CittadiniDaoHelper.InsertCittadino(profile);

        Cittadini saved = CittadiniDaoHelper.getCittadino();
        // Men's Harris–Benedict form with 80 kg, 180 cm and 40 years: 1096 + 900 − 272 + 66 = 1790
        // kcal.
        float basal = 13.7f * 80 + 5 * 180 - 6.8f * 40 + 66;
        assertEquals(basal, saved.getMetabolismo_basale_attuale(), 0.01f);
        // The daily need averages the rest and work factors: 1790 × 1.4625 ≈ 2617.9 kcal, checked
        // with a looser tolerance for float rounding.
        assertEquals(basal * (1.375f + 1.55f) / 2, saved.getFabbisogno_calorico_attuale(), 0.1f);
        // BMI here is 1.3 × weight / height^2.5, so 104 / 4.347 ≈ 23.93.
        assertEquals(1.3f * 80 / (float) Math.pow(1.8, 2.5), saved.getBmi(), 0.01f);
        // Ideal weight is only bounded: below the current 80 kg and above 65.
        assertTrue(saved.getPeso_ideale() > 65 && saved.getPeso_ideale() < 80);
        // The profile's weight is also stored as the first weight measurement.
        assertEquals(80f, CittadiniDaoHelper.getLastPeso().getMisura_peso(), 0f);

        // A weight saved later becomes the last one read back.
        CittadiniDaoHelper.salvaPeso(78.5f);
        assertEquals(78.5f, CittadiniDaoHelper.getLastPeso().getMisura_peso(), 0f);
        MyObbiettivi goals = new MyObbiettivi();
        goals.setPeso(75);
        goals.setAttivitaSettimanale(150);
        // Goals are stored as a row of their own, and the last one read must carry the 75 kg
        // target.
        CittadiniDaoHelper.InsertObbiettivi(goals);
        assertEquals(75f, CittadiniDaoHelper.getLastObbiettivi().getPeso(), 0f);
    }

    @Test
    public void aPsqiQuestionnaireIsSavedWithItsAnswersInOrder() {
        RispostePsqi answers = new RispostePsqi();
        answers.setOraSonno(23);
        answers.setMinutiPerAddormentarsi(20);
        answers.setOraSveglia(7);
        answers.setOreEffettive(7);
        answers.setRisposteBlocco2(new Integer[] {0, 1, 0, 0, 1});
        answers.setRisposteBlocco3(new Integer[] {0, 0, 2, 0, 0});
        answers.setRisposteBlocco4(new Integer[] {0, 1, 1, 1});
        CittadiniDaoHelper.salvaRisposteQuestionario(answers);

        Questionari saved = CittadiniDaoHelper.getLastQuestionario();
        assertEquals("PSQI", saved.getTipo());
        // The score is stored as the string form of the result computed by the answers object.
        assertEquals(String.valueOf(answers.getPsqiResult()), saved.getPunteggio());
        List<Risposte_utente> stored = saved.getQuestionari_compilati();
        // Twenty answer rows are stored for this filled form.
        assertEquals(20, stored.size());
        // Answers keep their order, so the first row holds the first value set, 23.
        assertEquals(23, (int) stored.get(0).getValore_risposta());
        // The third answer of block 3, the only one valued 2, must sit at position 13.
        assertEquals(2, (int) stored.get(6 + 7).getValore_risposta());
        // A questionnaire saved today makes today count as filled.
        assertTrue(CittadiniDaoHelper.isPresentQuestionario(new Date()));
    }

    @Test
    public void theReasonersFoodAlertsAreSavedAndReadForEachPeriod() {
        Date now = new Date();
        // The meal alert carries meal id 7 as its last argument, and getAlertPasto filters on that
        // id below.
        IndicazioniReasonerDaoHelper.salvaAlertAlimentarePasto(new Alerts_alimentari_pasto(null, "troppo pesce", null, "Eccessiva", now, "Pesce", 400f, "PRANZO", 7L));
        // Today's alert is looked up by its food name, and it carries 300 as the quantity
        // consumed.
        IndicazioniReasonerDaoHelper.salvaAlertAlimentareOggi(new Alerts_alimentari_oggi(null, "troppa pasta", null, "Eccessiva", now, "Pasta-Riso", 300f));
        IndicazioniReasonerDaoHelper.salvaAlertAlimentareIeri(new Alerts_alimentari_ieri(null, "poca frutta", null, "Insufficiente", now, "Frutta", 0f));
        IndicazioniReasonerDaoHelper.salvaAlertAlimentareSettimanale(new Alerts_alimentari_settimana(null, "poco pesce", null, "Insufficiente", now, "Pesce", 0f));

        assertEquals("Pesce", IndicazioniReasonerDaoHelper.getAlertPasto(7L).get(0).getAlimento());
        assertEquals(300f, IndicazioniReasonerDaoHelper.getAlertOggi("Pasta-Riso").getQuantita_consumata(), 0f);
        assertEquals("Frutta", IndicazioniReasonerDaoHelper.getAllAlertsAlimentariIeri().get(0).getAlimento());
        IndicazioniReasonerDaoHelper.deleteAllIndicazioniGiornaliere();
        // Clearing the daily indications removes today's alert, so the lookup by name now returns
        // null.
        assertNull(IndicazioniReasonerDaoHelper.getAlertOggi("Pasta-Riso"));
    }
}
