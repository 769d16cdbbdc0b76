/*
 * Draws a fixed icon resource, tinted with the theme's primary colour and padded with a shared
 * icon padding value. It does this only when the shared selected-index state equals this
 * instance's index. Otherwise it emits nothing, so only the selected row of a list of these shows
 * the mark.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.IconKt;
import modifier.Modifier;
import modifier.ModifierCompanion;
import resources.IconResources;
import runtime.Composer;
import runtime.IntStateHolder;
import theme.AppColors;
import transitions.SharedTransitionKeys;

public final class IconIfSelectedComposable implements Function2 {

    public final int index;

    /**
     * Shared state read on every composition; because the read happens here, changing it re-runs
     * this lambda.
     */
    public final IntStateHolder selectedIndex;

    public IconIfSelectedComposable(int i, IntStateHolder intStateHolder) {
        this.index = i;
        this.selectedIndex = intStateHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low flag bits equal to 2 mean the caller saw no change; together with the Composer
        // skipping, the previous output is kept.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnding();
        } else if (this.selectedIndex.get() == this.index) {
            Modifier l = androidx.compose.foundation.layout.c_2.l(ModifierCompanion.INSTANCE, SharedTransitionKeys.INSTANCE.iconPadding(composer));
            // The content description is null, so the icon carries no accessibility label of its
            // own.
            IconKt.Icon(IconResources.painterResource(2131231025, composer, 0), null, l, AppColors.current(composer).primary, composer, 48, 0);
        }
        return Unit.INSTANCE;
    }
}
