/*
 * Activity kinds that a PhysicalActivity records; OTHER covers any sport not listed.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

/**
 * SportType enumeration
 */
public enum SportType{
	WALKING,
	RUNNING,
	FITNESS,
	CYCLING,
	SWIMMING,
	SKIING,
	HIKING,
	PILATES,
	BODY_BUILDING,
	DANCE,
	SOCCER,
	VOLLEYBALL,
	BASKETBALL,
	OTHER;
}
