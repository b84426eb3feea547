/*
 * Lazy, synchronized singleton holding remote and default config maps and a lookup; load creates
 * either map only while it is still null.
 */
package common;

// The config: remote values and defaults by scope, and the lookup built from them.
public class ConfigStore {
    /**
     * Created on the first getInstance call; the method's lock keeps concurrent first calls from
     * making two stores.
     */
    static ConfigStore instance;
    public ChannelMap remoteValues;
    public ChannelMap defaultValues;
    public HandlerFactory lookup;

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * Calling load again keeps the existing maps, so entries added earlier survive.
     */
    public void load() {
        if (remoteValues == null) {
            remoteValues = new ChannelMap();
        }
        if (defaultValues == null) {
            defaultValues = new ChannelMap();
        }
    }

    @Override
    public String toString() {
        return "ConfigStore{remote=" + remoteValues + ", defaults=" + defaultValues + "}";
    }
}
