/*
 * Screen for sleep tracking that inflates its layout into the base activity's drawer and keeps
 * back navigation from acting while the drawer is open.
 */
package it.sh.wellness.activity.sleep;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessFragmentActivity;

public class SleepTrackingActivity extends WellnessFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_sleep , null, false);
        mDrawer.addView(contentView, 0);
    }


    /**
     * torna indietro solo se il drawer
     * non è aperto
     */
    @Override
    public void onBackPressed() {

        // The back press is ignored while isDrawerOpen reports true; otherwise the default back
        // handling runs.
        if(!isDrawerOpen()){
                super.onBackPressed();
        }
    }
}
