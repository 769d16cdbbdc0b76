/*
 * Checks the email typed into the login view model, then either starts a coroutine on the view
 * model's scope or shows an error toast, and clears focus in both cases. kind picks the coroutine:
 * 0 launches LoginCoroutine and any other value launches SubmitCodeCoroutine, while the
 * invalid-input path is the same for both. The toast state lives in ToastState statics shared with
 * every other caller, so the last toast and its message resource are tracked globally.
 */
package app.ui.account

import android.content.Context
import android.graphics.Typeface
import android.util.Patterns
import android.widget.Toast
import androidx.compose.ui.focus.FocusManager as ApiRepository
import com.valmeria.karaoke.mobile.R
import coroutines.CoroutineBuilders
import app.ui.UiUtils
import app.login2.LoginCoroutine
import app.login2.LoginViewModel
import app.login2.SubmitCodeCoroutine
import styling.TypefaceUtils
import toast.ToastState as ComposeStub

class EmailCheckAction(
    @JvmField val callback: LoginViewModel,
    @JvmField val context: Context,
    @JvmField val dataStoreManager: ApiRepository,
    @JvmField val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Android's EMAIL_ADDRESS pattern is applied with matches, so the whole field
                // value must match; an empty value or extra surrounding text goes to the toast
                // branch.
                if (Patterns.EMAIL_ADDRESS.matcher(callback.emailField.value).matches()) {
                    CoroutineBuilders.launch(callback.scope, null, LoginCoroutine(callback, null), 3)
                } else {
                    // Replace an already visible error toast with the same message
                    val lastRes = ComposeStub.lastToastRes
                    // Only the same error resource cancels the current toast; a toast last made
                    // for another message, or none at all, is left alone.
                    if (lastRes != null && lastRes == R.string.neon_e_064) {
                        val toast: Toast? = ComposeStub.currentToast
                        if (toast != null) {
                            toast.cancel()
                        }
                    }

                    val typeface: Typeface = TypefaceUtils.defaultTypeface
                    ComposeStub.currentToast = TypefaceUtils.makeToast(
                        context,
                        context.getString(R.string.neon_e_064),
                        UiUtils.loadDrawable(context, R.drawable.as_sys_new_toast_error),
                        context.getColor(R.color.toast_custom_icon_color),
                        context.getColor(R.color.white),
                        1,
                        true,
                    )
                    // Recorded after the toast is built so the next invalid submit finds this
                    // resource and cancels this toast.
                    ComposeStub.lastToastRes = R.string.neon_e_064

                    val shown: Toast? = ComposeStub.currentToast
                    if (shown != null) {
                        shown.show()
                    }
                }
                // Focus is cleared on both valid and invalid input.
                dataStoreManager.clearFocus()
            }
            else -> {
                // Same check as kind 0, but a match launches SubmitCodeCoroutine.
                if (Patterns.EMAIL_ADDRESS.matcher(callback.emailField.value).matches()) {
                    CoroutineBuilders.launch(callback.scope, null, SubmitCodeCoroutine(callback, null), 3)
                } else {
                    val lastRes = ComposeStub.lastToastRes
                    if (lastRes != null && lastRes == R.string.neon_e_064) {
                        val toast: Toast? = ComposeStub.currentToast
                        if (toast != null) {
                            toast.cancel()
                        }
                    }

                    val typeface: Typeface = TypefaceUtils.defaultTypeface
                    ComposeStub.currentToast = TypefaceUtils.makeToast(
                        context,
                        context.getString(R.string.neon_e_064),
                        UiUtils.loadDrawable(context, R.drawable.as_sys_new_toast_error),
                        context.getColor(R.color.toast_custom_icon_color),
                        context.getColor(R.color.white),
                        1,
                        true,
                    )
                    ComposeStub.lastToastRes = R.string.neon_e_064

                    val shown: Toast? = ComposeStub.currentToast
                    if (shown != null) {
                        shown.show()
                    }
                }
                dataStoreManager.clearFocus()
            }
        }
    }
}
