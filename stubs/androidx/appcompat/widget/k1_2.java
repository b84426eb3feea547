package androidx.appcompat.widget;

// Stand-in for the toolbar's item listener.
public interface k1_2 {
}
