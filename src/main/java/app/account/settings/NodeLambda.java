/*
 * Renders a stored modifier through one of four composables chosen by kind: a placeholder, an
 * error dialog's content or header, or player controls for any kind above 2 or below 0.
 */
package app.account.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NodeLambda implements Function2 {
    public final int kind;
    public final modifiers.Modifier node;
    public final int flags;

    /**
     * This overload always sets kind 0 and ignores its second argument; the third argument becomes
     * flags.
     */
    public NodeLambda(modifiers.Modifier node, int i10, int flags) {
        this.kind = 0;
        this.node = node;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        runtime.Composer composerImpl = (runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Kind 0 keeps flags separate. changed is always updateChangedFlags(1), and flags
                // goes to placeholder as its own argument.
                int changed = runtime.ComposeUpdater.updateChangedFlags(1);
                widgets.ComposeStub.placeholder(this.node, composerImpl, changed, this.flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = this.flags;
                // The other kinds fold flags into the changed value with bit 0 set, so flags 4
                // becomes updateChangedFlags(5).
                int changed = runtime.ComposeUpdater.updateChangedFlags(flags | 1);
                dialogs.ErrorDialogKt.errorContent(this.node, composerImpl, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = this.flags;
                int changed = runtime.ComposeUpdater.updateChangedFlags(flags | 1);
                dialogs.ErrorDialogKt.errorHeader(this.node, composerImpl, changed);
                return Unit.INSTANCE;
            }
            default: {
                int flags = this.flags;
                int changed = runtime.ComposeUpdater.updateChangedFlags(flags | 1);
                playback.StateHelper.playerControls(this.node, composerImpl, changed);
                return Unit.INSTANCE;
            }
        }
    }

    // The byte argument only tells this overload apart from the one above.
    public NodeLambda(modifiers.Modifier node, int flags, int kind, byte marker) {
        this.kind = kind;
        this.node = node;
        this.flags = flags;
    }
}
