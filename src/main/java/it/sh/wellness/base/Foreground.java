/*
 * Tracks whether any of the app's activities is started, by counting started and stopped lifecycle
 * callbacks. init creates one shared instance and registers it with the Application only once.
 */
package it.sh.wellness.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows whether one of the app's activities is in the foreground.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

	/**
	 * A single shared instance, created on the first init call.
	 */
	private static Foreground instance;

	/**
	 * Started minus stopped. Rotating a screen raises and lowers it again.
	 */
	private int attiviVisibili;

	public static Foreground init(Application application) {
		// Later calls skip registration, so callbacks are never counted twice.
		if (instance == null) {
			instance = new Foreground();
			application.registerActivityLifecycleCallbacks(instance);
		}
		return instance;
	}

	public boolean isForeground() {
		// True while at least one activity is between onStart and onStop.
		return attiviVisibili > 0;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		attiviVisibili++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		attiviVisibili--;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
