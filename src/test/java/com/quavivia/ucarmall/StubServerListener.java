package com.quavivia.ucarmall;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import stubserver.StubServer;

/**
 * Starts the server stand-in on a free port before any test runs and points the app's
 * ApiConfig.BASE_URL setting at it (surefire registers this listener).
 */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        // Port 0 asks for any free port. The port returned goes into the base URL, so runs never
        // clash over a fixed port.
        System.setProperty("ucarmall.base_url", "http://localhost:" + StubServer.start(0));
    }

    @Override
    public void testRunFinished(Result result) {
        // Stops the server once after the whole run, not after each test class.
        StubServer.stop();
    }
}
