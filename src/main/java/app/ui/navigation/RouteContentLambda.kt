/*
 * Renders one page body per call. Kinds 0 to 2 draw the home, companion and My Karaoke pages from
 * the view model in content, and any other kind draws an indexed page item from a list. The first
 * three use only the composer argument p3, while the list branch also reads the page index from p2
 * and change flags from p4.
 */
package app.ui.navigation

import actions.ActionLambda
import app.queue.QueueViewModel as CompanionViewModel
import companionpage.CompanionPage
import app.home.HomeViewModel
import homepage.HomePage
import modifiers.Padding
import legal.HomeViewModel as MyKaraokeViewModel
import mykaraokepage.MyKaraokePage
import pages.PageItem
import runtime.EmptySlot
import runtime.GroupComposer
import spacing.Paddings
import theme.AppDimens
import ui.EmptyModifier

class RouteContentLambda(
    val content: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                HomePage.render(content as HomeViewModel, p3 as GroupComposer, 0)
                Unit
            }

            1 -> {
                CompanionPage.render(content as CompanionViewModel, p3 as GroupComposer, 0)
                Unit
            }

            2 -> {
                MyKaraokePage.render(content as MyKaraokeViewModel, p3 as GroupComposer, 0)
                Unit
            }

            else -> {
                val page = (p2 as Number).toInt()
                val composer = p3 as GroupComposer
                val changed = (p4 as Number).toInt()
                // Indexes an ArrayList of PageItem, so a page number outside it throws.
                val pageContent = ((content as ArrayList<*>)[page] as PageItem).content

                val modifier = Padding.apply(
                    EmptyModifier.INSTANCE,
                    Paddings.all(AppDimens.INSTANCE.pagePadding(composer)),
                )

                // callback kept across recompositions
                composer.startReplaceGroup(274397950)
                var remembered = composer.rememberedValue()
                // The ActionLambda is created only on the first composition, while the slot is
                // still empty; later passes reuse the stored instance.
                if (remembered === EmptySlot.VALUE) {
                    remembered = ActionLambda(29)
                    composer.updateRememberedValue(remembered)
                }
                val callback = remembered as Function0<*>
                composer.endGroup(false)

                // The caller's bits are masked to 0x70 and OR'd with fixed bits; for example,
                // changed 0x30 gives 0x30 or 0xd80 = 0xdb0.
                pageContent.call(modifier, page, true, callback, composer, changed and 0x70 or 0xd80)
                Unit
            }
        }
    }
}
