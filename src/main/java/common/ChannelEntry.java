/*
 * Wraps one config string; getValue and toString both return it, so printed maps show the raw
 * values.
 */
package common;

// One config value.
public class ChannelEntry {
    public final String value;

    public ChannelEntry(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
