// Stand-in name: Compose's empty Modifier (Modifier.Companion), as INSTANCE.
package ui;

import androidx.compose.ui.Modifier;

public final class EmptyModifier {
    public static final Modifier INSTANCE = Modifier.Companion;

    private EmptyModifier() {
    }
}
