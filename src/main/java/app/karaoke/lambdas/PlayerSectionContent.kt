/*
 * Composable section body with two variants, chosen by variant, that both take the section id
 * first. Variant 0 shows the session's songs through SongListScreen with a remembered click
 * action, and any other value delegates to PlayerPanels.sectionContent.
 */
package app.karaoke.lambdas

import composestate.FlowStates
import playerui.PlayerPanels
import runtime.Composer
import runtime.ComposerConstants
import screens.SongListScreen

class PlayerSectionContent(val viewModel: PlayerViewModel, val variant: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val id = p1 as String
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // When the caller gave no state for id (bits 1–2 clear), it is compared here: 4
                // means changed and 2 unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(id)) 4 else 2
                }
                // Skipping needs the masked bits to equal 18, meaning bit 0 clear and bits 1 and 4
                // set. Flags 18 can skip, while flags 20 (id changed) masks to 16 and recomposes.
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = this.viewModel
                    val songs = FlowStates.collectAsState(viewModel.session.songs, composer).value as List<*>
                    composer.startReplaceGroup(-1185606064)
                    val changed = composer.changedInstance(viewModel)
                    var onSongClick = composer.rememberedValue()
                    // The click action is rebuilt only when the view model instance changes.
                    if (changed || onSongClick === ComposerConstants.EMPTY) {
                        onSongClick = SongClickAction(viewModel, 1)
                        composer.updateRememberedValue(onSongClick)
                    }
                    composer.endGroup(false)
                    // Only the id's bits (mask 0xe) are passed on as changed flags.
                    SongListScreen.content(id, songs, null, onSongClick as Function1<*, *>, null, composer, flags and 0xe)
                }
                return Unit
            }

            else -> {
                val id = p1 as String
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(id)) 4 else 2
                }
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val idFlags = flags and 0xe
                    PlayerPanels.sectionContent(id, this.viewModel, composer, idFlags)
                }
                return Unit
            }
        }
    }
}
