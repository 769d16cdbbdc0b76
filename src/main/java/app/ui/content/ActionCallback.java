/*
 * Packs one UI action as a no-argument function. The kind number picks a branch of invoke, and
 * target and argument carry the objects that branch needs; they are cast only when invoke runs.
 * The branches forward values to callbacks, pop a navigator back stack, launch a result launcher,
 * commit autofill, debounce clicks, snap a pager index, clear focus, hide the keyboard and read an
 * animated value. Most branches return Unit. Kinds 5, 7 and 15 return a computed value, so callers
 * of those kinds use the result.
 */
package app.ui.content;

import activity.ResultLauncher;

import android.view.autofill.AutofillManager;

import animation.AnimatedValue;

import app.casting.CastingDevice;
import app.ui.compose2.ActionDispatcher;

import autofill.AndroidAutofill;
import autofill.Autofill;

import com.valmeria.karaoke.mobile.player.PlayerStatus;
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen;

import focus.FocusController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

import navigation.BackStackEntry;

import navigator.NavigatorState;

import overlay.OverlayHints;

import pager.PlayerState2;

import platform.DefaultKeyboardController;
import platform.KeyboardController;

import ref.LauncherRef;

import runtime.FloatState;
import runtime.LongState;
import runtime.ValueState;

public final class ActionCallback implements Function0 {
    /**
     * Selects the branch of invoke. Values 0 to 15 each have a case, and any other value runs the
     * default branch.
     */
    public final int kind;
    /**
     * The runtime type of target must match what the chosen kind casts it to. A mismatch throws
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object target;
    public final Object argument;

    public ActionCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        Object argument = this.argument;
        switch (this.kind) {
            // Kinds 0 and 1 both hand the argument to a one-argument callback; they differ only in
            // the type the argument is cast to.
            case 0:
                ((Function1) target).invoke((CastingDevice) argument);
                return Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke((StingrayKaraokeTabScreen) argument);
                return Unit.INSTANCE;
            // Pops the given back stack entry, with false as the second argument.
            case 2:
                ((NavigatorState) target).pop((BackStackEntry) argument, false);
                return Unit.INSTANCE;
            // Runs the target callback first. Then it launches the launcher held in the ref, but
            // only if the ref's value is non-null; otherwise only the callback runs.
            case 3:
                ((Function0) target).invoke();
                ResultLauncher launcher = (ResultLauncher) ((LauncherRef) argument).value;
                if (launcher != null) {
                    launcher.launch(kotlin.collections.z_2.b("email"));
                }
                return Unit.INSTANCE;
            case 4:
                // A null autofill skips the commit, but a non-null one must be an AndroidAutofill.
                // The argument callback runs afterwards in both cases.
                Autofill autofill = (Autofill) target;
                if (autofill != null) {
                    ((AutofillManager) ((AndroidAutofill) autofill).host.autofillManager).commit();
                }
                ((Function0) argument).invoke();
                return Unit.INSTANCE;
            case 5:
                Regex.Companion companion = Regex.Companion;
                // Returns the result of the Regex call on the argument instead of Unit.
                return ((Regex) target).a((CharSequence) argument);
            case 6:
                // Ignore clicks that come within 300 ms of the previous one.
                long currentTimeMillis = System.currentTimeMillis();
                LongState clickState = (LongState) target;
                // The stored time changes only when a click goes through. So if a tap at 0 ms
                // runs, taps at 100 and 200 ms are ignored and a tap at 300 ms runs again; ignored
                // taps never push the window forward.
                if (currentTimeMillis - clickState.getLongValue() < 300) {
                    return Unit.INSTANCE;
                }
                clickState.setLongValue(currentTimeMillis);
                ((Function0) argument).invoke();
                return Unit.INSTANCE;
            case 7:
                // Move to the neighbouring index once the offset passes half an item.
                PlayerState2 playerState2 = (PlayerState2) target;
                // Example with a 5-item list at index 4: offset 0.6 gives next 5, past the last
                // index 4, so 4 is returned. Offset -0.7 at index 0 gives previous -1, so 0 is
                // returned. Offsets from -0.5 to 0.5 inclusive keep the current index.
                float offset = ((FloatState) playerState2.scrollPosition.offsetFraction).getFloatValue();
                // Starts at 0 so that a negative previous index clamps to the first item.
                int index = 0;
                if (offset > 0.5f) {
                    int next = playerState2.getCurrentIndex() + 1;
                    // Starts as the last valid index and is replaced by next only when next fits,
                    // which clamps the result to the end of the list.
                    int size = ((List) argument).size() - 1;
                    if (next <= size) {
                        size = next;
                    }
                    return Integer.valueOf(size);
                } else if (((FloatState) playerState2.scrollPosition.offsetFraction).getFloatValue() < -0.5f) {
                    int previous = playerState2.getCurrentIndex() - 1;
                    if (previous >= 0) {
                        index = previous;
                    }
                    return Integer.valueOf(index);
                } else {
                    return Integer.valueOf(playerState2.getCurrentIndex());
                }
            case 8:
                // Focus is cleared before the callback runs.
                FocusController.clearFocus((FocusController) target);
                ((Function0) argument).invoke();
                return Unit.INSTANCE;
            // Cases 9, 10, 12 and 13 run the same steps: they invoke the dispatcher, then call s
            // with the string argument and true.
            case 9: {
                ((ActionDispatcher) target).invoke();
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s((String) argument, true);
                return Unit.INSTANCE;
            }
            case 10: {
                ((ActionDispatcher) target).invoke();
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s((String) argument, true);
                return Unit.INSTANCE;
            }
            case 11:
                // A null controller skips the hide, but a non-null one must be a
                // DefaultKeyboardController. The two-argument callback then always receives an
                // empty string and 0L.
                KeyboardController keyboardController = (KeyboardController) target;
                if (keyboardController != null) {
                    ((DefaultKeyboardController) keyboardController).hide();
                }
                ((Function2) argument).invoke("", 0L);
                return Unit.INSTANCE;
            case 12: {
                ((ActionDispatcher) target).invoke();
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s((String) argument, true);
                return Unit.INSTANCE;
            }
            case 13: {
                ((ActionDispatcher) target).invoke();
                io.sentry.hints.i hints = OverlayHints.hints;
                io.sentry.hints.i.s((String) argument, true);
                return Unit.INSTANCE;
            }
            // Passes the string argument to the target callback.
            case 14:
                ((Function1) target).invoke((String) argument);
                return Unit.INSTANCE;
            case 15:
                // Yields the animated value as a Float only while the status is PLAYING. Any other
                // status, including null, yields 0f.
                return ((PlayerStatus) target) == PlayerStatus.PLAYING ? Float.valueOf(((Number) ((AnimatedValue) argument).getValue()).floatValue()) : Float.valueOf(0.0f);
            default:
                ((Function1) target).invoke((String) ((ValueState) argument).getValue());
                return Unit.INSTANCE;
        }
    }
}
