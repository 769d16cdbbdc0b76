/*
 * Renders one of three screens behind a composable lambda of a modifier and content padding: a
 * message screen with retry, a header above a loading state, or a confirmation screen. The private
 * primary constructor stores a variant number and an untyped extra value. Each public constructor
 * fixes the pairing: variant 0 carries the message text, 1 a LoadingState and 2 the dismiss
 * action. invoke switches on variant and casts extra back to the type its constructor stored, so
 * the casts hold only while the primary constructor stays private. onRetry serves as the retry,
 * error-retry or confirm callback depending on the branch.
 */
package app.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.AppLog
import app.menu.theme.AppColors
import app.ui.components.LoadingIndicator
import app.ui.dialog.ConfirmScreen
import app.ui.error.ErrorContent
import app.ui.message.MessageScreen
import app.ui.text.FormattedText
import app.ui.theme.AppDimensions
import app.ui.theme.adaptiveDp
import app.ui.util.bottomPadding
import app.ui.util.endPadding
import app.ui.util.startPadding
import app.ui.util.topPadding
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import com.valmeria.karaoke.mobile.utils.FontSize

/**
 * Screen content taking a modifier and the content padding.
 *
 * @param variant 0 shows a message screen, 1 a header with the loading state, 2 a confirmation screen.
 * @param extra The message text, the loading state or the dismiss action, depending on [variant].
 */
class LoadingStateLambda private constructor(
    val variant: Int,
    val extra: Any?,
    val onRetry: () -> Unit,
    val title: String?,
    val infoTitle: String?,
) : @Composable (Modifier, PaddingValues) -> Unit {

    /**
     * In the loading variant, the state decides what appears under the header, and infoTitle is
     * the text shown once the state is neither Loading nor Error.
     */
    constructor(
        loadingState: LoadingInterface.LoadingState,
        onRetry: () -> Unit,
        title: String?,
        infoTitle: String?,
    ) : this(1, loadingState, onRetry, title, infoTitle)

    /**
     * The argument order differs from the primary constructor: the message is the third argument
     * here and lands in extra.
     */
    constructor(title: String?, infoTitle: String?, message: String?, onRetry: () -> Unit) :
        this(0, message, onRetry, title, infoTitle)

    /**
     * This is told apart from the message constructor only by its third parameter being a function
     * instead of a String?. onRetry later becomes the confirm action and onDismiss the dismiss
     * action.
     */
    constructor(title: String?, infoTitle: String?, onRetry: () -> Unit, onDismiss: () -> Unit) :
        this(2, onDismiss, onRetry, title, infoTitle)

    /**
     * The casts below are unchecked. They succeed only because each public constructor pairs its
     * variant with the matching extra type.
     */
    @Composable
    override fun invoke(
        modifier: Modifier,
        contentPadding: PaddingValues,
    ) {
        // The else branch is reached only for variant 2, the one remaining value the public
        // constructors produce.
        when (variant) {
            // The arguments are passed positionally: title, infoTitle, the message, two string
            // resources by numeric id, then onRetry. A null message passes the cast because the
            // target is String?.
            0 -> MessageScreen(
                modifier,
                title,
                infoTitle,
                extra as String?,
                stringResource(2131820744),
                stringResource(2131820705),
                onRetry,
                contentPadding = contentPadding,
            )
            // The column carries only the caller's modifier. The header row takes the top, start
            // and end content padding, and the bottom content padding goes to the scrolling text
            // alone.
            1 -> Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.padding(
                        top = contentPadding.topPadding(),
                        bottom = AppDimensions.spacing(),
                        start = contentPadding.startPadding(),
                        end = contentPadding.endPadding(),
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both height and inner padding come from adaptiveDp, which receives three
                    // candidate sizes.
                    Image(
                        modifier = Modifier
                            .height(adaptiveDp(40.dp, 56.dp, 72.dp))
                            .padding(adaptiveDp(4.dp, 6.dp, 8.dp)),
                        painter = painterResource(2131230808),
                        contentDescription = null,
                    )
                    // The weighted spacer takes all free width and pushes the icon to the row's
                    // end.
                    Spacer(Modifier.weight(1f))
                    // Keying remember on title rebuilds the TitleAction only when the title
                    // changes, so the click lambda otherwise keeps its identity.
                    Icon(
                        modifier = Modifier
                            .size(AppDimensions.iconSize())
                            .clickable(onClick = remember(title) { TitleAction(title, 3) }),
                        painter = painterResource(2131231029),
                        contentDescription = null,
                        tint = AppColors.colors().foreground,
                    )
                }
                // Loading shows the indicator and Error shows ErrorContent wired to onRetry. Every
                // other state falls through to the scrollable infoTitle text.
                when (extra as LoadingInterface.LoadingState) {
                    LoadingInterface.LoadingState.Loading -> LoadingIndicator(Modifier)
                    LoadingInterface.LoadingState.Error -> ErrorContent(Modifier, onRetry = onRetry)
                    else -> Box(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                        // Horizontal theme padding plus the bottom content padding sit inside the
                        // scroll box, so the final line can scroll clear of the bottom inset.
                        FormattedText(
                            Modifier.padding(
                                start = AppDimensions.horizontalPadding(),
                                end = AppDimensions.horizontalPadding(),
                                bottom = contentPadding.bottomPadding(),
                            ),
                            infoTitle,
                            AppColors.colors().foreground,
                            AppLog.fontSize(FontSize.Subtitle1),
                            0,
                            0,
                            null,
                        )
                    }
                }
            }
            else -> ConfirmScreen(
                modifier,
                title,
                message = infoTitle,
                onConfirm = onRetry,
                onDismiss = extra as () -> Unit,
                contentPadding = contentPadding,
            )
        }
    }
}
