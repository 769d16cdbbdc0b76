// Stand-in name: an R8-merged class of statics under an obfuscated name; r() is the device check
// that the navigation's back handling reads as "is this the Delicious XP device", by its model name.
package io.sentry.hints

import android.os.Build

class i {
    companion object {
        @JvmStatic
        fun r(): Boolean = Build.MODEL.orEmpty().contains("Delicious", ignoreCase = true)
    }
}
