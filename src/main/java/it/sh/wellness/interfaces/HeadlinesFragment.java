package it.sh.wellness.interfaces;

import android.app.Activity;
import android.app.ListFragment;

public class HeadlinesFragment extends ListFragment 
{
	
	/**
	 * Assigned in onAttach from the host activity; stays null until the fragment is attached.
	 */
	OnHeadlineSelectedListener mCallback;
			
	@Override 
	public void onAttach(Activity activity)
	{
		// The cast runs at attach time, so a host without the listener fails at once rather than
		// on the first selection.
		super.onAttach(activity);
		
		//Questo evento si verifica quando l'oggetto Fragment è associato con la relativa Activity

		try 
		{
			// The host Activity is used as the OnHeadlineSelectedListener
			mCallback = (OnHeadlineSelectedListener) activity;
		} 
		catch (ClassCastException e) 
		{
			// Rethrown with the activity's name so the error shows which host lacks the interface.
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		//Occorre assicurarsi che la Activity host abbia effettivamente implementato OnHeadlineSelectedListener 
	}

	//Interfaccia implementata dall'Activity host
	public interface OnHeadlineSelectedListener 
	{ 
		//Dichiara un metodo che informa l'Activity quando un elemento viene selezionato
		public void onArticleSelected(int position); 
	} 
}
