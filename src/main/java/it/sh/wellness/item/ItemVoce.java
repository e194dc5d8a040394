/*
 * Base menu entry holding an id, a label, an int icon and an optional level. ItemAlimento and
 * ItemAttivita extend it through the three-argument constructor.
 */
package it.sh.wellness.item;

public class ItemVoce {
		
	private String voice;
	private int icon;
	private Integer idVoceMenu;
	/**
	 * Only the four-argument constructor or setLivello fills livello; otherwise it stays null.
	 */
	private Integer livello;
	
	public ItemVoce(Integer idVoceMenu, String voice, Integer icon)
	{
		this.voice = voice;
		
		// A null icon is skipped rather than unboxed. The field keeps its default 0 instead of
		// throwing NullPointerException.
		if(icon != null)
			this.icon = icon;
		this.idVoceMenu = idVoceMenu;		
	}
	
	//Costruttore con livello
	public ItemVoce(Integer idVoceMenu, String voice, Integer icon, Integer livello)
	{
		this.voice = voice;
		
		if(icon != null)
			this.icon = icon;
		this.idVoceMenu = idVoceMenu;	
		this.livello = livello;
	}
	
	public ItemVoce()
	{
		
	}
	
	public void setVoice(String voice)
	{
		this.voice = voice;
	}
	
	public void setIcon(int icon)
	{
		this.icon = icon;
	}
	
	public void setIdVoceMenu(Integer idVoceMenu)
	{
		this.idVoceMenu = idVoceMenu;
	}
	
	public String getVoice() 
	{
		return voice;
	}
	
	public int getIcon() 
	{
		return icon;
	}	
	
	public Integer getIdVoceMenu() 
	{
		return idVoceMenu;
	}	
	
	public Integer getLivello()
	{
		return livello;
	}	
	
	public void setLivello(Integer livello)
	{
		this.livello = livello;
	}
}
