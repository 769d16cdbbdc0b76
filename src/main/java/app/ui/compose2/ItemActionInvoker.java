/*
 * Binds a modifier, a karaoke item and an action callback, then renders them with one of three
 * tile composables whenever the composer invokes this object. Because mode is final, the same
 * instance always picks the same tile.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.modifier.Modifier;

import com.valmeria.kca.model.KaraokeItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Invoker that calls one of the TileComposables tiles, chosen by mode, with the captured arguments.
 */
public final class ItemActionInvoker implements Function2<Composer, Integer, Unit> {
    // mode: 0=plain, 1=detailed, other=titled
    public final int mode;
    public final Modifier host;
    public final KaraokeItem item;
    public final Function0<Unit> onAction;

    public ItemActionInvoker(Modifier host, KaraokeItem item, Function0<Unit> onAction, int flags, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
        this.onAction = onAction;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Only 0 and 1 select specific tiles; any other value, negative ones included, falls
        // through to the titled tile.
        switch (mode) {
            case 0: {
                // Every branch uses a fixed input of 1 for updateChangedFlags, so the changed
                // value does not depend on anything passed to the constructor.
                int changedValue = ComposeUpdater.updateChangedFlags(1);
                TileComposables.plainTile(host, item, onAction, composer, changedValue);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedValue = ComposeUpdater.updateChangedFlags(1);
                TileComposables.detailedTile(host, item, onAction, composer, changedValue);
                return Unit.INSTANCE;
            }
            default: {
                int changedValue = ComposeUpdater.updateChangedFlags(1);
                TileComposables.titledTile(host, item, onAction, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }
}
