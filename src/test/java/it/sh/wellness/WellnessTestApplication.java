package it.sh.wellness;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import it.sh.wellness.base.Foreground;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.utility.DbHelper;
import it.sh.wellness.reasoner.AlertsPopUp;
import it.sh.wellness.util.WellnessServer;
import it.zenvarix.sh2.virtualizzatore.SensorManager;
import it.zenvarix.sh2.virtualizzatore.activitiesmonitoring.ActivitiesMonitoring;
import it.zenvarix.sh2.virtualizzatore.stepcounter.StepCounter;

/**
 * The app's Application for tests: Robolectric gives every test a new application and database,
 * so the singletons the previous test left behind are dropped before the app starts as usual.
 */
public class WellnessTestApplication extends WellnessApplicationContext {

    static final Class<?>[] SINGLETONS = {DbHelper.class, Foreground.class, WellnessApplicationContext.class,
            WellnessServer.class, AlertsPopUp.class, SensorManager.class, StepCounter.class, ActivitiesMonitoring.class};

    @Override
    public void onCreate() {
        try {
            for (Class<?> holder : SINGLETONS)
                for (Field field : holder.getDeclaredFields())
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && !field.getType().isPrimitive() && field.getType() != String.class) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
