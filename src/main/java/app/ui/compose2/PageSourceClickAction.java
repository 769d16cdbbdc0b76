/*
 * Click callback that reports the stored KaraokeItem to a two-argument handler together with a
 * SourceLog of type SourceType.PAGE carrying the stored page id. A new SourceLog is built on each
 * invoke and the handler's return value is dropped. The last constructor argument sets $variant,
 * but both switch branches run the same steps, so the variant does not change the call.
 */
package app.ui.compose2;

import com.valmeria.kca.model.KaraokeItem;
import com.valmeria.shared.logs.segment.songQueue.SourceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.queuelog.SourceLog;

public final class PageSourceClickAction
implements Function0 {
    /**
     * Any int is accepted; 0 takes the first branch and every other value the default one.
     */
    public final int $variant;
    public final Function2 $onAction;
    public final KaraokeItem $action;
    public final String $pageId;

    public PageSourceClickAction(Function2 function2, KaraokeItem karaokeItem, String string, int n2) {
        this.$variant = n2;
        this.$onAction = function2;
        this.$action = karaokeItem;
        this.$pageId = string;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0: {
                SourceLog sourceLog = new SourceLog(SourceType.PAGE, this.$pageId);
                this.$onAction.invoke(this.$action, sourceLog);
                return Unit.INSTANCE;
            }
            default: {
                SourceLog sourceLog = new SourceLog(SourceType.PAGE, this.$pageId);
                this.$onAction.invoke(this.$action, sourceLog);
                return Unit.INSTANCE;
            }
        }
    }
}
