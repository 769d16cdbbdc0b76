/*
 * Calls onSelect with a constant chosen by classId: 0 and 1 pass SideMenuType.SONG_QUEUE, 2 and 3
 * pass SideMenuType.COMPANION, 4 and 6 pass SongQueuePosition.SING_NOW, and 5 and any other value
 * pass SongQueuePosition.SING_LAST. Each call returns Unit.
 */
package app.karaoke.lambdas;

import com.valmeria.karaoke.mobile.player.SongQueuePosition;
import com.valmeria.karaoke.mobile.ui.player.SideMenuType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed side menu type or song queue position to the callback.
public final class SideMenuSelectAction implements Function0 {

    public final /* synthetic */ int classId;
    /**
     * Raw Function1, so nothing here checks that the callback accepts the type its classId sends,
     * a SideMenuType for 0 to 3 and a SongQueuePosition otherwise.
     */
    public final /* synthetic */ Function1 onSelect;

    public SideMenuSelectAction(Function1 onSelect, int classId) {
        this.classId = classId;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                SideMenuType sideMenuType = SideMenuType.SONG_QUEUE;
                this.onSelect.invoke(sideMenuType);
                return Unit.INSTANCE;
            case 1:
                SideMenuType sideMenuType2 = SideMenuType.SONG_QUEUE;
                this.onSelect.invoke(sideMenuType2);
                return Unit.INSTANCE;
            case 2:
                SideMenuType sideMenuType3 = SideMenuType.COMPANION;
                this.onSelect.invoke(sideMenuType3);
                return Unit.INSTANCE;
            case 3:
                SideMenuType sideMenuType4 = SideMenuType.COMPANION;
                this.onSelect.invoke(sideMenuType4);
                return Unit.INSTANCE;
            // Cases 4 and above send queue positions instead of side menu types.
            case 4:
                SongQueuePosition songQueuePosition = SongQueuePosition.SING_NOW;
                this.onSelect.invoke(songQueuePosition);
                return Unit.INSTANCE;
            case 5:
                SongQueuePosition songQueuePosition2 = SongQueuePosition.SING_LAST;
                this.onSelect.invoke(songQueuePosition2);
                return Unit.INSTANCE;
            case 6:
                SongQueuePosition songQueuePosition3 = SongQueuePosition.SING_NOW;
                this.onSelect.invoke(songQueuePosition3);
                return Unit.INSTANCE;
            // Reached by classId 7 and by any value outside 0 to 6, including negatives; e.g. -1
            // sends SING_LAST.
            default:
                SongQueuePosition songQueuePosition4 = SongQueuePosition.SING_LAST;
                this.onSelect.invoke(songQueuePosition4);
                return Unit.INSTANCE;
        }
    }
}
