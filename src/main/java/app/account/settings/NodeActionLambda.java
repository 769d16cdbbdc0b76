/*
 * Draws one of three composables around a stored modifier: a padded box for kind 0, an error
 * footer for kind 1, and a song list for any other kind.
 */
package app.account.settings;

import app.ui.compose.SongListComposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NodeActionLambda implements Function2 {
    public final int kind;
    public final modifiers.Modifier node;

    /**
     * The middle int argument is not stored and has no effect.
     */
    public NodeActionLambda(modifiers.Modifier node, int i10, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // No caller flags are kept, so every branch passes updateChangedFlags(1).
                int changed = runtime.ComposeUpdater.updateChangedFlags(1);
                controls.PaddingHelper.paddedBox(this.node, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = runtime.ComposeUpdater.updateChangedFlags(1);
                dialogs.ErrorDialogKt.errorFooter(this.node, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = runtime.ComposeUpdater.updateChangedFlags(1);
                SongListComposable.songList(this.node, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
