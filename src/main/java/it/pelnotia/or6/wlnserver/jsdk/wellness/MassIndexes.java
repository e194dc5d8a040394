/*
 * Holds mass results that are set from outside: two Weight values, fm and ffm, the doubles bmi,
 * fmi, ffmi and whr, integer percentiles for fmi and ffmi, and an estimated body-fat percentage.
 * Nothing here is computed, so nothing keeps the values consistent with each other.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;

public class MassIndexes {

	/**
	 * Both Weight fields are stored by reference and are null until set.
	 */
	private Weight fm;
	private Weight ffm;
	private double bmi;
	private double fmi;
	private double ffmi;
	private double whr;
        /**
         * Percentiles are ints that read as 0 until set; nothing here limits them to any range.
         */
        private int fmiPercentile;
        private int ffmiPercentile;
        /**
         * Initialised to 0d, the same as the default for a double field, so an unset estimate
         * reads as zero.
         */
        private double estimatedBodyFatPercentage = 0d;

	public Weight getFm() {
		return fm;
	}

	public void setFm(Weight fm) {
		this.fm = fm;
	}

	public Weight getFfm() {
		return ffm;
	}

	public void setFfm(Weight ffm) {
		this.ffm = ffm;
	}

	public double getBmi() {
		return bmi;
	}

	public void setBmi(double bmi) {
		this.bmi = bmi;
	}

	public double getFmi() {
		return fmi;
	}

	public void setFmi(double fmi) {
		this.fmi = fmi;
	}

	public double getFfmi() {
		return ffmi;
	}

	public void setFfmi(double ffmi) {
		this.ffmi = ffmi;
	}

	public double getWhr() {
		return whr;
	}

	public void setWhr(double whr) {
		this.whr = whr;
	}

	public int getFmiPercentile() {
		return fmiPercentile;
	}

	public void setFmiPercentile(int fmiPercentile) {
		this.fmiPercentile = fmiPercentile;
	}

	public int getFfmiPercentile() {
		return ffmiPercentile;
	}

	public void setFfmiPercentile(int ffmiPercentile) {
		this.ffmiPercentile = ffmiPercentile;
	}

	public double getEstimatedBodyFatPercentage() {
		return estimatedBodyFatPercentage;
	}

	public void setEstimatedBodyFatPercentage(double estimatedBodyFatPercentage) {
		this.estimatedBodyFatPercentage = estimatedBodyFatPercentage;
	}

	@Override
	public String toString() {
		return "MassIndexes [fm=" + fm + ", ffm=" + ffm + ", bmi=" + bmi + ", fmi=" + fmi + ", ffmi=" + ffmi + ", whr=" + whr + ", fmiPercentile=" + fmiPercentile + ", ffmiPercentile=" + ffmiPercentile + ", estimatedBodyFatPercentage=" + estimatedBodyFatPercentage + "]";
	}
	
}
