/*
 * Fills the stub ad server, fetches the "cmp_news" module ads, checks that the request named that
 * location, then runs ADResourceInfoMappingPutting over title-only item lists and compares the
 * joined titles.
 */
package com.tortemex.newvideo.business.ads;

import static org.junit.Assert.assertEquals;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.stub.server.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page module's ads (units 857-860 from the ad server) go into its resource list at their ad
 * position; past the end of the list they are appended only on the last page.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleAdRuleTest {

    @Test
    public void adGoesAtItsPositionOrAtTheEndOfTheLastPage() {
        StubServer.state().fillAds();
        // blockingFirst holds the test until the ad list is emitted, so the request check below
        // runs after the fetch.
        List<BaseInfo> ads = AdsSourceObservable.getInstance().getModuleAdsBaseInfo("cmp_news").blockingFirst();
        assertEquals("location=cmp_news", StubServer.last("GET", "/mfp/mfpMultipleDelivery.do").param("custom"));
        ADResourceInfoMappingPutting putting = new ADResourceInfoMappingPutting();

        // With four items the ad lands between "c" and "d"; with two it falls past the end, where
        // the last argument true leaves it out and false appends it.
        assertEquals("a b c Peak Tram at dawn d", titles(putting.putting(ads, items("a", "b", "c", "d"), 0, true)));
        assertEquals("a b", titles(putting.putting(ads, items("a", "b"), 0, true)));
        assertEquals("a b Peak Tram at dawn", titles(putting.putting(ads, items("a", "b"), 0, false)));
    }

    private static List<BaseInfo> items(String... titles) {
        List<BaseInfo> list = new ArrayList<>();
        for (String t : titles) {
            BaseInfo info = new BaseInfo();
            info.title = t;
            list.add(info);
        }
        return list;
    }

    private static String titles(List<BaseInfo> list) {
        StringBuilder s = new StringBuilder();
        for (BaseInfo info : list) {
            // A space goes only before later titles, so the result has no leading or trailing
            // space.
            s.append(s.length() == 0 ? "" : " ").append(info.title);
        }
        return s.toString();
    }
}
