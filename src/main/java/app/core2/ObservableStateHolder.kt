/*
 * Stores the latest UI state and calls onChange only when a different state is set.
 */
package app.core2

class ObservableStateHolder : BaseStateHolder(), StateSetter {
    @JvmField
    var state: UiState? = null
    lateinit var onChange: (UiState) -> Unit

    override fun setState(s: UiState) {
        if (state != s) {
            state = s
            onChange.invoke(s)
        }
    }
}
