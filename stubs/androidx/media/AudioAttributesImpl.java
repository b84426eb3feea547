package androidx.media;

// Stand-in for androidx.media's audio attributes.
public interface AudioAttributesImpl {
}
