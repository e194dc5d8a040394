package it.sh.wellness.reasoner;

import it.zenvarix.mls.R;

//Enumeration che rappresenta il tipo di alert generato
//A ciascun tipo di alert associo la propria icona
enum AlertsEnum
{
	/**
	 * Each alert type carries the drawable resource id of its icon.
	 */
	ALIMENTAZIONE(R.drawable.ic_reasoner_aliment), 
	ATTIVITAFISICA(R.drawable.ic_reasoner_attivita),
	SLEEPTRACKING(R.drawable.ic_reasoner_sleep),
	REMINDER(R.drawable.ic_reasoner_reminder);
	
	int myIcon;
	/**
	 * The count lives on the enum constant, so it is shared process-wide and returns to 0 only
	 * through resetAlertsNumber.
	 */
	int counter = 0;
	
	AlertsEnum(int res)
	{
		myIcon = res;
	}
	
	public void addAlert()
	{
		counter++;				
	}
	
	public int getAlertsNumber()
	{
		return counter;
	}
	
	public void resetAlertsNumber()
	{
		counter = 0;
	}
}
