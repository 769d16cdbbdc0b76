// Compose UI's Modifier (androidx.compose.ui.Modifier) under its obfuscated name.
package j0

import androidx.compose.ui.Modifier

interface r_2 : Modifier
