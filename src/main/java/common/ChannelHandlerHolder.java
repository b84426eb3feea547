package common;

import graph.ComponentGraph;
import io.flutter.view.AccessibilityMessageHandler;
import androidx.appcompat.widget.s1_2;
import services.ServiceRegistry;

// The accessibility channel's target, and the transport runtime's parts.
public class ChannelHandlerHolder {
    public AccessibilityMessageHandler target;
    public final ComponentGraph componentGraph;
    public final s1_2 uploaderFactory;
    public final ServiceRegistry serviceRegistry;

    public ChannelHandlerHolder(ComponentGraph componentGraph, s1_2 uploaderFactory, ServiceRegistry serviceRegistry) {
        this.componentGraph = componentGraph;
        this.uploaderFactory = uploaderFactory;
        this.serviceRegistry = serviceRegistry;
    }
}
