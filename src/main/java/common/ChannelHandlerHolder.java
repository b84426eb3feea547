/*
 * Groups the transport's component graph, uploader factory and service registry, all fixed at
 * construction, with a mutable accessibility message handler target.
 */
package common;

import graph.ComponentGraph;
import io.flutter.view.AccessibilityMessageHandler;
import services.ServiceRegistry;
import transport.UploaderFactory;

// The accessibility channel's target, and the transport runtime's parts.
public class ChannelHandlerHolder {
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public AccessibilityMessageHandler target;
    public final ComponentGraph componentGraph;
    public final UploaderFactory uploaderFactory;
    public final ServiceRegistry serviceRegistry;

    public ChannelHandlerHolder(ComponentGraph componentGraph, UploaderFactory uploaderFactory, ServiceRegistry serviceRegistry) {
        this.componentGraph = componentGraph;
        this.uploaderFactory = uploaderFactory;
        this.serviceRegistry = serviceRegistry;
    }
}
