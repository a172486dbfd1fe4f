// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the receivers a search found (result 1: searched).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int result, List<LelinkServiceInfo> infos);
}
