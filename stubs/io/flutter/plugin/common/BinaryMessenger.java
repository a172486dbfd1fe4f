/*
 * Stand-in for the Flutter engine (io.flutter embedding, not served here; there is no Dart side):
 * what channels are opened on. Only DartExecutor implements it here, and it keeps the handlers.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
