/*
 * Stand-in for the Flutter engine's BinaryMessenger (the engine is not available here). It keeps
 * the handler that each channel registered, hands a method call to the MethodChannel's handler and
 * an event listener to the EventChannel's stream handler. Used by the host activity and tests.
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();

    /** Sends one call to the handler registered on channel; an unknown channel is not implemented. */
    public void invokeMethod(String channel, String method, Map<String, Object> arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }

    /** Starts listening on an event channel, as the Dart side does with receiveBroadcastStream. */
    public void listen(String channel, EventChannel.EventSink events) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler != null) handler.onListen(null, events);
    }
}
