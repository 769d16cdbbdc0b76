// Stand-in name: kotlin.coroutines.Continuation under its obfuscated name.
package d9

typealias c_2<T> = kotlin.coroutines.Continuation<T>
