// Stand-in name: Moshi's Kotlin extension Moshi.adapter(KType) (com.squareup.moshi.adapter) under
// an invented package; hands on to it.
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlin.reflect.KType
import com.squareup.moshi.adapter as moshiAdapter

@OptIn(ExperimentalStdlibApi::class)
fun <T> Moshi.adapter(ktype: KType): JsonAdapter<T> = moshiAdapter(ktype)
