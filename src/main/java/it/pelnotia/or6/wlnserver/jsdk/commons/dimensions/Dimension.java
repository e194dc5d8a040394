package it.pelnotia.or6.wlnserver.jsdk.commons.dimensions;

import java.util.List;

/**
 * Classe base contenente informazioni riguardanti il valore e l'unità di misura di una grandezza fisica.
 * 
 */
public abstract class Dimension {

	/**
	 * Valore numerico della grandezza
	 */
	protected double value;
	/**
	 * Unità di misura della grandezza. Il valore di tale campo deve rispettare la lista delle Unità di misura permesse. 
	 */
	protected String uom;

	/**
	 * Leaves value at 0 and uom at null without any unit check, so getUom can return null until
	 * setUom is called.
	 */
	public Dimension() {

	}

	/**
	 * @param value valore della grandezza
	 * @param unitOfMeasure unità di misura della grandezza
	 */
	public Dimension(double value, String unitOfMeasure) {
		// This calls the subclass override while the object is still being built, so an override
		// must not read instance fields. A null unit matches nothing and is rejected here.
		if (!isAllowedUnitOfMeasures(unitOfMeasure))
			throw new IllegalArgumentException("Unit\ufffd di misura '" + unitOfMeasure + "' non congruente.");
		
		this.value = value;
		this.uom = unitOfMeasure;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public String getUom() {
		return uom;
	}

	/**
	 * Setta l'unità di misura.
	 * 
	 * @param unitOfMeasure unità di misura.
	 */
	public void setUom(String unitOfMeasure) {
		if (!isAllowedUnitOfMeasures(unitOfMeasure))
			throw new IllegalArgumentException("Unit\ufffd di misura '" + unitOfMeasure + "' non congruente.");
		
		this.uom = unitOfMeasure;
	}

	/**
	 * Controlla che l'unità di misura sia a lista delle Unità di misura permesse
	 * @param unitOfMeasure Unità di misura della grandezza
	 *
	 * @return <code>true</code> se l'unità di misura è accettata, <code>false</code> altrimenti.
	 */
	public final boolean isAllowedUnitOfMeasures(String unitOfMeasure) {
		// Matching ignores case, so "KG" passes for Weight, but the caller's spelling is what gets
		// stored.
		List<String> allowedUOM = getAllowedUnitOfMeasures();
		for (String uom : allowedUOM) {
			if (uom.equalsIgnoreCase(unitOfMeasure))
				return true;
		}
		
		return false;
	}

	/**
	 * @return Restituisce una lista di stringa contenente l'insieme delle unità di misura accettate.
	 */
	public abstract List<String> getAllowedUnitOfMeasures();

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [value=" + value + ", uom=" + uom + "]";
	}
}
