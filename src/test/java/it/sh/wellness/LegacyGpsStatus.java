package it.sh.wellness;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The location manager of a device running the app at its target SDK 30, where the GpsStatus
 * listener calls are still taken; Robolectric refuses them whatever the target.
 */
@Implements(LocationManager.class)
public class LegacyGpsStatus extends ShadowLocationManager {

    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        return true;
    }

    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
    }
}
