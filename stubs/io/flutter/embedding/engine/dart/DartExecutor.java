/*
 * Stand-in for the Flutter engine (io.flutter embedding, not served here; there is no Dart side):
 * the engine's messenger. It keeps each channel's handler by channel name; the test hooks
 * play the Dart side: call a native method handler, or start and stop listening on an event
 * channel.
 */
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();

    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    public synchronized void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    /** Test hook: Dart calls a native method; with no handler on the channel it is not implemented. */
    public void invokeFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = methodHandlers.get(channel);
        }
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    /** Test hook: Dart starts listening on an event channel; false when nothing handles it. */
    public boolean listen(String channel, EventChannel.EventSink sink) {
        EventChannel.StreamHandler handler;
        synchronized (this) {
            handler = streamHandlers.get(channel);
        }
        if (handler == null) {
            return false;
        }
        handler.onListen(null, sink);
        return true;
    }

    /** Test hook: Dart stops listening on an event channel. */
    public void cancel(String channel) {
        EventChannel.StreamHandler handler;
        synchronized (this) {
            handler = streamHandlers.get(channel);
        }
        if (handler != null) {
            handler.onCancel(null);
        }
    }
}
