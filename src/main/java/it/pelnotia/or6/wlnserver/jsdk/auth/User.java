package it.pelnotia.or6.wlnserver.jsdk.auth;

/**
 * A user of the wellness server.
 */
public class User {
}
