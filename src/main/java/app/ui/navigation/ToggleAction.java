/*
 * Runs one of three no-argument actions selected by caseIndex, using three untyped fields whose
 * meaning depends on the case. Case 0 reports a tab screen to a callback and then clears a flag
 * that is true. Case 1 either runs an action or sets a second flag, depending on the first flag.
 * The default case releases an optional handle and then passes a string and 0 to a two-argument
 * callback.
 */
package app.ui.navigation;

import W.Z_2;

import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleAction implements Function0 {
    public final int caseIndex;
    public final Object state;
    public final Object action;
    public final Object callback;

    /**
     * caseIndex is fixed to 1, so the first state decides between running function0 and setting
     * the second state to true.
     */
    public ToggleAction(Z_2 booleanState, Function0 function0, Z_2 booleanState2) {
        this.caseIndex = 1;
        this.state = booleanState;
        this.action = function0;
        this.callback = booleanState2;
    }

    public ToggleAction(Object action, Object callback, Object state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((Function1) this.action).invoke((StingrayKaraokeTabScreen) this.callback);
                Z_2 booleanState = (Z_2) this.state;
                // The flag is cleared only when it reads true, so a false value is left unwritten.
                if (((Boolean) booleanState.getValue()).booleanValue()) {
                    booleanState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 1:
                Z_2 booleanState2 = (Z_2) this.state;
                if (((Boolean) booleanState2.getValue()).booleanValue()) {
                    ((Function0) this.action).invoke();
                } else {
                    ((Z_2) this.callback).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                J0.b1_2 disposableHandle = (J0.b1_2) this.action;
                // A null handle is skipped, but the callback below still runs.
                if (disposableHandle != null) {
                    ((J0.w0_2) disposableHandle).a();
                }
                ((Function2) this.callback).invoke((String) this.state, 0L);
                return Unit.INSTANCE;
        }
    }
}
