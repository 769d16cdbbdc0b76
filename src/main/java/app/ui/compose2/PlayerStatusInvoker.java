/*
 * Keeps a player status, a raw item list, a current index and six callbacks. When the composer
 * calls it, it passes them to ComposeHost.showPlayerStatus with two changed values. The first
 * changed value comes from a fixed input of 1 and the second from the stored flags, so only the
 * second varies between instances. None of the callbacks is invoked here; they are only handed on.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.host.ComposeHost;
import app.ui.modifier.Modifier;
import app.ui.style.PaddingValues;

import com.valmeria.karaoke.mobile.player.PlayerStatus;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerStatusInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final PlayerStatus status;
    public final List items;
    /**
     * Primitive index, passed as is with no range check against items.
     */
    public final int index;
    public final Function0<Unit> onRetry;
    /**
     * The four Integer-taking callbacks share one type, so the compiler cannot catch two of them
     * being swapped. Keep their order in the constructor, the fields and the call aligned.
     */
    public final Function1<Integer, Unit> onSelect;
    public final Function1<Integer, Unit> onPrev;
    public final Function1<Integer, Unit> onNext;
    public final Function1<Integer, Unit> onClose;
    public final Function0<Unit> onDone;
    public final PaddingValues repository;
    public final int flags;

    public PlayerStatusInvoker(Modifier host,
                               PlayerStatus status,
                               List items,
                               int index,
                               Function0<Unit> onRetry,
                               Function1<Integer, Unit> onSelect,
                               Function1<Integer, Unit> onPrev,
                               Function1<Integer, Unit> onNext,
                               Function1<Integer, Unit> onClose,
                               Function0<Unit> onDone,
                               PaddingValues repository,
                               int changed,
                               int flags) {
        this.host = host;
        this.status = status;
        this.items = items;
        this.index = index;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onPrev = onPrev;
        this.onNext = onNext;
        this.onClose = onClose;
        this.onDone = onDone;
        this.repository = repository;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Fixed at 1, unlike the invokers here that OR bit 0 into their stored flags.
        int $changed = 1;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        // The stored flags go through updateChangedFlags without any bit forced and are sent as
        // the last argument.
        int forceChanged = ComposeUpdater.updateChangedFlags(flags);
        ComposeHost.showPlayerStatus(host, status, items, index, onRetry, onSelect, onPrev, onNext, onClose, onDone, repository, composer, changedValue, forceChanged);
        return Unit.INSTANCE;
    }
}
