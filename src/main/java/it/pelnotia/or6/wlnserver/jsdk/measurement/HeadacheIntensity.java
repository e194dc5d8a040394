/*
 * Three-step scale that Headache uses for both intensity and disability.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

/**
 * HeadacheIntensity enumeration
 */
public enum HeadacheIntensity{
	LOW, MEDIUM, HIGH;
}
