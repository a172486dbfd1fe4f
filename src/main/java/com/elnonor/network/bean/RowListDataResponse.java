package com.elnonor.network.bean;

import java.util.List;

/**
 * An envelope whose data holds a page of rows: {"status":"0","data":{"rows":[...]}}.
 */
public class RowListDataResponse<T> extends BaseResponse {

    /**
     * null when the response carries no data.
     */
    private RowInfo<T> data;

    public RowInfo<T> getData() {
        return data;
    }

    public static class RowInfo<T> {
        /**
         * null, not an empty list, when the page carries no rows.
         */
        public List<T> rows;

        public List<T> getRows() {
            return rows;
        }
    }
}
