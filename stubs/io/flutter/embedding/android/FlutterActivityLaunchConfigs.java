/*
 * Stand-in for the Flutter engine (io.flutter embedding, not served here; there is no Dart side):
 * launch settings of a Flutter page.
 */
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode {
        opaque, transparent
    }
}
