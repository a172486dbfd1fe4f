/*
 * Callback reporting a subtitle load's parsed result, or its failure.
 */
package com.elrerex.subtitle.loader;

import com.elrerex.subtitle.model.TuziSubTitleInfoTreeMap;

public interface LoaderSubTitleListener {
    void onLoadSuccess(TuziSubTitleInfoTreeMap infoTreeMap);
    void onLoadFail();
}
