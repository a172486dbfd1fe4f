package com.elnonor.stub.server;

import static com.elnonor.stub.server.StubServer.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in ({@link StubServer}), part "ads": the ad hosts the app's AdService
 * calls - the ad slot config (vm_phone_show.js) and the multiple-delivery endpoint that answers
 * the cover, interstitial, pre-roll, page and feed units. Ads are not rebuilt: a unit answers the
 * plain ad the data files give it (server-data extras "ads") once a test has asked for fill
 * ({@link StubState#fillAds()}); otherwise no unit is filled ({}). A test may have the delivery
 * hold its answer ({@link StubState#delayAds(long)}).
 */
final class AdRoutes {

    private AdRoutes() {
    }

    static void register(final StubData d, final StubState st) {
        // ---------------------------------------------------------------- ads
        route("GET", "/pdt/cfg/{file}", c -> d.extra("ads_config"));
        route("GET", "/mfp/mfpMultipleDelivery.do", c -> delivery(d, st, c));
    }

    /**
     * {unit: {"ads": [ad]}} for each unit asked for (adunitid, comma separated; the app may send
     * the parameter twice, the first one empty) that has an ad.
     */
    private static JsonObject delivery(StubData d, StubState st, StubServer.Call c) throws InterruptedException {
        Thread.sleep(st.adsDelayMillis);
        JsonObject out = new JsonObject();
        JsonElement ads = d.extra("ads");
        if (!st.adsFilled || ads == null) {
            return out;
        }
        for (String pair : c.request.query.split("&")) {
            if (!pair.startsWith("adunitid=")) {
                continue;
            }
            for (String unit : StubServer.decode(pair.substring("adunitid=".length())).split(",")) {
                JsonElement ad = ads.getAsJsonObject().get(unit.trim());
                if (ad != null) {
                    JsonArray list = new JsonArray();
                    list.add(ad.deepCopy());
                    JsonObject slot = new JsonObject();
                    slot.add("ads", list);
                    out.add(unit.trim(), slot);
                }
            }
        }
        return out;
    }
}
