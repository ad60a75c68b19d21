/*
 * Stand-in for the Flutter engine's MethodChannel: registers a call handler on a BinaryMessenger.
 */
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.methodHandlers.put(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Flutter's MethodChannel.Result also declares error(errorCode, errorMessage, errorDetails).
     * This stub's Result has no error method, so a handler here can only answer with success or
     * notImplemented.
     */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
