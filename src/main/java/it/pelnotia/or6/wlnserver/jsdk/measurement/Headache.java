/*
 * Records one headache as a measure of type HEADACHE. It holds a duration, a type code, an
 * intensity and a disability level, and both levels use the same three-step HeadacheIntensity
 * scale.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Time;

/**
 * Headache Class.
 * <br>
 * A headache could be described in terms of: <br>
 * - type <br>
 * - duration <br>
 * - intensity <br>
 * - disability <br>
 */
public final class Headache extends AbstractMeasure{
	
	private Time duration;
	private HeadacheType headacheType;
	private HeadacheIntensity intensity;
	/**
	 * Shares the LOW, MEDIUM and HIGH scale with intensity, so the two can be compared directly.
	 */
	private HeadacheIntensity disability;
	
	
	public Headache() {
		super();
	}
	
	@Override
	protected MeasureType internalGetMeasureType(){
		return MeasureType.HEADACHE;
	}
	
	public Time getDuration() {
		return duration;
	}

	public void setDuration(Time duration) {
		this.duration = duration;
	}

	public HeadacheType getHeadacheType() {
		return headacheType;
	}

	public void setHeadacheType(HeadacheType headacheType) {
		this.headacheType = headacheType;
	}
	
	public HeadacheIntensity getIntensity() {
		return intensity;
	}
	
	public void setIntensity(HeadacheIntensity intensity) {
		this.intensity = intensity;
	}

	public HeadacheIntensity getDisability() {
		return disability;
	}
	
	public void setDisability(HeadacheIntensity disability) {
		this.disability = disability;
	}
	
	@Override
	public String toString(){
		// Unlike the other measure classes, this prints only the four headache fields and none of
		// the inherited id, date or source values.
		StringBuilder builder = new StringBuilder();
		builder
		.append("Headache [duration=")
		.append(this.duration)
		.append(", headacheType=")
		.append(this.headacheType)
		.append(", intensity=")
		.append(this.intensity)
		.append(", disability=")
		.append(this.disability)
		.append("]");
		
		return builder.toString();
	}
}
