/*
 * Immutable holder for one set of audio settings: two flags and four integer codes, stored exactly
 * as passed, with no range checks.
 */
package unnamed;

public final class AudioAttributesConfig {
    public final boolean isSpeakerphoneOn;
    public final boolean stayAwake;
    public final int contentType;
    public final int usageType;
    public final int audioFocus;
    public final int audioMode;

    public AudioAttributesConfig(boolean isSpeakerphoneOn, boolean stayAwake, int contentType, int usageType, int audioFocus, int audioMode) {
        this.isSpeakerphoneOn = isSpeakerphoneOn;
        this.stayAwake = stayAwake;
        this.contentType = contentType;
        this.usageType = usageType;
        this.audioFocus = audioFocus;
        this.audioMode = audioMode;
    }
}
