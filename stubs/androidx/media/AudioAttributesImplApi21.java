package androidx.media;

import android.media.AudioAttributes;

// Stand-in for androidx.media's audio attributes on API 21 and later: keeps the platform attributes.
public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    public final AudioAttributes mAudioAttributes;

    public AudioAttributesImplApi21(AudioAttributes attributes) {
        mAudioAttributes = attributes;
    }
}
