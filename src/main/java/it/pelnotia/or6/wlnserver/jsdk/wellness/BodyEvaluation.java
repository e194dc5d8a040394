/*
 * Carries the outcome of a body assessment: a body-structure category, an over-fat flag, a numeric
 * wellness index, a target status and a flag for active DM2 indicators. The primitives default to
 * false and 0.0, and the two enum fields stay null until set.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

public class BodyEvaluation {

	private BodyStructure bodyStructure;
	private boolean overFat;
	private double wellnessIndex;
	private WellnessStatus wellnessStatus;
	private boolean hasDM2ActiveIndicators;
	

	public BodyStructure getBodyStructure() {
		return bodyStructure;
	}

	public void setBodyStructure(BodyStructure bodyStructure) {
		this.bodyStructure = bodyStructure;
	}

	public boolean isOverFat() {
		return overFat;
	}

	public void setOverFat(boolean overFat) {
		this.overFat = overFat;
	}

	public double getWellnessIndex() {
		return wellnessIndex;
	}

	public void setWellnessIndex(double wellnessIndex) {
		this.wellnessIndex = wellnessIndex;
	}

	public WellnessStatus getWellnessStatus() {
		return wellnessStatus;
	}

	public void setWellnessStatus(WellnessStatus wellnessStatus) {
		this.wellnessStatus = wellnessStatus;
	}        

	/**
	 * Named hasDM2ActiveIndicators rather than with an is or get prefix, so JavaBeans
	 * introspection will not list it as a property.
	 */
	public boolean hasDM2ActiveIndicators() {
		return hasDM2ActiveIndicators;
	}

	public void setHasDM2ActiveIndicators(boolean hasDM2ActiveIndicators) {
		this.hasDM2ActiveIndicators = hasDM2ActiveIndicators;
	}

	@Override
	public String toString() {
		return "BodyEvaluation [bodyStructure=" + bodyStructure + ", overFat=" + overFat + ", wellnessIndex=" + wellnessIndex + ", wellnessStatus=" + wellnessStatus + ", hasDM2ActiveIndicators=" + hasDM2ActiveIndicators + "]";
	}

}
