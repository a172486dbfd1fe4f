// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel): the
// handle a header gets in onInitialized to move the stand-in layout's spinner.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    /** Animates the header/content offset to {@code endSpinner} pixels. */
    void animSpinner(int endSpinner);
}
