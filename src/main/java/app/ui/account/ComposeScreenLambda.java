/*
 * Adapts a fixed set of Slider arguments to the two-argument (Composer, Integer) lambda shape. The
 * constructor captures a modifier, a content lambda, two one-argument callbacks, three no-argument
 * callbacks, padding values and two int flag words. invoke passes all of them, with the supplied
 * Composer, to ComposeSlider.Slider. Each call rebuilds nothing, so repeated invocations draw with
 * the same captured values.
 */
package app.ui.account;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeUpdater;
import app.compose.ui.ModifierCompanion;
import app.ui.helpers.ComposeSlider;
import app.ui.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {

    public final ModifierCompanion modifier;
    public final Function2         content;
    public final Function1         onBack;
    public final Function1         onNext;
    public final Function0         onSave;
    public final Function0         onDelete;
    public final Function0         onShare;
    public final PaddingValues     style;
    public final int               flags;
    public final int               extraFlags;

    public ComposeScreenLambda(
        ModifierCompanion modifier,
        Function2         content,
        Function1         onBack,
        Function1         onNext,
        Function0         onSave,
        Function0         onDelete,
        Function0         onShare,
        PaddingValues     style,
        int               flags,
        int               extraFlags
    ) {
        this.modifier   = modifier;
        this.content    = content;
        this.onBack     = onBack;
        this.onNext     = onNext;
        this.onSave     = onSave;
        this.onDelete   = onDelete;
        this.onShare    = onShare;
        this.style      = style;
        this.flags      = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Both casts fail with ClassCastException if the caller passes anything other than a
        // Composer and an Integer.
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The lowest bit is forced on in flags before updateChangedFlags sees it; for example,
        // stored flags 6 become 7. extraFlags is passed through without that step.
        ComposeSlider.Slider(
            modifier,
            content,
            onBack,
            onNext,
            onSave,
            onDelete,
            onShare,
            style,
            composer,
            ComposeUpdater.updateChangedFlags(flags | 1),
            extraFlags
        );
        return Unit.INSTANCE;
    }
}
