/*
 * The four HTTP verbs an HTTPInvocation can carry.
 */
package it.pelnotia.or6.wlnserver.jsdk.http;

public enum HTTPMethod {
	GET,PUT,POST,DELETE
}
