// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the search component's raw results (type and JSON
// payload).
package com.hpplay.component.common.browse;

public interface IBrowseResultListener {
    void onBrowseResultCallback(int type, Object payload);
}
