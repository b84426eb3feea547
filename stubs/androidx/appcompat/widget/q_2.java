package androidx.appcompat.widget;

// Stand-in for the action menu view's menu listener.
public interface q_2 {
}
