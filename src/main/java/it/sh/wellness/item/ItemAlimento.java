/*
 * Entry for a food or a course, built on ItemVoce's id, label and icon, and adding quantity, kcal,
 * portion text, favourite and composite flags and a course id. The constructors differ only in
 * which extra fields they fill. Fields not passed stay null or false.
 */
package it.sh.wellness.item;

public class ItemAlimento extends ItemVoce 
{
			
	/**
	 * No constructor sets idPortata, so it stays null until setIdPortata is called.
	 */
	private Integer idPortata;
	private boolean isPreferito = false;
	private boolean isComposto = false;
	/**
	 * quantita and kcal are boxed and may be null, so unboxing their getters' results into float
	 * throws NullPointerException.
	 */
	private Float quantita;
	private Float kcal;
	private String porzione;
			
	public ItemAlimento()
	{
		
	}
	
	/**
	 * Copies only the id, label and icon from alim. Quantity, kcal, portion and both flags stay
	 * null or false.
	 */
	public ItemAlimento(ItemVoce alim)
	{
		super(alim.getIdVoceMenu(), alim.getVoice(), (Integer) alim.getIcon());
	}
	
	public ItemAlimento(Integer idVoceMenu, String voice, Integer icon) 
	{
		super(idVoceMenu,voice, icon);
	}
	
	
	//Costruttore del singolo alimento
	public ItemAlimento(Integer idVoceMenu, String voice, Integer icon, Float quantita, Float kcal) 
	{
		super(idVoceMenu, voice, icon);
		this.quantita = quantita;
		this.kcal = kcal;
	}
	
	//Costruttore di una portata
	public ItemAlimento(Integer idVoceMenu, String voice,  Integer icon, Float quantita, Float kcal, boolean isComposto, String porzione, boolean isPreferito) 
	{
		super(idVoceMenu, voice, icon);
		this.quantita = quantita;
		this.kcal = kcal;
		this.isComposto = isComposto;
		this.porzione = porzione;
		this.isPreferito = isPreferito;
	}

	
	public Integer getIdPortata() 
	{
		return idPortata;
	}

	public void setIdPortata(Integer idPortata) 
	{
		this.idPortata = idPortata;
	}

	public Float getQuantita() 
	{
		return quantita;
	}

	public void setQuantita(Float quantita) 
	{
		this.quantita = quantita;
	}

	public Float getKcal() 
	{
		return kcal;
	}

	public void setKcal(Float kcal) 
	{
		this.kcal = kcal;
	}
	
	public boolean getIsPreferito() 
	{
		return isPreferito;
	}
	
	public void setIsPreferito(boolean isPreferito) 
	{
		this.isPreferito = isPreferito;
	}
	
	public boolean getIsComposto() 
	{
		return isComposto;
	}

	public void setIsComposto(boolean isComposto) 
	{
		this.isComposto = isComposto;
	}

	public String getPorzione() 
	{
		return porzione;
	}

	public void setPorzione(String porzione) 
	{
		this.porzione = porzione;
	}
}
