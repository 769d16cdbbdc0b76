/*
 * Turns a tap on a karaoke item into a call of the stored two-argument handler, passing the item
 * and a swimlane source log. All three kinds do the same work, so the kind value does not change
 * the outcome.
 */
package app.account.settings;

import app.queuelog.SourceLog;

import com.valmeria.kca.model.KaraokeItem;
import com.valmeria.shared.logs.segment.songQueue.SourceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KaraokeSwimlaneAction implements Function0 {
    public final int kind;
    public final Function2 onClick;
    public final KaraokeItem item;

    public KaraokeSwimlaneAction(Function2 onClick, KaraokeItem item, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                KaraokeItem karaokeItem = this.item;
                Function2 function2 = this.onClick;
                // A SourceLog tagged SWIMLANE is built only when the item has an id; with a null
                // id the handler receives null as its second argument. A null item throws here on
                // getId.
                SourceLog sourceLog = karaokeItem.getId() != null ? new SourceLog(SourceType.SWIMLANE, karaokeItem.getId()) : null;
                // The handler's return value is discarded; invoke always returns Unit.
                function2.invoke(karaokeItem, sourceLog);
                return Unit.INSTANCE;
            case 1:
                KaraokeItem karaokeItem2 = this.item;
                Function2 function22 = this.onClick;
                SourceLog sourceLog2 = karaokeItem2.getId() != null ? new SourceLog(SourceType.SWIMLANE, karaokeItem2.getId()) : null;
                function22.invoke(karaokeItem2, sourceLog2);
                return Unit.INSTANCE;
            default:
                KaraokeItem karaokeItem3 = this.item;
                Function2 function23 = this.onClick;
                SourceLog sourceLog3 = karaokeItem3.getId() != null ? new SourceLog(SourceType.SWIMLANE, karaokeItem3.getId()) : null;
                function23.invoke(karaokeItem3, sourceLog3);
                return Unit.INSTANCE;
        }
    }
}
