/*
 * Holds a snapshot of the selected and enabled states of the video, audio and hand buttons so it
 * can be stored and later read back. saveStatus overwrites all six values in one call. Until it is
 * called, both selections are false, handStatus is 0 and the three enabled flags are true.
 */
package com.calritor.live.classroom.herlper;

public class ButtonStatusHelper {
    private boolean videoSelected;
    private boolean audioSelected;
    /**
     * An int rather than a flag; whatever value the caller passes is stored without a range check.
     */
    private int handStatus;
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;
    private boolean handEnabled = true;

    public void saveStatus(boolean videoSelected, boolean audioSelected, int handStatus, boolean videoEnabled, boolean audioEnabled, boolean handEnabled) {
        this.videoSelected = videoSelected;
        this.audioSelected = audioSelected;
        this.handStatus = handStatus;
        this.videoEnabled = videoEnabled;
        this.audioEnabled = audioEnabled;
        this.handEnabled = handEnabled;
    }

    public boolean isVideoSelected() {
        return videoSelected;
    }

    public boolean isAudioSelected() {
        return audioSelected;
    }

    public int getHandStatus() {
        return handStatus;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isHandEnabled() {
        return handEnabled;
    }

    @Override
    public String toString() {
        return "ButtonStatusHelper{" +
                "videoSelected=" + videoSelected +
                ", audioSelected=" + audioSelected +
                ", handStatus=" + handStatus +
                ", videoEnabled=" + videoEnabled +
                ", audioEnabled=" + audioEnabled +
                ", handEnabled=" + handEnabled +
                '}';
    }
}
