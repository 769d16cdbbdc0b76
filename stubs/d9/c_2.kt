// Stand-in name: Kotlin's Continuation.
package d9

typealias c_2<T> = kotlin.coroutines.Continuation<T>
