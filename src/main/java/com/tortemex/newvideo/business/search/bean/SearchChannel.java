package com.tortemex.newvideo.business.search.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A search result channel (category mark 3): its tab title, the result type it asks for and the
 * field its results may be ordered by.
 */
public class SearchChannel {

    public String _id;

    public String title;

    @SerializedName("search_type")
    private String searchType;

    @SerializedName("sort_field")
    private String sortField;

    public String getSearchType() {
        return searchType;
    }

    public String getSortField() {
        return sortField;
    }
}
