/*
 * Whether a result is within or outside its target, plus UNDEFINED as a third value.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

public enum WellnessStatus {

	OUT_OF_TARGET,
	WITHIN_TARGET,
	UNDEFINED;

}
