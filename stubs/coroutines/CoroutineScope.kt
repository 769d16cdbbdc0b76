// Stand-in name: kotlinx.coroutines.CoroutineScope, for the Kotlin callers.
package coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
