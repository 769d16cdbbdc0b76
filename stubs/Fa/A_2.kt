// Stand-in name: kotlinx.coroutines.CoroutineScope under its obfuscated name.
package Fa

typealias A_2 = kotlinx.coroutines.CoroutineScope
