// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): sends usage reports to the vendor's cloud. Reporting
// is analytics; the stand-in sends nothing and only logs the report. a() is the (obfuscated)
// instance getter and a(type, eventId, payload) the report call.
package com.hpplay.sdk.source.business.cloud;

import com.hpplay.sdk.source.log.SourceLog;

public class SourceDataReport {
    private static final SourceDataReport INSTANCE = new SourceDataReport();

    public static SourceDataReport a() {
        return INSTANCE;
    }

    public void a(String type, String eventId, String payload) {
        SourceLog.i("SourceDataReport", d_2.T + " type " + type + " event " + eventId + " " + payload);
    }
}
