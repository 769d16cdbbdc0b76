// Compose foundation-layout's PaddingValues under an obfuscated name (the screens' content padding).
package E

typealias T_2 = androidx.compose.foundation.layout.PaddingValues
