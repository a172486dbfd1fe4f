package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the support library's Fragment (com.android.support:support-fragment), which
 * ARouter 1.5.2 names when it hands a routed fragment its arguments. A Gradle build rewrites that
 * name to androidx; this Maven build has no such rewriting, so the class has to exist for ARouter's
 * type check to run. No fragment of the app is one of these.
 */
public class Fragment {

    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
