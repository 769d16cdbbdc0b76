// Stand-in name: androidx.navigation.NavArgumentBuilder as a route argument's lambda receives it:
// applyType() makes the argument a string, builder.nullable sets whether it may be null.
package navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class ApiRepository(val real: NavArgumentBuilder) {
    fun applyType() {
        // Always StringType; NavArgumentBuilder's type accepts any NavType.
        real.type = NavType.StringType
    }

    @JvmField
    val builder = Builder()

    inner class Builder {
        var nullable: Boolean
            get() = real.nullable
            set(value) {
                real.nullable = value
            }
    }
}
