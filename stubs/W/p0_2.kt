// Compose's ProvidedValue under its obfuscated name.
package W

typealias p0_2<T> = androidx.compose.runtime.ProvidedValue<T>
