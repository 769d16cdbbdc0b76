// Stand-in name: Kotlin's CoroutineSingletons (COROUTINE_SUSPENDED, the marker a suspending call returns).
package e9

object a_2 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
