/*
 * One (Composer, Integer) lambda class for three composables. Each constructor sets a fixed index
 * and fills the shared fields with the types its target needs. invoke switches on that index and
 * casts the fields back. Index 0 draws TitleSubtitleText, index 1 draws UpdateStatusPanel and
 * index 2 draws KaraokeItemList. Because the fields are untyped Object in most cases, a field's
 * meaning depends entirely on which constructor built the instance. Changing a constructor's
 * assignments requires the matching cast block in invoke to change too.
 */
package app.ui.account;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeUpdater;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.home.ui.AppLog;
import app.support.ComposeStub;
import app.ui3.ErrorDialogKt;
import app.ui.layout.PaddingValues;

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface$LoadingState;
import com.valmeria.karaoke.mobile.updater.UpdateState;
import com.valmeria.karaoke.mobile.utils.FontSize;
import com.valmeria.kca.model.KaraokeItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UiStateContentLambda implements Function2 {

    /**
     * Only 0, 1 and 2 are ever assigned, so the default branch in invoke serves index 2.
     */
    public final int             index;
    public final Modifier        state;
    public final Object          onClick;
    public final Object          onLongClick;
    public final float           content;
    public final Object          style;
    public final Object          payload;
    public final Object          onAction;
    public final Object          modifier;
    public final int             flags;

    public UiStateContentLambda(
        Modifier       state,
        String         onClick,
        FontSize       payload,
        String         onLongClick,
        FontSize       onAction,
        int            flags,
        float          content,
        String         style,
        FontSize       modifier,
        int            changedFlags
    ) {
        // Builds the TitleSubtitleText shape. onClick, onLongClick and style hold Strings, and
        // payload, onAction and modifier hold FontSize values.
        this.index       = 0;
        this.state       = state;
        this.onClick     = onClick;
        this.payload     = payload;
        this.onLongClick = onLongClick;
        this.onAction    = onAction;
        this.flags       = flags;
        this.content     = content;
        this.style       = style;
        this.modifier    = modifier;
    }

    public UiStateContentLambda(
        Modifier       state,
        String         onClick,
        int            flags,
        float          content,
        KaraokeItem    onLongClick,
        List           style,
        Function0      payload,
        Function1      onAction,
        PaddingValues  modifier,
        int            changedFlags
    ) {
        // Builds the KaraokeItemList shape. onLongClick holds the KaraokeItem, style holds the
        // List, and modifier holds the PaddingValues.
        this.index       = 2;
        this.state       = state;
        this.onClick     = onClick;
        this.flags       = flags;
        this.content     = content;
        this.onLongClick = onLongClick;
        this.style       = style;
        this.payload     = payload;
        this.onAction    = onAction;
        this.modifier    = modifier;
    }

    public UiStateContentLambda(
        ModifierCompanion   state,
        LoadingInterface$LoadingState onClick,
        UpdateState         onLongClick,
        float               content,
        Function0           style,
        Function0           payload,
        Function0           onAction,
        PaddingValues       modifier,
        int                 flags
    ) {
        // Builds the UpdateStatusPanel shape. onClick holds the loading state, onLongClick holds
        // the UpdateState, and style, payload and onAction hold three no-argument callbacks.
        this.index      = 1;
        this.state      = state;
        this.onClick    = onClick;
        this.onLongClick= onLongClick;
        this.content    = content;
        this.style      = style;
        this.payload    = payload;
        this.onAction   = onAction;
        this.modifier   = modifier;
        this.flags      = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Each branch casts the shared fields back to the types its own constructor stored. A
        // mismatch fails with ClassCastException only at draw time.
        switch(index) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                String   styleText = (String) style;
                FontSize fontSize  = (FontSize) modifier;
                // The changed-flags argument is a fixed constant, not a stored field. flags is
                // passed as an ordinary parameter.
                ErrorDialogKt.TitleSubtitleText(
                    state,
                    (String) onClick,
                    (FontSize) payload,
                    (String) onLongClick,
                    (FontSize) onAction,
                    flags,
                    content,
                    styleText,
                    fontSize,
                    composer,
                    ComposeUpdater.updateChangedFlags(102457729)
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer        composer = (Composer) o;
                ((Integer) o2).intValue();
                // The stored flag word has its low bit forced before updateChangedFlags; for
                // example, flags 4 become 5.
                ComposeStub.UpdateStatusPanel(
                    (ModifierCompanion) state,
                    (LoadingInterface$LoadingState) onClick,
                    (UpdateState) onLongClick,
                    content,
                    (Function0) style,
                    (Function0) payload,
                    (Function0) onAction,
                    (PaddingValues) modifier,
                    composer,
                    ComposeUpdater.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                // Here the changed-flags argument is the fixed value 7. flags is again an ordinary
                // parameter.
                AppLog.KaraokeItemList(
                    state,
                    (String) onClick,
                    flags,
                    content,
                    (KaraokeItem) onLongClick,
                    (List) style,
                    (Function0) payload,
                    (Function1) onAction,
                    (PaddingValues) modifier,
                    composer,
                    ComposeUpdater.updateChangedFlags(7)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
