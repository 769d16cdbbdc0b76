/*
 * Collects composable content entries in a list and renders them in insertion order. addContent
 * wraps a block and its function in a ContentLambda, then in a ComposableLambda, and appends the
 * result to contents. Content later walks that list and passes the same colors and composer to
 * each entry. It then registers a restart callback so the group can be run again with the same
 * arguments.
 */
package app.menu.theme;

import content.ContentBlock;
import content.ContentLambda;
import content.ContentUpdateLambda;
import runtime.Composer;
import runtime.RecomposeScope;
import snapshot.ContentList;
import lambda.ComposableLambda;
import functions.ComposableFunction;

import kotlin.jvm.functions.Function0;

public final class ContentRegistry {
    public final ContentList contents = new ContentList();

    /**
     * Duplicates are not filtered, so the same block added twice renders twice.
     */
    public static void addContent(ContentRegistry contentRegistry, ContentBlock contentBlock, Function0 function0) {
        // Dereferencing contentRegistry makes a null registry fail here with NullPointerException,
        // before anything is built.
        contentRegistry.getClass();
        ContentLambda contentLambda = new ContentLambda(contentBlock, function0);
        ComposableLambda composable = new ComposableLambda(262103052, contentLambda, true);
        contentRegistry.contents.add(composable);
    }

    public final void Content(ContextMenuColors contextMenuColors, Composer composer, int i) {
        composer.startRestartGroup(1320309496);
        // Change flags for both parameters; the group is skipped when nothing changed.
        int i2 = (composer.changed(contextMenuColors) ? 4 : 2) | i | (composer.changed(this) ? 32 : 16);
        // Mask 19 keeps bits 0, 1 and 4; it equals 18 only when bit 0 of i is clear and both
        // parameters reported unchanged (2 | 16). For example, i = 0 with both unchanged gives 18.
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            ContentList list = this.contents;
            int size = list.size();
            int i3 = 0;
            while (i3 < size) {
                ((ComposableFunction) list.get(i3)).invoke(contextMenuColors, composer, Integer.valueOf(i2 & 14));
                i3++;
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The callback captures the original i, not i2, so a rerun computes its change flags
            // afresh.
            endRestartGroup.updateScope = new ContentUpdateLambda(this, contextMenuColors, i, 24);
        }
    }
}
