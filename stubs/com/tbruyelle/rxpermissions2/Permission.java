// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.Permission, not served): the answer for
// one runtime permission.
package com.tbruyelle.rxpermissions2;

/**
 * Lacks the library's equals and hashCode, so two answers with the same fields compare only by
 * identity here.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
