/*
 * Cleanup hook whose kind, set at construction, picks what dispose does to target: clear a window
 * flag, release a player held in a value state, null a stored reference or callback, mark a state
 * disposed, run an action, detach, remove or unregister a registration, cancel a subscription, or
 * close a dialog or popup. target must have the type its kind casts to, or dispose throws
 * ClassCastException. Any kind above 11, or a negative one, lands in the popup branch.
 */
package app.karaoke.lambdas;

import activity.LauncherHolder;
import activity.RegisteredCallback;
import activity.RegisteredListener;

import activityresult.ResultLauncher;

import android.view.Window;

import effects.CallbackHolder;
import effects.DisposableState;
import effects.ReferenceHolder;

import observer.ObserverHandle;

import platform.DisposeAction;

import player.PlaybackController;

import popup.DialogWrapper;
import popup.PopupView;

import runtime.DisposeHandle;
import runtime.ValueState;

import session.SessionState;

public final class DispatchRunnable implements DisposeHandle {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                {
                    Window window = (Window) target;
                    // A null window is skipped, so disposing without a window does nothing.
                    if (window != null) {
                        // FLAG_KEEP_SCREEN_ON
                        window.clearFlags(128);
                    }
                    return;
                }
            case 1:
                {
                    // The player is read from the state when dispose runs, not when the hook was
                    // built, and a null value skips release.
                    PlaybackController value = (PlaybackController) ((ValueState) target).getValue();
                    if (value != null) {
                        value.release();
                    }
                    return;
                }
            case 2:
                ((ReferenceHolder) target).reference = null;
                return;
            case 3:
                ((CallbackHolder) target).callback = null;
                return;
            case 4:
                ((DisposableState) target).disposed = true;
                return;
            case 5:
                ((DisposeAction) target).action.invoke();
                return;
            case 6:
                ((ObserverHandle) target).detach();
                return;
            case 7:
                ResultLauncher controller = ((LauncherHolder) target).launcher;
                // A null launcher throws instead of being skipped.
                if (controller == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                controller.unregister();
                return;
            case 8:
                RegisteredCallback callback = (RegisteredCallback) target;
                callback.remove();
                return;
            case 9:
                ((RegisteredListener) target).remove();
                return;
            case 10:
                ((SessionState) target).subscription.cancel();
                return;
            case 11:
                DialogWrapper dialog = (DialogWrapper) target;
                // The dialog is dismissed before its layout's composition is disposed.
                dialog.dismiss();
                dialog.dialogLayout.disposeComposition();
                return;
            default:
                PopupView popupView = (PopupView) target;
                // Content is disposed first, then S_2.l is called with null, and the view is
                // removed from its window manager last, synchronously.
                popupView.disposeContent();
                androidx.lifecycle.S_2.l(popupView, null);
                popupView.windowManager.removeViewImmediate(popupView);
                return;
        }
    }
}
