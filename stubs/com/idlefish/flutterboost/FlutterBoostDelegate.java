/*
 * Stand-in for FlutterBoost (com.idlefish.flutterboost, not served here; there is no Flutter
 * module):
 * how the app opens native and Flutter pages.
 */
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
