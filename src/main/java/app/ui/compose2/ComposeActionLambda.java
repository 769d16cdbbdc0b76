/*
 * Wraps a ViewModelState so that a Composer-taking call can draw either the action scaffold or the
 * view-model dialog, chosen by kind. The state is passed straight through, and Unit is returned.
 */
package app.ui.compose2;

import app.viewmodel.ViewModelState;

import runtime.ComposeUpdater;
import runtime.Composer;

import app.ui.compose.ComposeHelpers;
import app.ui.compose.ScaffoldHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    public final ViewModelState state;
    // 0 shows the action scaffold, otherwise the view-model dialog
    public final int kind;

    public ComposeActionLambda(ViewModelState viewModelState, int i, int i2) {
        this.kind = i2;
        this.state = viewModelState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // No caller flags are stored, so both branches pass updateChangedFlags(1); the
                // second invoke argument is ignored.
                ScaffoldHelper.showActionScaffold(this.state, (Composer) obj, ComposeUpdater.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                ComposeHelpers.showViewModelDialog(this.state, (Composer) obj, ComposeUpdater.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
