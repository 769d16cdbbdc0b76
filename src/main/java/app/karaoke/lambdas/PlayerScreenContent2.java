/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * composer and an Integer. The constructor that is used sets kind: the first (kind 0) leads to
 * SongListComposable.invoke and the second (kind 1) leads to UiUtils.MiniPlayer. The two
 * constructors take the same values in different parameter orders. Both branches set bit 0 of
 * flags, pass the result through W.b_2.A, and forward the stored values in the same order.
 */
package app.karaoke.lambdas;

import com.valmeria.casting.main.CastingState;

import app.ui.UiUtils;
import app.ui.compose.SongListComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerScreenContent2 implements Function2 {
    /**
     * Fixed by the constructor, 0 for the first and 1 for the second; any value other than 0 falls
     * to the MiniPlayer branch.
     */
    public final int kind;
    public final j0.r_2 modifier;
    public final String title;
    public final String subtitle;
    public final boolean visible;
    public final boolean enabled;
    public final boolean dismissible;
    public final boolean showSettings;
    public final Function0 onSkip;
    public final Function0 onPlay;
    public final Function0 onStop;
    public final CastingState castingState;
    /**
     * The caller's change bits, e.g. 8 becomes 9 after | 1; the Integer passed to invoke is never
     * used in their place.
     */
    public final int flags;

    /**
     * Parameter order: modifier, title, subtitle, then four booleans (visible, enabled,
     * dismissible, showSettings), three callbacks, castingState and flags.
     */
    public PlayerScreenContent2(j0.r_2 modifier, String title, String subtitle, boolean visible, boolean enabled, boolean dismissible, boolean showSettings, Function0 onSkip, Function0 onPlay, Function0 onStop, CastingState castingState, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.visible = visible;
        this.enabled = enabled;
        this.dismissible = dismissible;
        this.showSettings = showSettings;
        this.onSkip = onSkip;
        this.onPlay = onPlay;
        this.onStop = onStop;
        this.castingState = castingState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                W.o_2 composer = (W.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = W.b_2.A(this.flags | 1);
                Function0 onStop = this.onStop;
                CastingState castingState = this.castingState;
                j0.r_2 modifier = this.modifier;
                String title = this.title;
                String subtitle = this.subtitle;
                boolean visible = this.visible;
                boolean enabled = this.enabled;
                boolean dismissible = this.dismissible;
                boolean showSettings = this.showSettings;
                // Arguments go flags, composer, castingState, modifier, title, subtitle, onSkip,
                // onPlay, onStop, then the four booleans; MiniPlayer below takes the same order.
                SongListComposable.invoke(updateChangedFlags, composer, castingState, modifier, title, subtitle, this.onSkip, this.onPlay, onStop, visible, enabled, dismissible, showSettings);
                return Unit.INSTANCE;
            default:
                W.o_2 composer2 = (W.o_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = W.b_2.A(this.flags | 1);
                CastingState castingState2 = this.castingState;
                boolean showSettings2 = this.showSettings;
                j0.r_2 modifier2 = this.modifier;
                boolean visible2 = this.visible;
                boolean enabled2 = this.enabled;
                String title2 = this.title;
                String subtitle2 = this.subtitle;
                boolean dismissible2 = this.dismissible;
                UiUtils.MiniPlayer(updateChangedFlags2, composer2, castingState2, modifier2, title2, subtitle2, this.onSkip, this.onPlay, this.onStop, visible2, enabled2, dismissible2, showSettings2);
                return Unit.INSTANCE;
        }
    }

    /**
     * The types alone tell the two constructors apart: strings in the second and third positions
     * pick kind 0, booleans there pick kind 1. Here showSettings comes after castingState.
     */
    public PlayerScreenContent2(j0.r_2 modifier, boolean visible, boolean enabled, String title, String subtitle, boolean dismissible, Function0 onSkip, Function0 onPlay, Function0 onStop, CastingState castingState, boolean showSettings, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.visible = visible;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.dismissible = dismissible;
        this.onSkip = onSkip;
        this.onPlay = onPlay;
        this.onStop = onStop;
        this.castingState = castingState;
        this.showSettings = showSettings;
        this.flags = flags;
    }
}
