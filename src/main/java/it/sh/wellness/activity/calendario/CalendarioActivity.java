/*
 * The calendar screen of its section. A CalendarioCustomFragment is placed in a new FrameLayout
 * inside the drawer and opened on the current month. A tapped date is stored in
 * WellnessApplicationContext and also passed in an Intent that starts CalendarioDettaglioActivity.
 */
package it.sh.wellness.activity.calendario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.fragment.calendario.CalendarioCustomFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * The calendar of the section: a tapped day opens the detail of what was entered on it.
 */
public class CalendarioActivity extends WellnessFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout contentView = new FrameLayout(this);
		// A generated id is needed because the fragment transaction below looks up its container
		// by id.
		contentView.setId(View.generateViewId());
		// Index 0 puts the content before the drawer's other children.
		mDrawer.addView(contentView, 0);
		setNomeSezione(getString(R.string.menu_voce_calendario), R.drawable.ic_calend);

		CalendarioCustomFragment calendario = new CalendarioCustomFragment();
		Calendar oggi = Calendar.getInstance();
		Bundle args = new Bundle();
		// Calendar.MONTH is 0-based, while Caldroid months start at 1. March gives 2, plus 1 is 3.
		args.putInt(CaldroidFragment.MONTH, oggi.get(Calendar.MONTH) + 1);
		args.putInt(CaldroidFragment.YEAR, oggi.get(Calendar.YEAR));
		calendario.setArguments(args);
		calendario.setCaldroidListener(new CaldroidListener() {
			@Override
			public void onSelectDate(Date date, View view) {
				// The date goes both into global state and into the extra below.
				WellnessApplicationContext.setDataSelezionata(date);
				Intent intent = new Intent(CalendarioActivity.this, CalendarioDettaglioActivity.class);
				// Sent as epoch milliseconds written as a String, not as a long extra.
				intent.putExtra("DATA_SELEZIONATA", String.valueOf(date.getTime()));
				startActivity(intent);
			}
		});
		getSupportFragmentManager().beginTransaction().replace(contentView.getId(), calendario).commit();
	}
}
