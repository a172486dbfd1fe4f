// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): told whether the SDK's app key was accepted.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
