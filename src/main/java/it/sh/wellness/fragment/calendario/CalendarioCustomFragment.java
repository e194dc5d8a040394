/*
 * Customises a Caldroid calendar: it recolours the title bar, month text and arrow buttons, stops
 * dates after today, and supplies CaldroidSampleCustomAdapter grids. The fromCreate flag links the
 * two lifecycle paths: building new grid adapters sets it, and onResume then skips one refresh,
 * because those adapters already carry fresh data, and clears the flag.
 */
package it.sh.wellness.fragment.calendario;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import it.zenvarix.mls.R;
import it.sh.wellness.ui.CaldroidSampleCustomAdapter;

import java.util.Date;

/**
 * 
 * CalendarioCustomFragment carica la struttura del calendario personalizzata
 * per ottenere i colori nella testata del calendario: 
 *
 */
public class CalendarioCustomFragment extends CaldroidFragment {
	
	/** Flag di controllo per gestire il refresh della view*/
	boolean fromCreate = false;
	
	@Override
	@SuppressLint({ "NewApi" })
	@SuppressWarnings("deprecation")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View calendarView = null;
		View view = super.onCreateView(inflater, container, savedInstanceState); 
		calendarView = view.findViewById(com.caldroid.R.id.calendar_title_view);
		calendarView.setBackgroundResource(R.color.bluChiaro);			
		TextView textViewCalendarMonthYear = (TextView) view.findViewById(R.id.calendar_month_year_textview);
		textViewCalendarMonthYear.setTextColor(getResources().getColor(com.caldroid.R.color.caldroid_white));
		Button buttonCalendarLeft = (Button) view.findViewById(R.id.calendar_left_arrow);
		Button buttonCalendarRight = (Button) view.findViewById(R.id.calendar_right_arrow);
	    // View.setBackground exists only from API 16, so older devices use the deprecated
	    // setBackgroundDrawable with the same drawables.
	    if(Build.VERSION.SDK_INT < 16) {
	    	buttonCalendarLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.left_arrow_blu));
	    	buttonCalendarRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_arrow_blu));
		 }  
	    
	    else {
	    	buttonCalendarLeft.setBackground(getResources().getDrawable(R.drawable.left_arrow_blu));
	 	    buttonCalendarRight.setBackground(getResources().getDrawable(R.drawable.right_arrow_blu));
		 }		
		return view;
	}

	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
		// The maximum date is reset to "now" each time a month grid is built, so it follows the
		// time of the latest adapter creation.
		setMaxDate(new Date());		
		fromCreate = true;
		return new CaldroidSampleCustomAdapter(getActivity(), month, year, getCaldroidData(), extraData);
	}
	
	@Override
	public void refreshView() {
        // A month or year of -1 means the calendar has no month yet, so nothing is refreshed.
        if (month != -1 && year != -1) {
            refreshMonthTitleTextView();

            int numPag = 0;
            for (CaldroidGridAdapter adapter : datePagerAdapters) {
                // Each page adapter gets the current Caldroid data and extra data before
                // redrawing, so date changes made since the grids were built show up.
                adapter.setCaldroidData(getCaldroidData());
                ++numPag;
                adapter.setExtraData(extraData);
                adapter.notifyDataSetChanged();
            }            
        }		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes only when no adapter was built since the last resume, then clears the flag so
		// the next resume refreshes.
		if(fromCreate == false){
			refreshView();
		}
		fromCreate = false;
	}
	
}
