// Stand-in name: Google Cast's CastOptions (com.google.android.gms.cast.framework.CastOptions, with
// its Builder) under the invented package `cast`; Cast is not served. It keeps the receiver app id.
package cast

class CastOptions private constructor(val receiverApplicationId: String?) {
    class Builder {
        private var receiverApplicationId: String? = null

        fun setReceiverApplicationId(receiverApplicationId: String): Builder =
            apply { this.receiverApplicationId = receiverApplicationId }

        fun build(): CastOptions = CastOptions(receiverApplicationId)
    }
}
