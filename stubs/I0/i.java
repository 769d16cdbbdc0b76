// Compose UI's ComposeUiNode.Companion (the layout node's constructor and setters) under an
// obfuscated name: b Constructor, c SetModifier, d SetResolvedCompositionLocals, e
// SetMeasurePolicy, f SetCompositeKeyHash, each the served one.
package I0;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class i {
    private i() {}

    public static final Function0 b = ComposeUiNode.Companion.getConstructor();
    public static final Function2 c = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
