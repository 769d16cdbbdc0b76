/*
 * Captures a lead-vocal control's modifier, alignment, state, two flags and click callback, and
 * forwards them to StringResources.showLeadVocal with the Composer from the first invoke argument.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.player.LeadVocalState;

import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Alignment;
import ui.Modifier;

import app.ui.player.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LeadVocalLambda implements Function2 {
    public final Modifier modifier;
    public final Alignment alignment;
    public final boolean isSelected;
    public final boolean isActive;
    public final LeadVocalState state;
    public final Function0 onClick;

    /**
     * isActive comes before isSelected here and in the forwarded call, so both orders must stay
     * aligned when either signature changes.
     */
    public LeadVocalLambda(Modifier modifier, Alignment alignment, LeadVocalState state, boolean isActive, boolean isSelected, Function0 onClick, int dummy) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.state = state;
        this.isActive = isActive;
        this.isSelected = isSelected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // No caller flags are kept, so the flags argument is always updateChangedFlags(1).
        StringResources.showLeadVocal(this.modifier, this.alignment, this.state, this.isActive, this.isSelected, this.onClick, (Composer) obj, ComposeUpdater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
