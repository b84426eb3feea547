package messaging;

// Routes the messages of each named channel to its handler.
public interface BinaryMessenger {
    // A null handler removes the channel's handler.
    void setMessageHandler(String channel, MethodResultHandler handler);
}
