/*
 * Stand-in for AMap (Gaode) search SDK (com.amap.api, not served here). There is no AMap place
 * service: a search answers from the places a test has set with setTestPlaces (keyword match on
 * title or snippet, within the bound when one is set, paged by the query), or with no places. The
 * answer (code 1000) reaches the listener on the main looper.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public static final int CODE_SUCCESS = 1000;

    private static final List<PoiItem> TEST_PLACES = new ArrayList<>();

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** Test hook: the places searches look through (replaces earlier ones; null or empty clears). */
    public static synchronized void setTestPlaces(List<PoiItem> places) {
        TEST_PLACES.clear();
        if (places != null) {
            TEST_PLACES.addAll(places);
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    /**
     * The listener always gets code 1000 here, even when nothing matches, whereas the AMap service
     * reports a failed search with other codes.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private List<PoiItem> search() {
        List<PoiItem> matches = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        synchronized (PoiSearch.class) {
            for (PoiItem item : TEST_PLACES) {
                // Matching here is a plain substring test on title or snippet, and the query's
                // category and city are kept but never used, unlike the AMap place search, which
                // narrows results by them.
                boolean text = keyword.isEmpty()
                        || (item.getTitle() != null && item.getTitle().contains(keyword))
                        || (item.getSnippet() != null && item.getSnippet().contains(keyword));
                if (text && within(item.getLatLonPoint())) {
                    matches.add(item);
                }
            }
        }
        int size = Math.max(1, query.pageSize);
        int from = Math.max(0, query.pageNum - 1) * size;
        if (from >= matches.size()) {
            return new ArrayList<>();
        }
        return matches.subList(from, Math.min(matches.size(), from + size));
    }

    private boolean within(LatLonPoint point) {
        if (bound == null || point == null) {
            return true;
        }
        float[] distance = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                point.getLatitude(), point.getLongitude(), distance);
        return distance[0] <= bound.radiusInMeters;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }
}
