// Stand-in for com.ethanhua:skeleton (not served): a placeholder screen that can be shown over a
// view or list and hidden again.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
