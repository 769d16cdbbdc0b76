/*
 * Composable Function2 that captures the arguments of one of two animated player-control calls and
 * chooses between them by kind: 0 calls ComposeHelpers.showPlayerAnimated, and every other value
 * calls showPlayerAnimatedAlt. Both calls take the same argument list in the same order, and
 * neither gets a Modifier, unlike PlayerControlsContent. The stored state is read-only after
 * construction.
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

public final class PlayerControlsVariant implements Function2 {
    /**
     * A no-argument callback passed tenth to both calls, right after isEnabled.
     */
    public final Function0 onSeek;
    /**
     * The only Function1 field; it travels in the thirteenth slot, after onNext.
     */
    public final Function1 onPlay;
    public final boolean isCasting;
    public final PlayerStatus playerStatus;
    public final boolean isMuted;
    public final int progress;
    public final boolean isPlaying;
    public final LeadVocalState leadVocalState;
    public final long durationMillis;
    public final boolean isLive;
    public final boolean isEnabled;
    public final Function0 onPause;
    public final Function0 onNext;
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
     * Selects the call in invoke. Only 0 is special, so negative or large values behave like 1.
     */
    public final int kind;

    /**
     * Parameter order differs from field declaration order. The calls in invoke follow the
     * parameter order, with onSeek, onPause, onNext and onPlay after isEnabled.
     */
    public PlayerControlsVariant(boolean isCasting, PlayerStatus playerStatus, boolean isMuted, int progress, boolean isPlaying, LeadVocalState leadVocalState, long durationMillis, boolean isLive, boolean isEnabled, Function0 onSeek, Function0 onPause, Function0 onNext, Function1 onPlay, Function0 onPlayerTap, boolean showExtra, Function0 onLyrics, boolean showSecondary, Function0 onSettings, Function0 onVolume, Function0 onMute, Function0 onLeadVocal, Function0 onCast, int changedFlags, int kind) {
        this.kind = kind;
        this.isCasting = isCasting;
        this.playerStatus = playerStatus;
        this.isMuted = isMuted;
        this.progress = progress;
        this.isPlaying = isPlaying;
        this.leadVocalState = leadVocalState;
        this.durationMillis = durationMillis;
        this.isLive = isLive;
        this.isEnabled = isEnabled;
        this.onSeek = onSeek;
        this.onPause = onPause;
        this.onNext = onNext;
        this.onPlay = onPlay;
        this.onPlayerTap = onPlayerTap;
        this.showExtra = showExtra;
        this.onLyrics = onLyrics;
        this.showSecondary = showSecondary;
        this.onSettings = onSettings;
        this.onVolume = onVolume;
        this.onMute = onMute;
        this.onLeadVocal = onLeadVocal;
        this.onCast = onCast;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The composer is cast once and shared by both branches.
        Composer o = (Composer) $composer;
        // The default label is written first but only matches values other than 0; the order of
        // labels does not affect matching.
        switch (kind) {
            default:
                // Both branches build the changed mask from the constant 7 through
                // ChangedFlags.update, independent of the $changed argument.
                int changed2 = ChangedFlags.update(7);
                ComposeHelpers.showPlayerAnimatedAlt(
                        isCasting,
                        playerStatus,
                        isMuted,
                        progress,
                        isPlaying,
                        leadVocalState,
                        durationMillis,
                        isLive,
                        isEnabled,
                        onSeek,
                        onPause,
                        onNext,
                        onPlay,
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
                        changed2
                );
                // Unit is the Function2 result in both branches.
                return Unit.INSTANCE;
            case 0:
                int changed = ChangedFlags.update(7);
                // Same arguments as the default branch; only the target composable differs, so a
                // change to one list must be mirrored in the other.
                ComposeHelpers.showPlayerAnimated(
                        isCasting,
                        playerStatus,
                        isMuted,
                        progress,
                        isPlaying,
                        leadVocalState,
                        durationMillis,
                        isLive,
                        isEnabled,
                        onSeek,
                        onPause,
                        onNext,
                        onPlay,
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
                        changed
                );
                return Unit.INSTANCE;
        }
    }
}
