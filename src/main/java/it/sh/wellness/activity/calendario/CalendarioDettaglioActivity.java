/*
 * Shows a calendar detail screen by inflating its layout into the base activity's drawer and
 * building a tab host with three tabs, each backed by SchedaCalendarioFragment. If the intent
 * extra asks for it, the second tab is opened first. On every resume, the daily IAM for the date
 * selected in the shared application context is shown on a read-only seek bar, or the bar and its
 * label are hidden when there is no value.
 */
package it.sh.wellness.activity.calendario;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabWidget;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.fragment.calendario.SchedaCalendarioFragment;
import it.sh.wellness.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CalendarioDettaglioActivity extends WellnessFragmentActivity{
	public FragmentTabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A position left by an edit that went on to another screen belongs to no new detail.
		WellnessApplicationContext.setPositionModify(-1);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.activity_dettaglio_calendario, null, false);
		mDrawer.addView(contentView, 0);
		// impostiamo il titolo per l'ActionBar selezionando la voce del menu
		setNomeSezione((getString(R.string.menu_voce_calendario)), R.drawable.ic_calend);



		mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);

		List<String> tabName = getTitoloTabs();
		for (int z = 0; z < tabName.size(); z++) {
			// The tab tag is the lower-cased title, and every tab gets the same fragment class
			// with no arguments.
			mTabHost.addTab(mTabHost.newTabSpec(tabName.get(z).toLowerCase()).setIndicator(tabName.get(z)),
					SchedaCalendarioFragment.class, null);
		}

		TabWidget tw = (TabWidget)this.mTabHost.findViewById(android.R.id.tabs);

		// Tab views exist only after addTab, so the title text size can only be set after the loop
		// above.
		int size = tw.getChildCount();
		for (int i=0; i<size; i++) {
		        TextView tv = (TextView) tw.getChildTabViewAt(i).findViewById(android.R.id.title);
		        tv.setTextSize(11);
		}
		
		String tabToOpen=getIntent().getStringExtra("ATTIVITA_ALIMENTAZIONE");
		if (tabToOpen!=null){
			// Index 1 is the second title from getTitoloTabs, so any other value or a missing
			// extra leaves tab 0 shown.
			if (tabToOpen.equals("ATTIVITA"))
				mTabHost.setCurrentTab(1);
		}
		
	}

	/**
	 * The order of this list fixes the tab indices, and setCurrentTab(1) relies on it.
	 */
	private List<String> getTitoloTabs(){
		List<String> ls = new ArrayList<String>();
		ls.add(Utility.getTesto(R.string.menu_voce_alimentazione));
		ls.add(Utility.getTesto(R.string.menu_voce_attivita));
		ls.add(Utility.getTesto(R.string.menu_voce_sleep));

		return ls;
	}
	
	@Override 
	public void onBackPressed() { 
	   if (!isDrawerOpen()){
		   super.onBackPressed();
		   
		   //prima di tornare indietro azzero la posizione da modificare.
			WellnessApplicationContext.setPositionModify(-1);
	   }
	}
	
	@Override
	public Double getValueIAM(){
		// A null from the helper for the selected date is passed on as null, and
		// valorizzaSeekBarIAM hides the bar in that case.
		Float iamGiorn = AlimentazioneDaoHelper.getIamGiornaliero(WellnessApplicationContext.getDataSelezionata());
		if (iamGiorn!=null)
			return iamGiorn.doubleValue();
		else
			return null;
	}
	
	public void valorizzaSeekBarIAM(){
		
		Double iam=getValueIAM();
		
		SeekBar seekBar = (SeekBar)findViewById(R.id.seekBarIAM);
		TextView testo = (TextView)findViewById(R.id.testoIam);
		
		if (iam!=null){
			
			seekBar.setVisibility(View.VISIBLE);
			testo.setVisibility(View.VISIBLE);
			
			//Serve per avere il *10 rispetto al range della seekBar
			seekBar.setProgress((int) (Math.round(iam.doubleValue()*10)));
			
			// Consuming every touch makes the bar display-only.
			seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;// if true, you have no action even if press seek bar
                }
            });
			
		}
		else
		{
			//Rimuovo la seekbar in quanto l'IAM non e' valorizzato
			seekBar.setVisibility(View.GONE);
			testo.setVisibility(View.GONE);
		}
		

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The value is read again on each resume, so the bar matches the currently selected date
		// after returning from another screen.
		valorizzaSeekBarIAM();
	}
}
