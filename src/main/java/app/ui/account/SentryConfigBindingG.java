/*
 * Wraps a modifier, two strings, four one-argument and five no-argument callbacks, and padding
 * values as a (Composer, Integer) lambda. invoke passes them, in constructor order, to a_2.g with
 * the supplied Composer. The first flag argument is always updateChangedFlags(1). The second is
 * the stored extraFlags passed through updateChangedFlags.
 */
package app.ui.account;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeUpdater;
import app.compose.ui.ModifierCompanion;
import app.ui.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SentryConfigBindingG implements Function2 {

    public final ModifierCompanion modifier;
    public final String            title;
    public final String            subtitle;
    public final Function0         onDismiss;
    public final Function1         onRetry;
    public final Function1         onSearch;
    public final Function1         onConfirm;
    public final Function1         onItemClick;
    public final Function0         onRefresh;
    public final Function0         onClose;
    public final Function0         onSelect;
    public final Function0         onCancel;
    public final PaddingValues     style;
    /**
     * The only flag word kept from the constructor. It feeds the last argument of the call in
     * invoke.
     */
    public final int               extraFlags;

    public SentryConfigBindingG(
        ModifierCompanion modifier,
        String            title,
        String            subtitle,
        Function0         onDismiss,
        Function1         onRetry,
        Function1         onSearch,
        Function1         onConfirm,
        Function1         onItemClick,
        Function0         onRefresh,
        Function0         onClose,
        Function0         onSelect,
        Function0         onCancel,
        PaddingValues     style,
        int               flags,
        int               extraFlags
    ) {
        this.modifier   = modifier;
        this.title      = title;
        this.subtitle   = subtitle;
        this.onDismiss  = onDismiss;
        this.onRetry    = onRetry;
        this.onSearch   = onSearch;
        this.onConfirm  = onConfirm;
        this.onItemClick= onItemClick;
        this.onRefresh  = onRefresh;
        this.onClose    = onClose;
        this.onSelect   = onSelect;
        this.onCancel   = onCancel;
        this.style      = style;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Callbacks of the same Function type are told apart only by position. Reordering the
        // arguments here would compile and silently rewire them.
        io.sentry.config.a_2.g(
            modifier,
            title,
            subtitle,
            onDismiss,
            onRetry,
            onSearch,
            onConfirm,
            onItemClick,
            onRefresh,
            onClose,
            onSelect,
            onCancel,
            style,
            composer,
            ComposeUpdater.updateChangedFlags(1),
            ComposeUpdater.updateChangedFlags(extraFlags)
        );
        return Unit.INSTANCE;
    }
}
