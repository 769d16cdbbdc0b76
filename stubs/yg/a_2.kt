// Stand-in name: the generated API client's shared settings (its companion's OkHttp builder,
// okhttp3.OkHttpClient.Builder, that every API client is built from) under an obfuscated name.
package yg

object a_2 {
    @JvmField
    val e = bg.g0_2()
}
