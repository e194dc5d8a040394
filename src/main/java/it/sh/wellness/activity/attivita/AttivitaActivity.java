/*
 * Shows the activity section screen: onCreate inflates its layout and inserts it at index 0 of the
 * inherited drawer, then sets the section title and icon. Back is ignored while the drawer is
 * open.
 */
package it.sh.wellness.activity.attivita;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.item.ItemVoce;

import java.util.List;

public class AttivitaActivity extends WellnessFragmentActivity {

    protected List<ItemVoce> listaIntemMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.activity_attivita, null, false);

        mDrawer.addView(contentView, 0);
        setNomeSezione(getString(R.string.menu_voce_attivita), R.drawable.ic_attivita);
    }

    @Override
    public void onBackPressed() {
        // The back press is only passed on when the drawer is closed.
        if (!isDrawerOpen()) {
            super.onBackPressed();
        }
    }
}
