/*
 * Ranking entry: BaseInfo plus an order position that a new instance sets to 0.
 */
package com.elnonor.core.bean;

/**
 * 排名
 */

public class TopInfo extends BaseInfo {

    public int order;

    public TopInfo() {
        order = 0;
    }
}
