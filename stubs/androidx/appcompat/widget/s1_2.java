package androidx.appcompat.widget;

// Stand-in for an obfuscated holder of seven values, here the transport's uploader factory.
public class s1_2 {
    public final int kind;
    public Object a_4, b, c, d, e, f, g;

    public s1_2(int kind) {
        this.kind = kind;
    }
}
