/*
 * Callable reference that calls a reload-style method on its bound receiver, with kind choosing
 * the receiver type. Kinds 0, 2 and 4 cast to TermsViewModel and kinds 1, 3 and 5 cast to
 * PrivacyPolicyViewModel, each calling reload(false). Kinds 6 and 7 call CoreViewModel.refresh,
 * and any other kind casts to SupportViewModel. The receiver's actual class must match its kind,
 * or the cast throws ClassCastException.
 */
package app.account.settings;

import core.CoreViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import references.FunctionReferenceBase;

// Bound reference that reloads or refreshes its receiver, depending on kind.
public final class ResumeAction extends FunctionReferenceBase implements Function0 {
    public final int kind;

    /**
     * FunctionReferenceBase takes these values in a different order (arity, flags, owner,
     * receiver, name, signature); only kind is kept in this class.
     */
    public ResumeAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((legal.TermsViewModel) this.receiver).reload(false);
                return Unit.INSTANCE;
            case 1:
                ((legal.PrivacyPolicyViewModel) this.receiver).reload(false);
                return Unit.INSTANCE;
            case 2:
                ((legal.TermsViewModel) this.receiver).reload(false);
                return Unit.INSTANCE;
            case 3:
                ((legal.PrivacyPolicyViewModel) this.receiver).reload(false);
                return Unit.INSTANCE;
            case 4:
                ((legal.TermsViewModel) this.receiver).reload(false);
                return Unit.INSTANCE;
            case 5:
                ((legal.PrivacyPolicyViewModel) this.receiver).reload(false);
                return Unit.INSTANCE;
            case 6:
                CoreViewModel.refresh((CoreViewModel) this.receiver);
                return Unit.INSTANCE;
            case 7:
                CoreViewModel.refresh((CoreViewModel) this.receiver);
                return Unit.INSTANCE;
            // Every kind above 7, and any negative value, reaches this branch.
            default:
                ((support.SupportViewModel) this.receiver).reload(false);
                return Unit.INSTANCE;
        }
    }
}
