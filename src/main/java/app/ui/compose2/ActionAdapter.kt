package app.ui.compose2

/**
 * Runs [action] and ignores its argument. Kinds 2 to 5 are keyboard actions and receive the keyboard action
 * scope; the other kinds receive a Boolean.
 */
class ActionAdapter(
    val action: () -> Unit,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Every kind does the same thing, so the argument's type never matters.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> action()
            1 -> action()
            2 -> action()
            3 -> action()
            4 -> action()
            5 -> action()
            else -> action()
        }
    }
}
