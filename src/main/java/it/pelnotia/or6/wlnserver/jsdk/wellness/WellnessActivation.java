/*
 * Bundles a PhysicalActivityProfile, a DM2Risk and an AntropometricsMeasure in a mutable holder
 * whose three fields start null.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

import it.pelnotia.or6.wlnserver.jsdk.measurement.AntropometricsMeasure;
import it.pelnotia.or6.wlnserver.jsdk.measurement.DM2Risk;

/**
 * Unlike the other holders, this class has no toString, so printing it shows the default Object
 * form.
 */
public class WellnessActivation {

	private PhysicalActivityProfile physicalActivityProfile;
	private DM2Risk dm2Risk;
	/**
	 * Holds an AntropometricsMeasure, not the Antropometrics class of this package, despite the
	 * field name.
	 */
	private AntropometricsMeasure antropometrics;

	public PhysicalActivityProfile getPhysicalActivityProfile() {
		return physicalActivityProfile;
	}

	public void setPhysicalActivityProfile(PhysicalActivityProfile physicalActivityProfile) {
		this.physicalActivityProfile = physicalActivityProfile;
	}

	public DM2Risk getDm2Risk() {
		return dm2Risk;
	}

	public void setDm2Risk(DM2Risk dm2Risk) {
		this.dm2Risk = dm2Risk;
	}

	public AntropometricsMeasure getAntropometrics() {
		return antropometrics;
	}

	public void setAntropometrics(AntropometricsMeasure antropometrics) {
		this.antropometrics = antropometrics;
	}

}
