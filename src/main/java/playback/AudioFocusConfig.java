/*
 * Immutable settings for an audio focus request: the focus gain type, a volume, and whether to
 * pause when ducked.
 */
package playback;

// How audio focus is asked for.
public class AudioFocusConfig {
    public final int focusGain;
    public final float volume;
    public final boolean pauseWhenDucked;

    public AudioFocusConfig(int focusGain, float volume, boolean pauseWhenDucked) {
        this.focusGain = focusGain;
        this.volume = volume;
        this.pauseWhenDucked = pauseWhenDucked;
    }
}
