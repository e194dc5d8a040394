package it.sh.wellness;

import org.junit.rules.ExternalResource;

import com.sun.net.httpserver.HttpServer;

import wlnserver.WellnessServerStub;

/** The stand-in wellness server on the app's port 8080 of this machine, around each test. */
public class StandInServer extends ExternalResource {

    private HttpServer server;

    @Override
    protected void before() throws Exception {
        server = WellnessServerStub.start(8080);
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
