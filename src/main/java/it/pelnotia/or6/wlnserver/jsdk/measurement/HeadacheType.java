/*
 * Category codes that a Headache stores as its headacheType.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

/**
 * HeadacheType enumeration
 */
public enum HeadacheType {
	E,
	EA,
	A,
	CTT;
}
