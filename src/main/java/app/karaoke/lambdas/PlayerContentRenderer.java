/*
 * Captures every argument of one ComposeHost.playerContent call so the call can be replayed later
 * with only a composer and an integer supplied. The constructor copies its 38 arguments into final
 * fields of the same names; invoke casts the first argument to W.o_2, checks that the second is an
 * Integer and otherwise ignores it, derives a flag value from the captured changed bits, and calls
 * ComposeHost.playerContent with the fields in constructor order followed by the composer and that
 * value. The instance keeps no other state, so repeated invocations pass the same captured
 * arguments.
 */
package app.karaoke.lambdas;

import com.valmeria.casting.main.CastingState;
import com.valmeria.karaoke.mobile.player.LeadVocalState;
import com.valmeria.karaoke.mobile.player.PlayerStatus;
import com.valmeria.karaoke.mobile.ui.player.SideMenuType;

import app.karaoke.playback.QueueItem;
import app.related.RelatedContent;
import app.timeline.Track;
import app.ui.player.ComposeHost;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Renders the main player content and forwards parameters.
 */
public final class PlayerContentRenderer implements Function2 {
    /**
     * Passed first to ComposeHost.playerContent; like every field here, it is set once in the
     * constructor and never reassigned.
     */
    public final /* synthetic */ j0.r_2 modifier;
    public final /* synthetic */ QueueItem queueItem;
    /**
     * A long, as is duration; both go through unchanged as the third and fifteenth arguments of
     * the forwarded call, with no conversion or range check here.
     */
    public final /* synthetic */ long position;
    public final /* synthetic */ boolean isPlaying;
    public final /* synthetic */ PlayerStatus playerStatus;
    public final /* synthetic */ boolean isLoading;
    /**
     * An int, unlike the long position and duration; it is forwarded as given, with no clamping to
     * any range.
     */
    public final /* synthetic */ int progress;
    public final /* synthetic */ boolean isMuted;
    public final /* synthetic */ LeadVocalState leadVocalState;
    public final /* synthetic */ boolean leadVocalEnabled;
    public final /* synthetic */ CastingState castingState;
    public final /* synthetic */ boolean isCasting;
    public final /* synthetic */ Track track;
    public final /* synthetic */ RelatedContent related;
    public final /* synthetic */ long duration;
    /**
     * Takes one argument, unlike the Function0 callbacks; onSideMenu and onQueueAction are the
     * other Function1 fields. None of the callbacks is called here, only forwarded.
     */
    public final /* synthetic */ Function1 onSeek;
    public final /* synthetic */ Function0 onRetry;
    /**
     * Raw List with no element type; the constructor stores the reference, so its contents are
     * neither copied nor inspected here.
     */
    public final /* synthetic */ List songs;
    public final /* synthetic */ boolean showQueue;
    public final /* synthetic */ Function0 onPlayPause;
    public final /* synthetic */ Function0 onNext;
    public final /* synthetic */ Function0 onPrevious;
    public final /* synthetic */ Function0 onToggleVocals;
    public final /* synthetic */ Function0 onToggleMute;
    public final /* synthetic */ boolean isFullscreen;
    public final /* synthetic */ boolean isSideMenuOpen;
    public final /* synthetic */ Function1 onSideMenu;
    public final /* synthetic */ SideMenuType sideMenuType;
    public final /* synthetic */ Function1 onQueueAction;
    public final /* synthetic */ Function0 onOpenQueue;
    public final /* synthetic */ Function0 onOpenCompanion;
    public final /* synthetic */ Function0 onCloseSideMenu;
    public final /* synthetic */ Function0 onShare;
    public final /* synthetic */ boolean companionConnected;
    public final /* synthetic */ Function0 onSettings;
    public final /* synthetic */ Function0 onBack;
    public final /* synthetic */ String title;
    /**
     * The caller's change bits; invoke sets bit 0 with changed | 1 before passing the result
     * through W.b_2.A, e.g. 4 becomes 5 and 5 stays 5.
     */
    public final /* synthetic */ int changed;

