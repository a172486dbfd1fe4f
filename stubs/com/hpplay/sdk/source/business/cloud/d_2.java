// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the SDK's (obfuscated) name for the prefix its
// reports are logged with.
package com.hpplay.sdk.source.business.cloud;

public class d_2 {
    public static final String T = "[report]";
}
