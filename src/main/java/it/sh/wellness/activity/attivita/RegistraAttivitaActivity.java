/*
 * Records a live activity session. A two-page pager shows the info fragment and the map fragment,
 * and StartAndStopAttivitaFragment reports start, pause and stop through the OnClickButton
 * callbacks. Those callbacks drive the ActivitiesMonitoring instance and the info fragment
 * together. Stopping a running or paused session asks whether to save. Saving writes a summary
 * with salvaAttivitaOnline, then the stored measurements under the returned id, and opens
 * MainActivity. Cancelling closes monitoring and leaves. The back button is handled as a stop.
 */
package it.sh.wellness.activity.attivita;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import it.zenvarix.mls.R;
import it.zenvarix.sh2.virtualizzatore.activitiesmonitoring.ActivitiesMonitoring;
import it.sh.wellness.activity.MainActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.fragment.attivita.InfoRegistraAttivitaFragment;
import it.sh.wellness.fragment.attivita.MappaRegistraAttivitaFragment;
import it.sh.wellness.fragment.attivita.StartAndStopAttivitaFragment;
import it.sh.wellness.ui.RegistraAttivitaCustomAnimation;
import it.sh.wellness.ui.ViewPagerWrapContent;

import java.util.HashMap;

public class RegistraAttivitaActivity extends WellnessFragmentActivity implements StartAndStopAttivitaFragment.OnClickButton {


    /**
     * Page count reported by the adapter; getItem serves positions 0 and 1.
     */
    private static final int NUMPAGINE = 2;

    /**
     * Created once in onCreate and handed out by the adapter, so the callbacks act on the same
     * instances the pager shows.
     */
    InfoRegistraAttivitaFragment infoFrag;
    MappaRegistraAttivitaFragment mapFrag;

    private ViewPagerWrapContent mPager;
    private PagerAdapter mPagerAdapter;

    private ActivitiesMonitoring monitoraggioAttivita;

    private Float[] valori;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The old screen's pages are not restored, so the pager shows the fragments created below.
        super.onCreate(null);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.activity_registra_attivita, null, false);
        infoFrag = InfoRegistraAttivitaFragment.newInstance();
        mapFrag = MappaRegistraAttivitaFragment.newInstance();

        monitoraggioAttivita = ActivitiesMonitoring.getInstance(WellnessApplicationContext.getAppContext(), true);

        mPager = (ViewPagerWrapContent) contentView.findViewById(R.id.registra_attivita_pager);
        mPagerAdapter = new SlideFragmentRegistraAttivita(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.setPageTransformer(true, new RegistraAttivitaCustomAnimation());

        mDrawer.addView(contentView, 0);
    }

    @Override
    public void onStartClicked() {
        monitoraggioAttivita.startMonitoring();
        infoFrag.start();
    }

    @Override
    public void onStopClicked() {
        // The save prompt appears only for a started or paused session; otherwise monitoring is
        // closed and the screen is left at once.
        if (monitoraggioAttivita.monitoringIsStarted() || monitoraggioAttivita.monitoringIsPaused()) {
            AlertDialog saveMessage = createAlertSalvataggio();
            saveMessage.show();
        } else {
            monitoraggioAttivita.closeMonitoring();
            // Calls the inherited back handling, skipping this class's onBackPressed, which would
            // route back into onStopClicked.
            super.onBackPressed();
        }

    }

    @Override
    public void onPauseClicked() {
        monitoraggioAttivita.pauseMonitoring();
        infoFrag.pause();
    }

    /**
     * Builds the stop dialog. Both buttons stop the info fragment and pause monitoring. Save
     * persists the session and opens MainActivity; cancel closes monitoring without saving and
     * leaves.
     */
    public AlertDialog createAlertSalvataggio() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle(R.string.attivita_salva_attivita_titolo);

        // set dialog message
        alertDialogBuilder
                .setMessage(R.string.attivita_salva_attivita_messaggio)
                .setPositiveButton(R.string.attivita_salva_attivita_salva, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        infoFrag.stop();
                        // Monitoring is paused before its values and history are read for saving.
                        monitoraggioAttivita.pauseMonitoring();
                        HashMap<Long, Float[]> storicoValori = monitoraggioAttivita.getStoredValues();

                        valori = monitoraggioAttivita.getMonitoringValues();

                        // Elements 3, 1 and 0 of the monitoring values go into the summary,
                        // together with start, end and duration; the returned id links the
                        // measurements saved next.
                        long idAttivita = AttivitaDaoHelper.salvaAttivitaOnline(0, monitoraggioAttivita.getStartTime(), monitoraggioAttivita.getEndTime(),
                                monitoraggioAttivita.getDurationTime(), valori[3], valori[1], valori[0], 0f, 0f, 0f, 0f);

                        // Writes the stored history, keyed by Long, under the new activity's id.
                        AttivitaDaoHelper.salvaMisurazioniOnLine(idAttivita, storicoValori);
                        monitoraggioAttivita.closeMonitoring();
                        Intent i = new Intent(RegistraAttivitaActivity.this, MainActivity.class);
                        startActivity(i);


                    }
                })
                .setNegativeButton(R.string.attivita_salva_attivita_annulla, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        infoFrag.stop();
                        monitoraggioAttivita.pauseMonitoring();
                        monitoraggioAttivita.closeMonitoring();
                        dialog.dismiss();
                        // Qualified super call, so the inherited back handling runs and not this
                        // class's override.
                        RegistraAttivitaActivity.super.onBackPressed();
                    }
                });

        return alertDialogBuilder.create();
    }

    @Override
    public void onBackPressed() {
        // stoppa l'attivita
        RegistraAttivitaActivity.this.onStopClicked();

    }

    private class SlideFragmentRegistraAttivita extends FragmentPagerAdapter {
        public SlideFragmentRegistraAttivita(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag;
            switch (position) {
                case 0:
                    frag = infoFrag;
                    break;
                case 1:
                    frag = mapFrag;
                    break;


                // Never reached while getCount is 2; any other position falls back to the info
                // page.
                default:
                    frag = infoFrag;
            }
            return frag;
        }


        @Override
        public int getCount() {
            return NUMPAGINE;
        }
    }



}
