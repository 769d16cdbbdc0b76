/*
 * Captures one KaraokeItem with its modifier, index and click callback. When invoked, it draws
 * that item as either a song tile or a thumbnail tile, depending on which constructor built it.
 */
package app.ui.compose2;

import com.valmeria.kca.model.KaraokeItem;

import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KaraokeItemLambda implements Function2 {
    public final com.valmeria.kca.model.KaraokeItem item;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;
    public final int index;
    // 0 draws a song tile, otherwise a thumbnail tile
    public final int kind;

    /**
     * The two constructors differ only in parameter order. This one takes onClick before the two
     * ints and fixes kind at 0.
     */
    public KaraokeItemLambda(Modifier modifier, KaraokeItem item, Function0 onClick, int unused, int index) {
        this.kind = 0;
        this.modifier = modifier;
        this.index = index;
        this.onClick = onClick;
        this.item = item;
    }

    /**
     * This form takes index before onClick and fixes kind at 1, which sends invoke to the default
     * branch.
     */
    public KaraokeItemLambda(Modifier modifier, KaraokeItem item, int index, Function0 onClick, int unused) {
        this.kind = 1;
        this.modifier = modifier;
        this.item = item;
        this.index = index;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // songTile takes the flags first and the index second; thumbnailTile below takes
                // them in the reverse order, so the two calls are not interchangeable.
                TileComposables.songTile(ComposeUpdater.updateChangedFlags(1), this.index, (Composer) obj, this.item, this.modifier, this.onClick);
                return kotlin.Unit.INSTANCE;
            default:
                TileComposables.thumbnailTile(this.index, ComposeUpdater.updateChangedFlags(1), (Composer) obj, this.item, this.modifier, this.onClick);
                return kotlin.Unit.INSTANCE;
        }
    }
}
