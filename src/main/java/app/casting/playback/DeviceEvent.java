/*
 * Immutable event object carrying the DlnaCastingSession it concerns.
 */
package app.casting.playback;

public final class DeviceEvent {

    public final DlnaCastingSession session;

    public DeviceEvent(DlnaCastingSession player) {
        this.session = player;
    }
}
