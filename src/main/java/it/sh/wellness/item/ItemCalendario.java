/*
 * Holds three independent flags for a calendar entry: nutrition, activity and sleep tracking. Any
 * combination is allowed, and none excludes another.
 */
package it.sh.wellness.item;

//Classe che rappresenta gli item del calendario
public class ItemCalendario 
{
	private boolean isAttivita = false;
	private boolean isAlimentazione = false;
	private boolean isSleepTracking = false;
	
	/**
	 * The arguments come in the order alimentazione, attivita, sleep, not in field order. Passing
	 * them in field order silently swaps the first two flags.
	 */
	public ItemCalendario(boolean isAlimentazione, boolean isAttivita, boolean isSleepTracking)
	{		
		this.isAttivita = isAttivita;
		this.isAlimentazione = isAlimentazione;	
		this.isSleepTracking = isSleepTracking;
	}

	public boolean isAttivita() 
	{
		return isAttivita;
	}

	public void setAttivita(boolean isAttivita) 
	{
		this.isAttivita = isAttivita;
	}

	public boolean isAlimentazione() 
	{
		return isAlimentazione;
	}

	public void setAlimentazione(boolean isAlimentazione) 
	{
		this.isAlimentazione = isAlimentazione;
	}

	public boolean isSleepTracking() 
	{
		return isSleepTracking;
	}

	public void setSleepTracking(boolean isSleepTracking) 
	{
		this.isSleepTracking = isSleepTracking;
	}
}
