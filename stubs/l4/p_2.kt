// Stand-in name: the lambdas of Media3's ExoPlayer.Builder that hand a given object on as a
// supplier (index 1: the media source factory); Media3 is not served.
package l4

import java.util.function.Supplier

class p_2(private val index: Int, private val value: Any?) : Supplier<Any?> {
    override fun get(): Any? = value
}
