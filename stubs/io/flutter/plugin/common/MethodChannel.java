/*
 * Stand-in for the Flutter engine (io.flutter embedding, not served here; there is no Dart side):
 * a method channel. Its handler is kept by the messenger (see DartExecutor); a call to the
 * Dart side is answered "not implemented" on the main looper, as no Dart code runs here.
 */
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;

public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (messenger instanceof DartExecutor) {
            ((DartExecutor) messenger).setMethodCallHandler(name, handler);
        }
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.notImplemented();
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
