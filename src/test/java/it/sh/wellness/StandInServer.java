package it.sh.wellness;

import java.net.InetSocketAddress;

import org.junit.rules.ExternalResource;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import wlnserver.WellnessServerStub;

/** The stand-in wellness server on the app's port 8080 of this machine, around each test. */
public class StandInServer extends ExternalResource {

    private HttpServer server;
    private HttpContext stub;

    @Override
    protected void before() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        stub = server.createContext(WellnessServerStub.BASE_PATH, new WellnessServerStub("stubs/wlnserver/foods.json"));
        server.start();
    }

    /** Every call fails with 404, as while the server is down, until {@link #up()}; what it holds stays. */
    public void down() {
        server.removeContext(stub);
    }

    public void up() {
        stub = server.createContext(stub.getPath(), stub.getHandler());
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
