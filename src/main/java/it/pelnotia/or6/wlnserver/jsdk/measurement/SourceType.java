/*
 * Kinds of origin from which a measure's data can come.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

/**
 *  SourceType enumeration
 */
public enum SourceType {
	SENSOR, MEDICIAN, CITIZEN, SPECIFIC_APP;
}
