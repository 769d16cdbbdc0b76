// Stand-in name: the standard library's ResultKt under its obfuscated name; V is throwOnFailure.
package L1

object v0_2 {
    @JvmStatic
    fun V(result: Any?) = results.ResultUtils.throwOnFailure(result)
}
