/*
 * Holds two callbacks and renders one of two composables, depending on kind. Kind 0 runs inside
 * BoxWithConstraints and, from the available maxWidth, picks a compact or a wide layout, passing
 * both callbacks to it. Any other kind takes a String id and shows an item dialog with a string
 * resource as its text. Both paths first settle the change flags, then skip the body when the
 * composer allows it.
 */
package app.account.settings

import dialogs.DialogKt
import kotlin.Unit
import layout.BoxWithConstraintsScope
import resources.StringResources
import runtime.Composer
import app.ui.compose.ComposeHelpers
import ui.EmptyModifier

class LayoutLambda(val wrap: Function0<Unit>, val onBack: Function0<Unit>, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                val boxWithConstraintsScope = arg1 as BoxWithConstraintsScope
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                // When bits 0b110 of flags are both clear, it asks the composer whether the scope
                // changed and ORs in 4 if it did, or 2 if it did not.
                val changed = if ((flags and 6) == 0) {
                    flags or (if (composer.changed(boxWithConstraintsScope)) 4 else 2)
                } else {
                    flags
                }
                // Skips only when the masked bits equal 18. For example, incoming flags 16 with an
                // unchanged scope become 18, and 18 and 0x13 is 18, so the group is skipped if the
                // composer is skipping. Incoming flags 0 give 2, which never skips.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val maxWidth = boxWithConstraintsScope.maxWidth()
                    composer.startReplaceGroup(-634049222)
                    composer.end(false)
                    // Narrow screens get the compact layout
                    if (maxWidth.compareTo(400f) <= 0) {
                        // Each branch opens a group with its own key, so the composer can tell
                        // compact content from wide content when the width crosses the boundary. A
                        // maxWidth of exactly 400 still takes the compact branch.
                        composer.startReplaceGroup(-1477603803)
                        ComposeHelpers.compactLayout(
                            androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 0.7f),
                            wrap,
                            onBack,
                            composer,
                            6
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1477834350)
                        ComposeHelpers.wideLayout(wrap, onBack, composer, 6)
                        composer.end(false)
                    }
                }
            }
            else -> {
                val id = arg1 as String
                val composer = arg2 as Composer
                var flags = (arg3 as Number).toInt()
                // Applies the same change-check to the id string that kind 0 applies to the scope.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(id)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only bits 0xe of flags are passed on to itemDialog.
                    DialogKt.itemDialog(id, StringResources.stringResource(2131820938, composer), wrap, onBack, composer, flags and 0xe)
                }
            }
        }
        return Unit
    }
}
