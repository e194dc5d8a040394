/*
 * Checks the JSON handling of the measurement types in two ways. First it runs GSONTester.main
 * with standard output captured and counts its printed steps. Then it serialises a Measurement
 * holding a Meal, a Voice and an AntropometricsMeasure through GsonUtilities and reads it back.
 * The casts on the read-back list test that each measure comes back as its own subclass and in the
 * order it was added.
 */
package it.pelnotia.or6.wlnserver.jsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Length;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.LengthUOM;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.WeightUOM;
import it.pelnotia.or6.wlnserver.jsdk.commons.gson.GsonUtilities;
import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.FoodMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Meal;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MealType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.MeasureType;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Measurement;
import it.pelnotia.or6.wlnserver.jsdk.measurement.Voice;
import it.pelnotia.or6.wlnserver.jsdk.test.GSONTester;

public class GsonWireFormatTest {

    @Test
    public void gsonTesterPrintsThreeStepsForEachSample() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so everything main prints reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            GSONTester.main(new String[0]);
        } finally {
            // Restored in finally, so output after this test goes to the console even when main
            // throws.
            System.setOut(out);
        }
        String printed = buffer.toString();
        for (String step : new String[] {"Step 1: ", "Step 2: ", "Step 3: "}) {
            // Counts the occurrences of each step label. Seven occurrences split the text into
            // eight pieces, hence the minus one. The -1 limit keeps trailing empty pieces, so a
            // label at the very end still counts. The labels hold no regex metacharacters.
            assertEquals(7, printed.split(step, -1).length - 1);
        }
        // One check is on a printed toString and the other on a pretty-printed JSON field, so both
        // output forms appear.
        assertTrue(printed.contains("getMeasureType()=SLEEP"));
        assertTrue(printed.contains("\"measureType\": \"HEADACHE\""));
    }

    @Test
    public void measurementKeepsEachMeasureSubclassThroughJson() {
        Measurement measurement = new Measurement();
        Meal meal = new Meal(MealType.LUNCH);
        meal.addFood(new FoodMeasure(50, new Weight(120.0, WeightUOM.GRAM)));
        measurement.addMeasure(meal);
        Voice voice = new Voice();
        voice.setResult(true);
        measurement.addMeasure(voice);
        AntropometricsMeasure body = new AntropometricsMeasure();
        body.setWeight(new Weight(87.0, WeightUOM.KILOGRAM));
        body.setHeight(new Length(185.0, LengthUOM.CENTIMETER));
        measurement.addMeasure(body);

        String json = GsonUtilities.getGson().toJson(measurement);
        Measurement back = GsonUtilities.getGson().fromJson(json, Measurement.class);

        // The cast fails with ClassCastException if the measure comes back as a different class.
        Meal mealBack = (Meal) back.getMeasures().get(0);
        assertEquals(MealType.LUNCH, mealBack.getType());
        assertEquals(Integer.valueOf(50), mealBack.getFoods().get(0).getFoodId());
        assertEquals(120.0, mealBack.getFoods().get(0).getWeight().getValue(), 0.0);
        assertTrue(((Voice) back.getMeasures().get(1)).isResult());
        AntropometricsMeasure bodyBack = (AntropometricsMeasure) back.getMeasures().get(2);
        assertEquals(MeasureType.ANTROPOMETRIC, bodyBack.getMeasureType());
        assertEquals(87.0, bodyBack.getWeight().getValue(), 0.0);
        // The height's unit comes back in its symbol form, compared here with the enum's own
        // symbol.
        assertEquals(LengthUOM.CENTIMETER.getUOMSymbol(), bodyBack.getHeight().getUom());
    }
}
