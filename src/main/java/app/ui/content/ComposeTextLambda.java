/*
 * Replays one of two composables that each take a text and a click action. invoke passes both,
 * with the saved changed flags after their lowest bit is set.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import padding.PaddingHelper;

import runtime.ComposeUpdater;
import runtime.Composer;

import text.ComposeStub;

public final class ComposeTextLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 action;
    public final int changed;

    public ComposeTextLambda(String text, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 draws LinkText, and any other kind draws ClickableLabel.
        switch (this.kind) {
            case 0:
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeStub.LinkText(this.text, this.action, it, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer it2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PaddingHelper.ClickableLabel(this.text, this.action, it2, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
