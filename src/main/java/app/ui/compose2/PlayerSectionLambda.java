/*
 * Captures the arguments for ComposeHost.showPlayerSection, which are two modifiers, four strings,
 * a count, three booleans, two callbacks and a status. It forwards them with the Composer from the
 * first invoke argument and returns Unit.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.player.PlayerStatus;

import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import app.ui.section.ComposeHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerSectionLambda implements Function2 {
    public final Modifier modifier;
    public final Modifier overlayModifier;
    public final String title;
    public final String description;
    public final String label;
    public final String subtitle;
    public final int count;
    public final boolean selected;
    public final boolean expanded;
    public final boolean enabled;
    public final com.valmeria.karaoke.mobile.player.PlayerStatus status;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onChange;

    /**
     * The strings are not stored in parameter order: str becomes title, str2 subtitle, str3 label
     * and str4 description. The booleans z to z3 become selected, expanded and enabled.
     */
    public PlayerSectionLambda(Modifier modifier, Modifier modifier2, String str, int i, String str2, String str3, String str4, boolean z, boolean z2, boolean z3, Function1 function1, Function1 function12, PlayerStatus playerStatus, int i2) {
        this.modifier = modifier;
        this.overlayModifier = modifier2;
        this.title = str;
        this.count = i;
        this.subtitle = str2;
        this.label = str3;
        this.description = str4;
        this.selected = z;
        this.expanded = z2;
        this.enabled = z3;
        this.onSelect = function1;
        this.onChange = function12;
        this.status = playerStatus;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The forwarded order is title, count, subtitle, label, description, so count sits between
        // two strings; the flags are updateChangedFlags(1).
        ComposeHost.showPlayerSection(this.modifier, this.overlayModifier, this.title, this.count, this.subtitle, this.label, this.description, this.selected, this.expanded, this.enabled, this.onSelect, this.onChange, this.status, (Composer) obj, ComposeUpdater.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
