package messaging;

// Marks the object that a method call answers through.
public interface ResultSink {
}
