/*
 * Captures a modifier, two strings and an int, and draws either a title-and-subtitle pair or a
 * detail text through ComposeHelpers, depending on which constructor set kind.
 */
package app.ui.compose2;

import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import app.ui.compose.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextPairLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String text;
    public final int changedFlags;
    public final int kind; // 0=title/subtitle, 1=detail text

    /**
     * The four-argument form fixes kind at 0; the five-argument form below fixes it at 1, and its
     * extra int is not stored.
     */
    public TextPairLambda(Modifier modifier, String title, String text, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.title = title;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    public TextPairLambda(Modifier modifier, String title, String text, int changedFlags, int unused) {
        this.kind = 1;
        this.modifier = modifier;
        this.title = title;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // In kind 0, the stored int is treated as caller flags and gets bit 1 forced on,
                // so 4 becomes 5.
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ComposeHelpers.showTitleSubtitle(this.modifier, this.title, this.text, composer, updateChangedFlags);
                break;
            default:
                // In kind 1, the stored int goes to showDetailText as a plain argument, and the
                // flags are always updateChangedFlags(1).
                int updateChangedFlags2 = ComposeUpdater.updateChangedFlags(1);
                ComposeHelpers.showDetailText(this.modifier, this.title, this.text, this.changedFlags, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
