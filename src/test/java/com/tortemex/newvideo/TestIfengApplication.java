package com.tortemex.newvideo;

import com.elnonor.stub.server.StubServer;

/**
 * The Application every test and the launcher run (robolectric.properties): before the app starts,
 * the backend stand-in is started (fresh state, no recorded requests) and the "elnonor.server"
 * setting points the app at it.
 */
public class TestIfengApplication extends IfengApplication {

    @Override
    public void onCreate() {
        StubServer.reset();
        super.onCreate();
    }
}
