package io.flutter.view;

// Stand-in for the Flutter engine's accessibility channel handler: holds the bridge.
public class a_2 {
    public final g_2 a;

    public a_2(g_2 a) {
        this.a = a;
    }
}
