// Stand-in name: Compose's PaddingValues.
package layout

typealias ContentPadding = androidx.compose.foundation.layout.PaddingValues
