/*
 * Five activity levels, named from EXTREMELY_INACTIVE up to EXTREMELY_ACTIVE.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

public enum PhysicalActivityLevel {

	EXTREMELY_INACTIVE,
	SEDENTARY,
	MODERATELY_ACTIVE,
	VIGOUROUSLY_ACTIVE,
	EXTREMELY_ACTIVE;

}
