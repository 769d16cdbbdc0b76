/*
 * Replays one of five text composables that each take a single string. The kind set at
 * construction picks the composable, and invoke passes the saved text, the Composer and the saved
 * changed flags with the lowest bit set.
 */
package app.ui.content;

import icons.IconResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUpdater;
import runtime.Composer;

import text.ComposeStub;

public final class ComposeIdLambda implements Function2 {
    public final int kind;
    public final String text;
    public final int changed;

    /**
     * Parameters come in the order text, changed, kind, which differs from the field order.
     */
    public ComposeIdLambda(String text, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 3 pick TitleText, SubtitleText, CaptionText and LabelText; any other kind
        // draws IconLabel.
        switch (this.kind) {
            case 0:
                // The intValue result is discarded; the call only rejects a null or non-Integer
                // second argument.
                Composer it = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeStub.TitleText(this.text, it, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer it2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeStub.SubtitleText(this.text, it2, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer it3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeStub.CaptionText(this.text, it3, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer it4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeStub.LabelText(this.text, it4, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer it5 = (Composer) obj;
                ((Integer) obj2).intValue();
                IconResources.IconLabel(this.text, it5, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
