package com.elnonor.network.bean;

import java.util.List;

/**
 * An envelope whose data holds a page of rows: {"status":"0","data":{"rows":[...]}}.
 */
public class RowListDataResponse<T> extends BaseResponse {

    /**
     * null when the response carries no data.
     */
    private RowInfo data;

    public RowInfo getData() {
        return data;
    }

    public class RowInfo {
        /**
         * null, not an empty list, when the page carries no rows.
         */
        public List<T> rows;

        public List<T> getRows() {
            return rows;
        }
    }
}
