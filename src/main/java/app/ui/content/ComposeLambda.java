/*
 * Stores the arguments for one of four composables and replays them when the composer invokes it.
 * The constructor used fixes kind, and each case casts subject and callback back to the types that
 * constructor took. Kind 0 draws a device item, 1 dialog content, 2 a playback button and 3
 * playback controls. Every case computes its changed flags from the constant 1 rather than from a
 * constructor argument.
 */
package app.ui.content;

import app.casting.CastingDevice;
import app.ui.compose.SongListComposable;

import com.valmeria.karaoke.mobile.player.PlayerStatus;

import controls.StringResources;

import dialog.DialogKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.ScreenModel;

import runtime.ComposeUpdater;
import runtime.Composer;

import ui.Modifier;

public final class ComposeLambda implements Function2 {
    /**
     * Set only by the constructors, as 0 to 3; the default branch serves kind 3.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a CastingDevice, ScreenModel, PlayerStatus or Function0, depending on kind.
     */
    public final Object subject;
    public final boolean firstFlag;
    /**
     * Typed as the common Function so it can hold the Function1 used by kind 0 or the Function0
     * used by the others.
     */
    public final Function callback;
    public final boolean secondFlag;

    /**
     * Builds kind 1, which replays DialogContent with this screen model.
     */
    public ComposeLambda(Modifier modifier, ScreenModel subject, boolean firstFlag, Function0 callback, boolean secondFlag, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.subject = subject;
        this.firstFlag = firstFlag;
        this.callback = callback;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The changed flags come from the constant 1, not from a saved value.
                int changed = ComposeUpdater.updateChangedFlags(1);
                CastingDevice device = (CastingDevice) this.subject;
                // For kind 0 the callback must be the Function1 that the kind 0 constructor took.
                SongListComposable.DeviceItem(this.modifier, device, (Function1) this.callback, this.firstFlag, this.secondFlag, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = ComposeUpdater.updateChangedFlags(1);
                DialogKt.DialogContent(this.modifier, (ScreenModel) this.subject, this.firstFlag, (Function0) this.callback, this.secondFlag, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = ComposeUpdater.updateChangedFlags(1);
                // Both flags come before the callback here, matching the parameter order of the
                // kind 2 constructor.
                StringResources.PlaybackButton(this.modifier, (PlayerStatus) this.subject, this.firstFlag, this.secondFlag, (Function0) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = ComposeUpdater.updateChangedFlags(1);
                // subject is a Function0 in this kind and is passed as the first of the two
                // callbacks.
                StringResources.PlaybackControls(this.modifier, this.firstFlag, this.secondFlag, (Function0) this.subject, (Function0) this.callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 2, which replays PlaybackButton for this player status.
     */
    public ComposeLambda(Modifier modifier, PlayerStatus subject, boolean firstFlag, boolean secondFlag, Function0 callback, int flags) {
        this.kind = 2;
        this.modifier = modifier;
        this.subject = subject;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.callback = callback;
    }

    /**
     * Builds kind 0, which replays DeviceItem for this casting device with a one-argument
     * callback.
     */
    public ComposeLambda(Modifier modifier, CastingDevice subject, Function1 callback, boolean firstFlag, boolean secondFlag, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.subject = subject;
        this.callback = callback;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    /**
     * Builds kind 3, where subject holds the first of two callbacks passed to PlaybackControls.
     */
    public ComposeLambda(Modifier modifier, boolean firstFlag, boolean secondFlag, Function0 subject, Function0 callback, int flags) {
        this.kind = 3;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.subject = subject;
        this.callback = callback;
    }
}
