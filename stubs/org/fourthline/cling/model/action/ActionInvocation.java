// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): one call of a service action with the values it returned.
package org.fourthline.cling.model.action;

import java.util.HashMap;
import java.util.Map;

public class ActionInvocation {
    private final String name;
    private final Map<String, String> output = new HashMap<>();

    public ActionInvocation(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getOutput(String argument) {
        return output.get(argument);
    }
}
