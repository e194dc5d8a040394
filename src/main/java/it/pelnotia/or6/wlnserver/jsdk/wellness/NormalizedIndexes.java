/*
 * Keeps four doubles, bmi, body-fat percentage, waist and fmi, each 0.0 until set.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

public class NormalizedIndexes {

	private double bmi;
	private double bodyFatPercentage;
	/**
	 * Unlike Antropometrics.waist, this is a plain double rather than a Length, so no unit travels
	 * with the value.
	 */
	private double waist;
	private double fmi;

	public double getBmi() {
		return bmi;
	}

	public void setBmi(double bmi) {
		this.bmi = bmi;
	}

	public double getBodyFatPercentage() {
		return bodyFatPercentage;
	}

	public void setBodyFatPercentage(double bodyFatPercentage) {
		this.bodyFatPercentage = bodyFatPercentage;
	}

	public double getWaist() {
		return waist;
	}

	public void setWaist(double waist) {
		this.waist = waist;
	}

	public double getFmi() {
		return fmi;
	}

	public void setFmi(double fmi) {
		this.fmi = fmi;
	}

	@Override
	public String toString() {
		return "NormalizedIndexes [bmi=" + bmi + ", bodyFatPercentage=" + bodyFatPercentage + ", waist=" + waist + ", fmi=" + fmi + "]";
	}

}
