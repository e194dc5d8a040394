/*
 * Holds one set of body measurements: weight, height, waist, neck, hip and wrist, plus a body fat
 * percentage. Each value is set and read through plain accessors. The class reports ANTROPOMETRIC
 * as its measure type.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Length;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;

/**
 * AntropometricsMeasure Class
 */
public class AntropometricsMeasure extends AbstractMeasure{
	
	private Weight weight;
	private  Length height;
	private  Length waist;
	private  Length neck;
	private  Length hip;
	private  Length wrist;
	/**
	 * Starts at 0 rather than null, so getBodyFatPercentage returns 0.0 until it is set. The other
	 * fields stay null until they are set.
	 */
	private  Double bodyFatPercentage = 0d;
	
	public AntropometricsMeasure() {
		super();
	}

	@Override
	protected MeasureType internalGetMeasureType(){
		// Reports ANTROPOMETRIC as this subclass's measure type.
		return MeasureType.ANTROPOMETRIC;
	}

	public Weight getWeight() {
		return weight;
	}

	public void setWeight(Weight weight) {
		this.weight = weight;
	}

	public Length getHeight() {
		return height;
	}

	public void setHeight(Length height) {
		this.height = height;
	}

	public Length getWaist() {
		return waist;
	}

	public void setWaist(Length waist) {
		this.waist = waist;
	}

	public Length getNeck() {
		return neck;
	}

	public void setNeck(Length neck) {
		this.neck = neck;
	}

	public Length getHip() {
		return hip;
	}

	public void setHip(Length hip) {
		this.hip = hip;
	}

	public Length getWrist() {
		return wrist;
	}

	public void setWrist(Length wrist) {
		this.wrist = wrist;
	}

	public Double getBodyFatPercentage() {
		return bodyFatPercentage;
	}

	public void setBodyFatPercentage(Double bodyFatPercentage) {
		this.bodyFatPercentage = bodyFatPercentage;
	}

    @Override
    public String toString() {
        // Prints the six dimensions and the fat percentage, then the inherited getters for id,
        // date, source, type, position and invalidation date.
        return "AntropometricsMeasure [weight=" + weight + ", height=" + height + ", waist="
                + waist + ", neck=" + neck + ", hip=" + hip + ", wrist=" + wrist
                + ", bodyFatPercentage=" + bodyFatPercentage + ", getId()=" + getId()
                + ", getMeasureDate()=" + getMeasureDate() + ", getSource()=" + getSource()
                + ", getSourceType()=" + getSourceType() + ", getMeasureType()="
                + getMeasureType() + ", getLatitude()=" + getLatitude() + ", getLongitude()="
                + getLongitude() + ", getInvalidationDate()=" + getInvalidationDate() + "]";
    }         
}
