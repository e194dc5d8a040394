/*
 * Contract for a food item that exposes its id, name, kcal, portion, icon, and composite and
 * favourite flags.
 */
package it.sh.wellness.db.bean;

public interface Alimenti {

	Long getId();

	String getNome();

	Float getKcal();

	Long getId_porzione_fk();

	Porzioni getPorzioni();

	int getIconId();
	
	boolean getIsComposto();	

	boolean getIsPreferito();

	void setIsPreferito(boolean isPreferito);

}
