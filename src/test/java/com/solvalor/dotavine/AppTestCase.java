package com.solvalor.dotavine;

import static com.solvalor.dotavine.host.AppHost.settle;

import com.solvalor.dotavine.host.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs each test against StubServer on the sample data, and lets the app's background work end
 * before the server stops, so none of it runs on into the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private HttpServer server;

    /**
     * serve(File) expects this server to be running, because it stops it.
     */
    @Before
    public void serve() throws IOException {
        server = StubServer.start(StubServer.SAMPLE_DATA);
    }

    /** Serves this data folder instead of the sample data. */
    protected void serve(File data) throws IOException {
        // stop(0) closes at once, without waiting for open exchanges.
        server.stop(0);
        server = StubServer.start(data);
    }

    /** What the stand-ins logged under the tag: the player's and the ad's calls. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message is kept; the level and any exception are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @After
    public void stop() throws InterruptedException {
        settle();
        server.stop(0);
    }
}
