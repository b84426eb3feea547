package io.flutter.view;

// Stand-in for the Flutter engine's accessibility channel handler: holds the bridge.
public class AccessibilityMessageHandler {
    public final AccessibilityBridge bridge;

    public AccessibilityMessageHandler(AccessibilityBridge bridge) {
        this.bridge = bridge;
    }
}
