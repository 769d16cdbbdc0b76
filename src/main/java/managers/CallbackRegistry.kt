/*
 * Holds two process-wide untyped lists, shared by every caller. This object never clears them.
 */
package managers

/**
 * The app's global callback registries, which outlive any activity; MainActivity empties both when
 * it finishes for real.
 */
object CallbackRegistry {
    val listeners = mutableListOf<Any>()
    val callbacks = mutableListOf<Any>()
}
