/*
 * Declares an empty test class with no fields or methods.
 */
package it.pelnotia.or6.wlnserver.jsdk.test;

public class HttpClientTester {

}
