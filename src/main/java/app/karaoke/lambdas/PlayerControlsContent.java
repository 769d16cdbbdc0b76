/*
 * Composable Function2 that captures every input of ComposeHelpers.showPlayerControls, which are a
 * Modifier, playback state, display flags and callbacks, plus two changed masks. It replays them
 * into that call whenever it is invoked with a composer. Nothing is computed here: the constructor
 * only stores values and invoke only forwards them, so the class holds no logic of its own beyond
 * mask handling.
 */
package app.karaoke.lambdas;

import com.valmeria.karaoke.mobile.player.LeadVocalState;
import com.valmeria.karaoke.mobile.player.PlayerStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.compose.ComposeHelpers;

import runtime.ChangedFlags;
import runtime.Composer;

import ui.Modifier;

public final class PlayerControlsContent implements Function2 {
    /**
     * Passed as the first argument, the Modifier slot, of showPlayerControls.
     */
    public final Modifier settings;
    public final boolean isCasting;
    public final PlayerStatus playerStatus;
    public final boolean isMuted;
    public final int progress;
    public final boolean isPlaying;
    public final LeadVocalState leadVocalState;
    /**
     * Kept as a long and forwarded unchanged; no unit conversion happens here.
     */
    public final long durationMillis;
    public final boolean isLive;
    public final boolean isEnabled;
    /**
     * Callback fields are forwarded as they are; none is invoked in this class.
     */
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onNext;
    /**
     * The only Function1 among the callbacks; it takes one argument where the others take none.
     */
    public final Function1 onSeek;
    public final Function0 onPlayerTap;
    public final boolean showExtra;
    public final Function0 onLyrics;
    public final boolean showSecondary;
    public final Function0 onSettings;
    public final Function0 onVolume;
    public final Function0 onMute;
    public final Function0 onLeadVocal;
    public final Function0 onCast;
    /**
     * Changed bits for the first mask, combined with 1 before use in invoke.
     */
    public final int changedFlags;
    /**
     * Second mask, passed to ChangedFlags.update without alteration.
     */
    public final int changedFlags2;

    public PlayerControlsContent(Modifier settings, boolean isCasting, PlayerStatus playerStatus, boolean isMuted, int progress, boolean isPlaying, LeadVocalState leadVocalState, long durationMillis, boolean isLive, boolean isEnabled, Function0 onPlay, Function0 onPause, Function0 onNext, Function1 onSeek, Function0 onPlayerTap, boolean showExtra, Function0 onLyrics, boolean showSecondary, Function0 onSettings, Function0 onVolume, Function0 onMute, Function0 onLeadVocal, Function0 onCast, int changedFlags, int changedFlags2) {
        this.settings = settings;
        this.isCasting = isCasting;
        this.playerStatus = playerStatus;
        this.isMuted = isMuted;
        this.progress = progress;
        this.isPlaying = isPlaying;
        this.leadVocalState = leadVocalState;
        this.durationMillis = durationMillis;
        this.isLive = isLive;
        this.isEnabled = isEnabled;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onNext = onNext;
        this.onSeek = onSeek;
        this.onPlayerTap = onPlayerTap;
        this.showExtra = showExtra;
        this.onLyrics = onLyrics;
        this.showSecondary = showSecondary;
        this.onSettings = onSettings;
        this.onVolume = onVolume;
        this.onMute = onMute;
        this.onLeadVocal = onLeadVocal;
        this.onCast = onCast;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer o = (Composer) $composer;
        // The lowest bit is forced on before update: changedFlags 6 becomes 7, and 7 stays 7. The
        // incoming $changed argument is not consulted.
        int changed1 = ChangedFlags.update(changedFlags | 1);
        int changed2 = ChangedFlags.update(changedFlags2);
        // Fields are copied into locals in an order that differs from the call below; only the
        // argument order of the call matters.
        Function1 onSeek = this.onSeek;
        Function0 onPlayerTap = this.onPlayerTap;
        Modifier modifier = this.settings;
        boolean isCasting = this.isCasting;
        PlayerStatus playerStatus = this.playerStatus;
        boolean isMuted = this.isMuted;
        int progress = this.progress;
        boolean isPlaying = this.isPlaying;
        LeadVocalState leadVocalState = this.leadVocalState;
        long durationMillis = this.durationMillis;
        boolean isLive = this.isLive;
        boolean isEnabled = this.isEnabled;
        Function0 onPlay = this.onPlay;
        Function0 onPause = this.onPause;
        Function0 onNext = this.onNext;
        Function0 onLyrics = this.onLyrics;
        boolean showExtra = this.showExtra;
        boolean showSecondary = this.showSecondary;
        Function0 onSettings = this.onSettings;
        Function0 onVolume = this.onVolume;
        Function0 onMute = this.onMute;
        Function0 onLeadVocal = this.onLeadVocal;
        Function0 onCast = this.onCast;
        // Argument order matches the constructor's parameter order, with the composer and both
        // masks appended. Adding or moving a parameter therefore means changing the constructor,
        // the fields and this call together.
        ComposeHelpers.showPlayerControls(
                modifier,
                isCasting,
                playerStatus,
                isMuted,
                progress,
                isPlaying,
                leadVocalState,
                durationMillis,
                isLive,
                isEnabled,
                onPlay,
                onPause,
                onNext,
                onSeek,
                onPlayerTap,
                showExtra,
                onLyrics,
                showSecondary,
                onSettings,
                onVolume,
                onMute,
                onLeadVocal,
                onCast,
                o,
                changed1,
                changed2
        );
        // Returns Unit to satisfy Function2's Object result.
        return Unit.INSTANCE;
    }
}
