/*
 * Holds a lead vocal state, three booleans and three callbacks. On each call from the composer it
 * forwards them in the same order to StringResources.showLeadVocal along with the composer. The
 * callbacks are only handed on; none of them is called here.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.resources.StringResources;

import com.valmeria.karaoke.mobile.player.LeadVocalState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LeadVocalInvoker implements Function2<Composer, Integer, Unit> {
    public final boolean enabled;
    public final Function0<Unit> onToggle;
    /**
     * Passed through as given, so a null state reaches showLeadVocal unchanged.
     */
    public final LeadVocalState state;
    public final boolean muted;
    public final Function0<Unit> onPlay;
    public final Function0<Unit> onStop;
    public final boolean active;

    public LeadVocalInvoker(boolean enabled,
                            Function0<Unit> onToggle,
                            LeadVocalState state,
                            boolean muted,
                            Function0<Unit> onPlay,
                            Function0<Unit> onStop,
                            boolean active,
                            int flags) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.state = state;
        this.muted = muted;
        this.onPlay = onPlay;
        this.onStop = onStop;
        this.active = active;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The input to updateChangedFlags is the fixed value 7 for every instance, not a value
        // taken from the constructor.
        int $changed = 7;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        StringResources.showLeadVocal(enabled, onToggle, state, muted, onPlay, onStop, active, composer, changedValue);
        return Unit.INSTANCE;
    }
}
