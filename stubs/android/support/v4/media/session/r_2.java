package android.support.v4.media.session;

// Stand-in for a support library text helper.
public class r_2 {
    public static String i(int value, String separator, StringBuilder builder) {
        return builder.append(separator).append(value).toString();
    }
}
