/*
 * Runs one of two actions when invoked, chosen by the constructor's isOpen argument: when it is
 * true, a new ConstantSupplier(16) is handed to onToggle; when it is false, onOpen and onClose are
 * wrapped in a LayoutLambda and shown through ComposeHost.show inside an e0.c_2 wrapper.
 */
package app.karaoke.lambdas;

import app.account.settings.LayoutLambda;
import app.ui.content.ConstantSupplier;
import app.ui.player.ComposeHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PanelToggleAction implements Function0 {
    /**
     * Holds the constructor's isOpen argument and is the only thing that selects the branch in
     * invoke.
     */
    public final /* synthetic */ boolean closeButtonContentDescription;
    public final /* synthetic */ Function1 onToggle;
    public final Function0 onOpen;
    public final /* synthetic */ Function0 onClose;

    public PanelToggleAction(boolean isOpen, Function1 onToggle, Function0 onOpen, Function0 onClose) {
        this.closeButtonContentDescription = isOpen;
        this.onToggle = onToggle;
        this.onOpen = onOpen;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke() {
        // Forward to the parent callback based on whether the panel is open.
        if (this.closeButtonContentDescription) {
            ConstantSupplier constantSupplier = new ConstantSupplier(16);
            this.onToggle.invoke(constantSupplier);
        } else {
            LayoutLambda layoutLambda = new LayoutLambda(this.onOpen, this.onClose, 1);
            ComposeHost.show(null, null, true, new e0.c_2(-35081904, layoutLambda, true), 7);
        }
        return Unit.INSTANCE;
    }
}