    /**
     * Stores each argument in the field of the same name without any check, so a null given here
     * reaches ComposeHost.playerContent as it is.
     */
    public PlayerContentRenderer(
            j0.r_2 modifier,
            QueueItem queueItem,
            long position,
            boolean isPlaying,
            PlayerStatus playerStatus,
            boolean isLoading,
            int progress,
            boolean isMuted,
            LeadVocalState leadVocalState,
            boolean leadVocalEnabled,
            CastingState castingState,
            boolean isCasting,
            Track track,
            RelatedContent related,
            long duration,
            Function1 onSeek,
            Function0 onRetry,
            List songs,
            boolean showQueue,
            Function0 onPlayPause,
            Function0 onNext,
            Function0 onPrevious,
            Function0 onToggleVocals,
            Function0 onToggleMute,
            boolean isFullscreen,
            boolean isSideMenuOpen,
            Function1 onSideMenu,
            SideMenuType sideMenuType,
            Function1 onQueueAction,
            Function0 onOpenQueue,
            Function0 onOpenCompanion,
            Function0 onCloseSideMenu,
            Function0 onShare,
            boolean companionConnected,
            Function0 onSettings,
            Function0 onBack,
            String title,
            int changed) {
        this.modifier = modifier;
        this.queueItem = queueItem;
        this.position = position;
        this.isPlaying = isPlaying;
        this.playerStatus = playerStatus;
        this.isLoading = isLoading;
        this.progress = progress;
        this.isMuted = isMuted;
        this.leadVocalState = leadVocalState;
        this.leadVocalEnabled = leadVocalEnabled;
        this.castingState = castingState;
        this.isCasting = isCasting;
        this.track = track;
        this.related = related;
        this.duration = duration;
        this.onSeek = onSeek;
        this.onRetry = onRetry;
        this.songs = songs;
        this.showQueue = showQueue;
        this.onPlayPause = onPlayPause;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onToggleVocals = onToggleVocals;
        this.onToggleMute = onToggleMute;
        this.isFullscreen = isFullscreen;
        this.isSideMenuOpen = isSideMenuOpen;
        this.onSideMenu = onSideMenu;
        this.sideMenuType = sideMenuType;
        this.onQueueAction = onQueueAction;
        this.onOpenQueue = onOpenQueue;
        this.onOpenCompanion = onOpenCompanion;
        this.onCloseSideMenu = onCloseSideMenu;
        this.onShare = onShare;
        this.companionConnected = companionConnected;
        this.onSettings = onSettings;
        this.onBack = onBack;
        this.title = title;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object intValue) {
        // The second argument is cast to Integer only to call getClass on it, so a non-Integer
        // throws ClassCastException and null throws NullPointerException; its value is not used.
        W.o_2 composer = (W.o_2) obj;
        ((Integer) intValue).getClass();
        int updatedFlags = W.b_2.A(this.changed | 1);
        // onBack and title are read into locals but still land in the same argument positions,
        // right before the composer and the flag value.
        Function0 function0 = this.onBack;
        String str = this.title;
        ComposeHost.playerContent(this.modifier, this.queueItem, this.position, this.isPlaying, this.playerStatus, this.isLoading, this.progress, this.isMuted, this.leadVocalState, this.leadVocalEnabled, this.castingState, this.isCasting, this.track, this.related, this.duration, this.onSeek, this.onRetry, this.songs, this.showQueue, this.onPlayPause, this.onNext, this.onPrevious, this.onToggleVocals, this.onToggleMute, this.isFullscreen, this.isSideMenuOpen, this.onSideMenu, this.sideMenuType, this.onQueueAction, this.onOpenQueue, this.onOpenCompanion, this.onCloseSideMenu, this.onShare, this.companionConnected, this.onSettings, function0, str, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
