/*
 * Holds the physical activity level for rest time and for work time; both start null.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

public class LifeStyle {

	/**
	 * Same pair of levels as PhysicalActivityProfile, but without an id or creation date.
	 */
	private PhysicalActivityLevel restPAL;
	private PhysicalActivityLevel workPAL;

	public PhysicalActivityLevel getRestPAL() {
		return restPAL;
	}

	public void setRestPAL(PhysicalActivityLevel restPAL) {
		this.restPAL = restPAL;
	}

	public PhysicalActivityLevel getWorkPAL() {
		return workPAL;
	}

	public void setWorkPAL(PhysicalActivityLevel workPAL) {
		this.workPAL = workPAL;
	}

	@Override
	public String toString() {
		return "LifeStyle [restPAL=" + restPAL + ", workPAL=" + workPAL + "]";
	}

}
