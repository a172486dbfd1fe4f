/*
 * Same grouping, but with BaseInfo resources; Java serialization needs every list element to be
 * Serializable.
 */
package com.elnonor.core.bean;

import java.io.Serializable;
import java.util.List;

public class HomePathResourcesJson implements Serializable {
    public List<BaseInfo> resources;
    public List<TopInfo> tops;
    public List<FocusInfo> focuses;
    public List<TickerInfo> tickers;
}
