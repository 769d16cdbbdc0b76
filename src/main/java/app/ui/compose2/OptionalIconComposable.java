/*
 * Draws either a tinted icon or, when no icon resource is given, a placeholder box. The box uses
 * the placeholder palette colour and the default shape. Both are sized with the same default icon
 * size, so the space taken stays the same whether or not an icon is present.
 */
package app.ui.compose2;

import graphics.Shapes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.BoxContent;
import material.IconKt;
import material.IconSizes;
import modifier.Modifier;
import modifier.ModifierCompanion;
import resources.IconResources;
import runtime.Composer;
import theme.Palette;

public final class OptionalIconComposable implements Function2 {

    /**
     * Null selects the placeholder path.
     */
    public final Integer iconRes;

    /**
     * A colour packed into a long, used only on the icon path.
     */
    public final long tint;

    public OptionalIconComposable(long tint, Integer num) {
        this.iconRes = num;
        this.tint = tint;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unchanged caller flags with a skipping Composer keep the previous output.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnding();
        } else {
            Integer num = this.iconRes;
            if (num != null) {
                // Each branch has its own group, so switching between icon and placeholder
                // replaces the content instead of reusing it.
                composer.startReplaceableGroup(-581864201);
                Modifier modifierL = androidx.compose.foundation.layout.c_2.l(ModifierCompanion.INSTANCE, IconSizes.DEFAULT);
                long tint = this.tint;
                // The content description is null, so the icon is not announced on its own.
                IconKt.Icon(IconResources.painterResource(num, composer, 0), null, modifierL, tint, composer, 48, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-581537120);
                BoxContent.Box(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.l(ModifierCompanion.INSTANCE, IconSizes.DEFAULT), Palette.placeholder, Shapes.DEFAULT), composer, 0);
                composer.endGroup(false);
            }
        }
        return Unit.INSTANCE;
    }
}
