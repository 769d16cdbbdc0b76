/*
 * Captures two strings, four one-argument callbacks, five no-argument callbacks, padding values
 * and two int flag words. It exposes them as a (Composer, Integer) lambda. invoke forwards every
 * captured value, in constructor order, to a_2.f along with the supplied Composer. The two flag
 * words are each passed through updateChangedFlags.
 */
package app.ui.account;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeUpdater;
import app.ui.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SentryConfigBindingF implements Function2 {

    public final String        title;
    public final String        subtitle;
    public final Function0     onRetry;
    public final Function1     onSearch;
    public final Function1     onClose;
    public final Function1     onSelect;
    public final Function1     onCancel;
    public final Function0     onConfirm;
    public final Function0     onItemClick;
    public final Function0     onDismiss;
    public final Function0     onRefresh;
    public final PaddingValues style;
    /**
     * Gets its low bit forced on before being passed through updateChangedFlags.
     */
    public final int           extraFlags;
    /**
     * Goes through updateChangedFlags unchanged, with no bit forced.
     */
    public final int           secondFlags;

    public SentryConfigBindingF(
        String        title,
        String        subtitle,
        Function0     onRetry,
        Function1     onSearch,
        Function1     onClose,
        Function1     onSelect,
        Function1     onCancel,
        Function0     onConfirm,
        Function0     onItemClick,
        Function0     onDismiss,
        Function0     onRefresh,
        PaddingValues style,
        int           extraFlags,
        int           secondFlags
    ) {
        this.title      = title;
        this.subtitle   = subtitle;
        this.onRetry    = onRetry;
        this.onSearch   = onSearch;
        this.onClose    = onClose;
        this.onSelect   = onSelect;
        this.onCancel   = onCancel;
        this.onConfirm  = onConfirm;
        this.onItemClick= onItemClick;
        this.onDismiss  = onDismiss;
        this.onRefresh  = onRefresh;
        this.style      = style;
        this.extraFlags = extraFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // The argument order here must match a_2.f's parameter order exactly. Swapping two
        // callbacks of the same Function type would still compile.
        io.sentry.config.a_2.f(
            title,
            subtitle,
            onRetry,
            onSearch,
            onClose,
            onSelect,
            onCancel,
            onConfirm,
            onItemClick,
            onDismiss,
            onRefresh,
            style,
            composer,
            ComposeUpdater.updateChangedFlags(extraFlags | 1),
            ComposeUpdater.updateChangedFlags(secondFlags)
        );
        return Unit.INSTANCE;
    }
}
