// Compose's ProvidableCompositionLocal under its obfuscated name. The served class can't be
// extended, so this one holds the served local (b), which the ComposerBridge consumes in its
// place; a(value) is provides(value).
package W

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

class A_2<T>(@JvmField val b: ProvidableCompositionLocal<T>) {
    /** provides(value) */
    fun a(value: T): ProvidedValue<T> = b.provides(value)
}
