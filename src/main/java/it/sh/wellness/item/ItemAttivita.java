/*
 * Activity entry: an ItemVoce plus an integer intensity.
 */
package it.sh.wellness.item;

public class ItemAttivita extends ItemVoce 
{
	
	private Integer intensita;
	
	
	
	public Integer getIntensita() {
		return intensita;
	}

	public void setIntensita(Integer intensita) {
		this.intensita = intensita;
	}

	public ItemAttivita(Integer idVoceMenu,String voice, Integer icon, Integer intensita)
	{	
		super(idVoceMenu, voice,icon);
		this.intensita = intensita;
	}
	
	/**
	 * Copying a plain ItemVoce leaves intensita null and does not carry over the source's livello.
	 */
	public ItemAttivita(ItemVoce att)
	{
		super(att.getIdVoceMenu(), att.getVoice(), (Integer) att.getIcon());
	}

}
