/*
 * Captures the thirteen values passed to one UiUtils.PlayerHeader call, plus two integer flag
 * words, and runs that call when invoked with a W.o_2 instance. The thirteen values are text, two
 * click handlers, a tab action, playback actions, a list, a dispatcher, a count and three flags.
 * The two flag words are the only values altered: changedBits gets bit 0 set, and both pass
 * through W.b_2.A before the call.
 */
package app.ui.compose2;

import java.util.List;

import app.account.settings.FunctionDispatcher;
import app.karaoke.songpage.TabNavigationAction;
import app.ui.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
    public final j0.r_2 modifier;
    public final Function0 onLongClick;
    public final boolean selected;
    public final FunctionDispatcher dispatcher;
    public final TabNavigationAction action;
    public final List items;
    public final String subtitle;
    public final Function0 onClick;
    public final PlaybackActions actions;
    public final String title;
    /**
     * A boxed Integer that is forwarded as is, so a null count reaches PlayerHeader unchanged.
     */
    public final Integer count;
    public final boolean enabled;
    public final int changedBits;
    public final boolean visible;
    public final int defaultFlags;

    /**
     * Parameters i and i2 become changedBits and defaultFlags; the remaining order matches the
     * PlayerHeader argument order.
     */
    public ListItemLambda(j0.r_2 modifier, String title, String subtitle, Function0 onClick, Function0 onLongClick, TabNavigationAction action, PlaybackActions actions, List items, FunctionDispatcher dispatcher, Integer count, boolean selected, boolean enabled, boolean visible, int i, int i2) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.action = action;
        this.actions = actions;
        this.items = items;
        this.dispatcher = dispatcher;
        this.count = count;
        this.selected = selected;
        this.enabled = enabled;
        this.visible = visible;
        this.changedBits = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        int b = changedBits | 1;
        // For example, changedBits 2 becomes 3 here, while defaultFlags enters W.b_2.A without bit
        // 0 forced.
        int b2 = W.b_2.A(b);
        int b3 = W.b_2.A(this.defaultFlags);
        boolean enabled = this.enabled;
        boolean visible = this.visible;
        UiUtils.PlayerHeader(modifier, title, subtitle, onClick, onLongClick, action, actions, items, dispatcher, count, selected, enabled, visible, composer, b2, b3);
        return Unit.INSTANCE;
    }
}
