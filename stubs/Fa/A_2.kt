// Stand-in name: kotlinx.coroutines' CoroutineScope.
package Fa

typealias A_2 = kotlinx.coroutines.CoroutineScope
